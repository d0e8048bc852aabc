// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.j.b;

import android.content.Context;

public class d implements c {
    public static c a(Context context) {
        return new d();
    }
}
