/*
 * Binds RegistrationProtocolActivity's title bar and WebView fields by id from a root view, and
 * clears them on unbind. Each lookup throws if its view is missing or of the wrong class. unbind
 * may run once, and a second call throws IllegalStateException.
 */
package com.evsavik.matrobbc.module.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class RegistrationProtocolActivity_ViewBinding implements Unbinder {
  private RegistrationProtocolActivity target;

  @UiThread
  public RegistrationProtocolActivity_ViewBinding(RegistrationProtocolActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or both
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationProtocolActivity_ViewBinding(RegistrationProtocolActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.webviewProtocol = Utils.findRequiredViewAsType(source, R.id.webview_protocol, "field 'webviewProtocol'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the guard above, before the two fields are
    // released.
    this.target = null;

    target.tl = null;
    target.webviewProtocol = null;
  }
}
