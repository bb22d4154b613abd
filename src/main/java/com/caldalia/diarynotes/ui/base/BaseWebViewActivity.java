/*
 * Adds only a protected URL string to BaseActivity. It stays empty until a subclass sets it.
 */
package com.caldalia.diarynotes.ui.base;

public abstract class BaseWebViewActivity extends BaseActivity {

    protected String mUrl = "";
}
