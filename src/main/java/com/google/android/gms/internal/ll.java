/*
 * Runnable that, if its owner holds a zzBx listener, calls onRewardedVideoAdFailedToLoad(1) on it
 * and logs any RemoteException instead of throwing it.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

final class ll implements Runnable
{
  private zzlr a;
  
  ll(zzlr owner)
  {
    this.a = owner;
  }
  
  @Override
  public final void run()
  {
    if (this.a.zzBx == null) {
      return;
    }
    try
    {
      this.a.zzBx.onRewardedVideoAdFailedToLoad(1);
      return;
    }
    catch (RemoteException e)
    {
      zzako.zzc("Could not notify onRewardedVideoAdFailedToLoad event.", e);
    }
  }
}
