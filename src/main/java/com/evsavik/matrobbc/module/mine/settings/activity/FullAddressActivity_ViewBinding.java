/*
 * Binds FullAddressActivity's seven view fields by id from a source view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the source, so the content
 * view must already be set. Each lookup throws if its id is missing or holds a view of the wrong
 * type.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class FullAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private FullAddressActivity target;

  @UiThread
  public FullAddressActivity_ViewBinding(FullAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullAddressActivity_ViewBinding(FullAddressActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.contentRecevingAreaEdit = Utils.findRequiredViewAsType(source, R.id.content_receving_area_edit, "field 'contentRecevingAreaEdit'", EditText.class);
    target.recevingAreaLayout = Utils.findRequiredViewAsType(source, R.id.receving_area_layout, "field 'recevingAreaLayout'", ConstraintLayout.class);
    target.titleDetailTv = Utils.findRequiredViewAsType(source, R.id.title_detail_tv, "field 'titleDetailTv'", TextView.class);
    target.contentRecevingDetailEdit = Utils.findRequiredViewAsType(source, R.id.content_receving_detail_edit, "field 'contentRecevingDetailEdit'", EditText.class);
    target.recevingDetailLayout = Utils.findRequiredViewAsType(source, R.id.receving_detail_layout, "field 'recevingDetailLayout'", ConstraintLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullAddressActivity target = this.target;
    // A second unbind fails at once instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added there needs a matching
    // line here.
    target.tl = null;
    target.contentRecevingAreaEdit = null;
    target.recevingAreaLayout = null;
    target.titleDetailTv = null;
    target.contentRecevingDetailEdit = null;
    target.recevingDetailLayout = null;
    target.saveBtn = null;
  }
}
