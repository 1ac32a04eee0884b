/*
 * Connects a NormalUpdateActivity to its layout by finding seven views under a source view and
 * storing them in the activity's fields. Clicks on the back image and the save button both go to
 * the activity's onViewClicked, which receives the clicked view. The two clickable views are also
 * kept in fields here, so that unbind can later detach their listeners. unbind clears every field
 * it set and may run only once per binding.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class NormalUpdateActivity_ViewBinding implements Unbinder {
  private NormalUpdateActivity target;

  /**
   * Held only so that unbind can remove the click listener attached to the back image.
   */
  private View view2131624325;

  /**
   * Held only so that unbind can remove the click listener attached to the save button.
   */
  private View view2131624185;

  @UiThread
  public NormalUpdateActivity_ViewBinding(NormalUpdateActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in the window
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalUpdateActivity_ViewBinding(final NormalUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_forgetPassword_back, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.img_forgetPassword_back, "field 'backImg'", ImageView.class);
    view2131624325 = view;
    // Both clickable views forward to the same onViewClicked and pass the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updateTitleTv = Utils.findRequiredViewAsType(source, R.id.update_title_tv, "field 'updateTitleTv'", TextView.class);
    target.updateDescTv = Utils.findRequiredViewAsType(source, R.id.update_desc_tv, "field 'updateDescTv'", TextView.class);
    target.hintTitleTv = Utils.findRequiredViewAsType(source, R.id.hint_title_tv, "field 'hintTitleTv'", TextView.class);
    target.updateContentEt = Utils.findRequiredViewAsType(source, R.id.update_content_et, "field 'updateContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view2131624185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailDescTv = Utils.findRequiredViewAsType(source, R.id.email_desc_tv, "field 'emailDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalUpdateActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.updateTitleTv = null;
    target.updateDescTv = null;
    target.hintTitleTv = null;
    target.updateContentEt = null;
    target.saveBtn = null;
    target.emailDescTv = null;

    // The anonymous listeners capture the activity, so they are detached here as well as the
    // fields being cleared.
    view2131624325.setOnClickListener(null);
    view2131624325 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
  }
}
