/*
 * Keeps one Context and builds the objects the rest of the package asks for, as one instance per
 * process made by a(Context). The constructor first runs p() on the context, then wraps four
 * factory callbacks in n holders. d(), f(), u() and w() read through those holders, while most
 * other methods build a new object on every call. The factories call back into this instance, so
 * they rely on c and d_3 being assigned before they are invoked.
 */
package com.tappx.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.tappx.a.a.a.b.a.c;
import com.tappx.a.a.a.b.d;
import com.tappx.a.a.a.b.f;
import com.tappx.a.a.a.b.i;
import com.tappx.a.a.a.b.j;
import com.tappx.a.a.a.b.k;
import com.tappx.a.a.a.b.l;
import com.tappx.a.a.a.d.ac;
import com.tappx.a.a.a.d.ag;
import com.tappx.a.a.a.d.ah;
import com.tappx.a.a.a.d.w;
import com.tappx.a.a.a.d.x;
import com.tappx.a.a.a.d.y;
import com.tappx.a.a.a.d.z;
import com.tappx.a.a.a.i.g;
import com.tappx.a.a.a.i.h;
import com.tappx.a.a.a.j.a.b;

public class e_2 {

	private static final String a = "tappx";
	/**
	 * volatile means the double-checked read in a(Context) never sees a partly constructed
	 * instance.
	 */
	private static volatile e_2 b_3;

	private final Context c;

	private final n<c> d_3;
	private final n<com.tappx.a.a.a.j.a.a_2> e;
	private final n<i> f_3;
	private final n<com.tappx.a.a.a.g.a_2> g;

	public e_2(Context context) {
		this.c = context;
		// p() needs only c, set just above; none of the holders is assigned yet at this point.
		p();

		d_3 = new n<>(new n.a_2() {
			public c a() {
				return new com.tappx.a.a.a.b.a.i(e_2.this.c);
			}

			@Override
			public Object b() {
				return a();
			}
		});

		e = new n<>(new n.a_2() {
			public com.tappx.a.a.a.j.a.a_2 a() {
				return new b(e_2.this.u());
			}

			@Override
			public Object b() {
				return a();
			}
		});

		f_3 = new n<>(new n.a_2() {
			public i a() {
				// This factory reaches u(), which reads the d_3 holder, along with a(), q(), r(),
				// b() and t().
				return new j(
						e_2.this.u(),
						e_2.this.a(),
						e_2.this.q(),
						e_2.this.r(),
						e_2.this.b(),
						e_2.this.t());
			}

			@Override
			public Object b() {
				return a();
			}
		});

		g = new n<>(new n.a_2() {
			public com.tappx.a.a.a.g.a_2 a() {
				return new com.tappx.a.a.a.g.a_2(
						e_2.this.i(),
						e_2.this.v());
			}

			@Override
			public Object b() {
				return a();
			}
		});
	}

	public static e_2 a(Context context) {
		e_2 r = b_3;
		if (r == null) {
			synchronized (e_2.class) {
				r = b_3;
				if (r == null) {
					b_3 = new e_2(context.getApplicationContext());
					r = b_3;
				}
			}
		}
		return r;
	}

	@Deprecated
	public static void a(e_2 instance) {
		e_2.b_3 = instance;
	}

	private void p() {
		new com.tappx.a.a.a.b.a_2(c).a();
	}

	/**
	 * q() and r() each get a new k from s(), so the two never share one.
	 */
	private f.a_2 q() {
		return new f.a_2(s());
	}

	private d.a_2 r() {
		return new d.a_2(s());
	}

	private k s() {
		return new k();
	}

	private String t() {
		return com.tappx.a.a.a.a.a_2.a();
	}

	private c u() {
		return d_3.a();
	}

	private g v() {
		return h.a(c()).a();
	}

	private com.tappx.a.a.a.g.a_2 w() {
		return g.a();
	}

	private z.a_2 x() {
		return z.a_2.a(c);
	}

	private com.tappx.a.a.a.k.f.c y() {
		return new com.tappx.a.a.a.k.f.a_2();
	}

	private g_2 z() {
		return new g_2();
	}

	public l.a_2 a() {
		return new l.a_2(
			s(),
			j(),
			k(),
			m(),
			l(),
			n(),
			x());
	}

	public com.tappx.a.a.a.b.h.a_2 b() {
		return new com.tappx.a.a.a.b.h.a_2(
			k(),
			new com.tappx.a.a.a.b.g(o()),
			x(),
			m());
	}

	public Context c() {
		return c;
	}

	public i d() {
		return f_3.a();
	}

	public com.tappx.a.a.a.d.a_2 e() {
		return new com.tappx.a.a.a.d.a_2();
	}

	public com.tappx.a.a.a.j.a.a_2 f() {
		return e.a();
	}

	public ag g() {
		return new ah(d(), e(), w());
	}

	public x h() {
		return new x(c);
	}

	public com.tappx.a.a.a.j.b.c i() {
		return com.tappx.a.a.a.j.b.d.a(c);
	}

	public com.tappx.a.a.a.d.f.a_2 j() {
		return com.tappx.a.a.a.d.f.a_2.a(c);
	}

	public ac.a_2 k() {
		return ac.a_2.a(c);
	}

	public y.a_2 l() {
		return y.a_2.a(c);
	}

	public com.tappx.a.a.a.d.b.a_2 m() {
		return com.tappx.a.a.a.d.b.a_2.a(c);
	}

	public w.b n() {
		return w.b.a(c);
	}

	/**
	 * Private preferences file named "tappx"; b() passes it on when it builds its objects.
	 */
	public SharedPreferences o() {
		return c.getSharedPreferences(a, Context.MODE_PRIVATE);
	}
}
