/*
 * Connects AddressDetailActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each ID under the given root through Utils.findRequiredViewAsType, which
 * fails and names the quoted field when a view is missing or has another type. unbind may run only
 * once: it drops the stored target and then nulls every view field, so the activity no longer
 * holds view references.
 */
package com.evsavik.matrobbc.module.mine.address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.base.view.ZpPhoneEditText;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind checks this field and throws instead of clearing the views
   * again.
   */
  private AddressDetailActivity target;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // The decor view is the window's root, so every ID in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target, View source) {
    this.target = target;

    // Each @BindView field of the activity has one lookup here and one null in unbind. Adding or
    // removing a bound field needs both lines changed to match.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.titleRecevingNameTv = Utils.findRequiredViewAsType(source, R.id.title_receving_name_tv, "field 'titleRecevingNameTv'", TextView.class);
    target.contentRecevingNameEdit = Utils.findRequiredViewAsType(source, R.id.content_receving_name_edit, "field 'contentRecevingNameEdit'", EditText.class);
    target.recevingNameLayout = Utils.findRequiredViewAsType(source, R.id.receving_name_layout, "field 'recevingNameLayout'", ConstraintLayout.class);
    target.titlePhoneTv = Utils.findRequiredViewAsType(source, R.id.title_phone_tv, "field 'titlePhoneTv'", TextView.class);
    target.contentRecevingPhoneEdit = Utils.findRequiredViewAsType(source, R.id.content_receving_phone_edit, "field 'contentRecevingPhoneEdit'", ZpPhoneEditText.class);
    target.recevingPhoneLayout = Utils.findRequiredViewAsType(source, R.id.receving_phone_layout, "field 'recevingPhoneLayout'", ConstraintLayout.class);
    target.titleAreaTv = Utils.findRequiredViewAsType(source, R.id.title_area_tv, "field 'titleAreaTv'", TextView.class);
    target.contentRecevingAreaEdit = Utils.findRequiredViewAsType(source, R.id.content_receving_area_edit, "field 'contentRecevingAreaEdit'", EditText.class);
    target.recevingAreaLayout = Utils.findRequiredViewAsType(source, R.id.receving_area_layout, "field 'recevingAreaLayout'", ConstraintLayout.class);
    target.titleDetailTv = Utils.findRequiredViewAsType(source, R.id.title_detail_tv, "field 'titleDetailTv'", TextView.class);
    target.contentRecevingDetailEdit = Utils.findRequiredViewAsType(source, R.id.content_receving_detail_edit, "field 'contentRecevingDetailEdit'", EditText.class);
    target.recevingDetailLayout = Utils.findRequiredViewAsType(source, R.id.receving_detail_layout, "field 'recevingDetailLayout'", ConstraintLayout.class);
    target.arrowAccountImg = Utils.findRequiredViewAsType(source, R.id.arrow_account_img, "field 'arrowAccountImg'", ImageView.class);
    target.titleDef = Utils.findRequiredViewAsType(source, R.id.title_def, "field 'titleDef'", CheckBox.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailActivity target = this.target;
    // Rejects a repeated unbind: the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step failed, a retry would still
    // be rejected.
    this.target = null;

    // Nulling every field lets the views be collected even if the activity object lives on.
    target.tl = null;
    target.titleRecevingNameTv = null;
    target.contentRecevingNameEdit = null;
    target.recevingNameLayout = null;
    target.titlePhoneTv = null;
    target.contentRecevingPhoneEdit = null;
    target.recevingPhoneLayout = null;
    target.titleAreaTv = null;
    target.contentRecevingAreaEdit = null;
    target.recevingAreaLayout = null;
    target.titleDetailTv = null;
    target.contentRecevingDetailEdit = null;
    target.recevingDetailLayout = null;
    target.arrowAccountImg = null;
    target.titleDef = null;
    target.saveBtn = null;
  }
}
