/*
 * Fills each annotated view field of EvaluationActivity by looking up its id in a source view and
 * casting it to the field's type, then clears them all on unbind. The single-argument constructor
 * uses the activity's window decor view as the source. A missing view or a wrong type fails at
 * bind time, naming the field. unbind may run only once.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The decor view is the window's root, so every view in the activity's content hierarchy can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException when the id is missing and reports the quoted
    // description, so layout and field mismatches surface here rather than later.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.ratingbarEvaluation = Utils.findRequiredViewAsType(source, R.id.ratingbar_evaluation, "field 'ratingbarEvaluation'", MaterialRatingBar.class);
    target.tvEvaluationResult = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_result, "field 'tvEvaluationResult'", TextView.class);
    target.etEvaluatuinContent = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'etEvaluatuinContent'", EditText.class);
    target.btnEvaluationSubmit = Utils.findRequiredViewAsType(source, R.id.btn_evaluation_submit, "field 'btnEvaluationSubmit'", Button.class);
    target.cbEvaluationAnno = Utils.findRequiredViewAsType(source, R.id.cb_evaluation_anno, "field 'cbEvaluationAnno'", CheckBox.class);
    target.tvEvaluationContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'tvEvaluationContent'", TextView.class);
    target.llEvaluationInput = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_input, "field 'llEvaluationInput'", LinearLayout.class);
    target.imgGoodInfoGoodPic = Utils.findRequiredViewAsType(source, R.id.img_goodInfo_goodPic, "field 'imgGoodInfoGoodPic'", ImageView.class);
    target.tvGoodInfoBrand = Utils.findRequiredViewAsType(source, R.id.tv_goodInfo_brand, "field 'tvGoodInfoBrand'", TextView.class);
    target.tvGoodInfoInfo = Utils.findRequiredViewAsType(source, R.id.tv_goodInfo_info, "field 'tvGoodInfoInfo'", TextView.class);
    target.tvGoodInfoSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_goodInfo_specifications, "field 'tvGoodInfoSpecifications'", TextView.class);
    target.tvGoodInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodInfo_price, "field 'tvGoodInfoPrice'", TextView.class);
    target.btnGoodInfoOperate = Utils.findRequiredViewAsType(source, R.id.btn_goodInfo_operate, "field 'btnGoodInfoOperate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target, then clears the field, so a second unbind hits the null check and throws
    // instead of running twice.
    EvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity from holding its views after unbind; the
    // fields must not be used afterwards.
    target.tl = null;
    target.ratingbarEvaluation = null;
    target.tvEvaluationResult = null;
    target.etEvaluatuinContent = null;
    target.btnEvaluationSubmit = null;
    target.cbEvaluationAnno = null;
    target.tvEvaluationContent = null;
    target.llEvaluationInput = null;
    target.imgGoodInfoGoodPic = null;
    target.tvGoodInfoBrand = null;
    target.tvGoodInfoInfo = null;
    target.tvGoodInfoSpecifications = null;
    target.tvGoodInfoPrice = null;
    target.btnGoodInfoOperate = null;
  }
}
