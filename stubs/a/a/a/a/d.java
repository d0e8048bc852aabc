// Stand-in for an outside tooltip library, which no registry here serves. The builder a_2 makes a
// d, whose a() shows the text over the anchor, at its bottom or top edge as the gravity says, in
// the given colours; a touch dismisses it and tells the listener once. The six boolean options
// are taken and do not act.
package a.a.a.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class d {
    public interface b {
        void a(d tooltip);
    }

    private final a_2 builder;

    private d(a_2 builder) {
        this.builder = builder;
    }

    public void a() {
        final View anchor = builder.anchor;
        final ViewGroup root = (ViewGroup) anchor.getRootView();
        final TextView tip = new TextView(builder.context);
        int padding = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        tip.setText(builder.text);
        tip.setTextColor(builder.textColor);
        tip.setBackgroundColor(builder.backgroundColor);
        tip.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int bottom, int ol, int ot, int or, int ob) {
                int[] at = new int[2];
                anchor.getLocationInWindow(at);
                tip.setX(at[0] + (anchor.getWidth() - tip.getWidth()) / 2f);
                tip.setY(builder.gravity == Gravity.TOP ? at[1] : at[1] + anchor.getHeight() - tip.getHeight());
            }
        });
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tip.getParent() == root) {
                    root.removeView(tip);
                    builder.listener.a(d.this);
                }
            }
        });
        root.addView(tip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static class a_2 {
        private final Context context;
        private View anchor;
        private String text;
        private int gravity, textColor, backgroundColor;
        private b listener;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public a_2 a(String text) {
            this.text = text;
            return this;
        }

        public a_2 a(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public a_2 c(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public a_2 b(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public a_2 a(boolean option) {
            return this;
        }

        public a_2 b(boolean option) {
            return this;
        }

        public a_2 c(boolean option) {
            return this;
        }

        public a_2 d(boolean option) {
            return this;
        }

        public a_2 e(boolean option) {
            return this;
        }

        public a_2 f(boolean option) {
            return this;
        }

        public a_2 a(b listener) {
            this.listener = listener;
            return this;
        }

        public d a() {
            return new d(this);
        }
    }
}
