/*
 * Looks up the container layout, the NoScrollViewPager and the bottom navigation view in a
 * MainActivity's view tree and stores them in the activity's fields. unbind sets those fields back
 * to null. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given. Binding must happen on the UI thread after the layout exists, and
 * unbind may run only once.
 */
package com.caldalia.diarynotes.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching the decor view only works once setContentView has run; before that, the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewPager = null;
    target.bottomNavView = null;
  }
}
