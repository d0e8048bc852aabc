/*
 * Hands out objects built from one process-wide instance, which a(Context) creates lazily with
 * double-checked locking and keeps on the application context rather than the caller's. Most
 * results come from the e_2 singleton reached through e(): d() returns e_2.f(), c() wraps e_2.c(),
 * and a() wraps the list of three entries that f() builds, each given d().
 */
package com.tappx.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.d.aa;
import com.tappx.a.a.a.d.c;
import com.tappx.a.a.a.d.d;
import com.tappx.a.a.a.d.e;
import com.tappx.a.a.a.d.j;
import com.tappx.a.a.a.d.p;
import com.tappx.a.a.a.k.b;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    /**
     * volatile lets threads that read the instance without taking the lock see it fully
     * constructed.
     */
    private static volatile d_2 a;
    
    private final Context b;

    private d_2(Context context) {
        this.b = context;
    }

    public static d_2 a(Context context) {
        d_2 r = a;
        if (r == null) {
            synchronized (d_2.class) {
                r = a;
                if (r == null) {
                    a = new d_2(context.getApplicationContext());
                    r = a;
                }
            }
        }
        return r;
    }

    @Deprecated
    public static void a(d_2 instance) {
        d_2.a = instance;
    }

    private List<c.a_2> f() {
        List<c.a_2> r = new ArrayList<c.a_2>();
        r.add(new p.a_2(d()));
        r.add(new aa.a_2(d(), e().d()));
        r.add(new j.a_2(d()));
        return r;
    }

    public d a() {
        return new e(f());
    }

    public com.tappx.a.a.a.k.e b() {
        return new com.tappx.a.a.a.k.e(
            com.tappx.a.a.a.a.a_2.a_3.e,
            com.tappx.a.a.a.a.a_2.a_3.f,
            com.tappx.a.a.a.a.a_2.a_3.g);
    }

    public b c() {
    	return new b(e().c());
    }

    public com.tappx.a.a.a.j.a.a_2 d() {
        return e().f();
    }

    e_2 e() {
        return e_2.a(b);
    }
}
