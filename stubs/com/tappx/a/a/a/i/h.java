// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.i;

import android.content.Context;

public class h {
    public static h a(Context context) {
        return new h();
    }

    public g a() {
        return new g() {
        };
    }
}
