package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the support-design AppBarLayout: SmartRefreshLayout 2.0.5 checks `instanceof` this
 * class inside a CoordinatorLayout; the app never uses it, so only the type has to exist.
 */
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }
}
