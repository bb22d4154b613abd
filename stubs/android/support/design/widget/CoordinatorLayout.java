package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the support-design CoordinatorLayout: SmartRefreshLayout 2.0.5 (built against the
 * pre-androidx design library) checks `instanceof` this class when a refresh layout is attached;
 * the app never uses it, so only the type has to exist.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
