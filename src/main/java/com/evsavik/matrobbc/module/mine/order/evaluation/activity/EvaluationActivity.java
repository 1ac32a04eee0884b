/*
 * Shows one purchased item from an order and lets the user either write a rating-and-text review
 * for it or view an existing one read-only. The item arrives as a serialized extra; its comment id
 * picks the mode. In view mode the presenter fetches the stored comment and fills in the rating
 * bar, anonymity box and text. In write mode the rating bar updates a label, a text watcher
 * toggles the submit button, and a successful submit posts a JumpEvent on the EventBus.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;
import com.evsavik.matrobbc.module.mine.order.evaluation.bean.CommentBean;
import com.evsavik.matrobbc.module.mine.order.evaluation.bean.CommentResult;
import com.evsavik.matrobbc.module.mine.order.evaluation.presenter.EvaluationPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class EvaluationActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.ratingbar_evaluation)
    MaterialRatingBar ratingbarEvaluation;
    @BindView(R.id.tv_evaluation_result)
    TextView tvEvaluationResult;
    @BindView(R.id.et_evaluation_content)
    EditText etEvaluatuinContent;
    @BindView(R.id.btn_evaluation_submit)
    Button btnEvaluationSubmit;
    @BindView(R.id.cb_evaluation_anno)
    CheckBox cbEvaluationAnno;
    @BindView(R.id.tv_evaluation_content)
    TextView tvEvaluationContent;
    @BindView(R.id.ll_evaluation_input)
    LinearLayout llEvaluationInput;
    @BindView(R.id.img_goodInfo_goodPic)
    ImageView imgGoodInfoGoodPic;
    @BindView(R.id.tv_goodInfo_brand)
    TextView tvGoodInfoBrand;
    @BindView(R.id.tv_goodInfo_info)
    TextView tvGoodInfoInfo;
    @BindView(R.id.tv_goodInfo_specifications)
    TextView tvGoodInfoSpecifications;
    @BindView(R.id.tv_goodInfo_price)
    TextView tvGoodInfoPrice;
    @BindView(R.id.btn_goodInfo_operate)
    TextView btnGoodInfoOperate;

    /**
     * Item being reviewed, read from the "Evaluate" intent extra in onInitView; every later step
     * reads its ids and display fields.
     */
    private OrderListBean.ListBean.SkusBean mGoodBean;
    /**
     * Built in onInitView with this activity; it handles both fetching an existing comment and
     * submitting a new one.
     */
    private EvaluationPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void onInitView() {
        mPresenter = new EvaluationPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        // Precondition: the caller must supply the "Evaluate" extra, since getSerializableExtra
        // returns null when it is absent and the next line would then throw.
        mGoodBean = (OrderListBean.ListBean.SkusBean) getIntent().getSerializableExtra("Evaluate");
        ImageUtils.loadImage(mContext, mGoodBean.getSkuImg(), imgGoodInfoGoodPic);
        tvGoodInfoBrand.setText(mGoodBean.getBrandName());
        tvGoodInfoInfo.setText(mGoodBean.getSkuName());
        // Both texts come from resource format strings, so the exact wording of the specification
        // and price lines is set there.
        tvGoodInfoSpecifications.setText(String.format(getResources().getString(R.string.goods_specification), mGoodBean.getSpecs()));
        tvGoodInfoPrice.setText(String.format(getResources().getString(R.string.price), mGoodBean.getOrigSinglePrice()));
        // Layout starts in write mode: input area shown, read-only text hidden; the branch below
        // flips this for an existing comment.
        btnGoodInfoOperate.setVisibility(View.GONE);
        tvEvaluationContent.setVisibility(View.GONE);
        llEvaluationInput.setVisibility(View.VISIBLE);
        // A non-zero comment id means the item was already reviewed, so the screen becomes
        // read-only; zero means a new review.
        if (mGoodBean.getCommentId() != 0) {
            tl.setTitle("评价详情");
            tvEvaluationContent.setVisibility(View.VISIBLE);
            llEvaluationInput.setVisibility(View.GONE);
            // The id is sent as a decimal string, e.g. 42 becomes "42".
            mPresenter.getComment(mGoodBean.getCommentId()+"", new MyCallBack<BaseBean<CommentBean>>() {
                @Override
                public void callback(BaseBean<CommentBean> obj) {
                    // Only code "0" fills the screen; any other code, or the failed callback,
                    // leaves the view-mode layout with empty, unlocked controls.
                    if (obj.getCode().equals("0")) {
                        btnEvaluationSubmit.setVisibility(View.GONE);
                        // Locks the rating bar, checkbox and text field so the stored review
                        // cannot be edited, and hides submit.
                        ratingbarEvaluation.setIsIndicator(true);
                        cbEvaluationAnno.setEnabled(false);
                        etEvaluatuinContent.setEnabled(false);
                        float rating = obj.getData().getScore();
                        ratingbarEvaluation.setRating(rating);
                        // Maps the score to one of five labels by range, e.g. 3.5 falls in [3, 4)
                        // and gets the middle label, while 5 or more gets the top one.
                        if (rating <= 1) {
                            tvEvaluationResult.setText("非常差");
                        } else if (rating >= 2 && rating < 3) {
                            tvEvaluationResult.setText("差");
                        } else if (rating >= 3 && rating < 4) {
                            tvEvaluationResult.setText("一般");
                        } else if (rating >= 4 && rating < 5) {
                            tvEvaluationResult.setText("好");
                        } else if (rating >= 5) {
                            tvEvaluationResult.setText("非常好");
                        }
                        // isAnon 0 checks the box; the submit path uses the same mapping, sending
                        // "0" when checked.
                        if(obj.getData().getIsAnon()==0){
                            cbEvaluationAnno.setChecked(true);
                        }else{
                            cbEvaluationAnno.setChecked(false);
                        }
                        // With stored text, only the read-only text view stays visible; with none,
                        // all three content views are hidden, leaving just the rating.
                        if (!StringUtils.isEmpty(obj.getData().getContent())) {
                            llEvaluationInput.setVisibility(View.GONE);
                            tvEvaluationContent.setText(obj.getData().getContent());
                        } else {
                            llEvaluationInput.setVisibility(View.GONE);
                            etEvaluatuinContent.setVisibility(View.GONE);
                            tvEvaluationContent.setVisibility(View.GONE);

                        }
                    }
                }

                @Override
                public void failed(BaseBean<CommentBean> obj) {

                }
            });
        } else {
            // New-review defaults: top label and preset text. The text is set before the watcher
            // below is attached, so it does not run the watcher, and the button keeps its existing
            // state until the user edits.
            tl.setTitle("商品评价");
            tvEvaluationResult.setText("非常好");
            etEvaluatuinContent.setText("好评");
        }
        // Uses the same ranges as the view-mode callback, so a user-chosen rating gets the same
        // label a stored score would.
        ratingbarEvaluation.setOnRatingChangeListener((ratingBar, rating) -> {
            if (rating <= 1) {
                tvEvaluationResult.setText("非常差");
            } else if (rating >= 2 && rating < 3) {
                tvEvaluationResult.setText("差");
            } else if (rating >= 3 && rating < 4) {
                tvEvaluationResult.setText("一般");
            } else if (rating >= 4 && rating < 5) {
                tvEvaluationResult.setText("好");
            } else if (rating >= 5) {
                tvEvaluationResult.setText("非常好");
            }
        });

        etEvaluatuinContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only while the field is non-empty; clearing it disables the
                // button and turns it grey.
                if (!StringUtils.isEmpty(etEvaluatuinContent.getText().toString())) {
                    btnEvaluationSubmit.setEnabled(true);
                    btnEvaluationSubmit.setBackground(getResources().getDrawable(R.drawable.bg_btn_login));
                } else {
                    btnEvaluationSubmit.setEnabled(false);
                    btnEvaluationSubmit.setBackgroundColor(Color.GRAY);
                }
            }
        });

        btnEvaluationSubmit.setOnClickListener(view -> {
            // Sends the order item id, the anonymity flag ("0" when checked, else "1"), the text
            // and the rating cast to int, which truncates, e.g. 4.5 becomes "4".
            mPresenter.addgoodscomment(String.valueOf(mGoodBean.getOrderItemsId()),
                    cbEvaluationAnno.isChecked()?"0":"1", etEvaluatuinContent.getText().toString(),
                    String.valueOf((int) ratingbarEvaluation.getRating()), new MyCallBack<BaseBean<CommentResult>>() {
                        @Override
                        public void callback(BaseBean<CommentResult> obj) {
                            if(obj.getCode().equals("0")){
                                QmuiUtils.Tips.showTips(EvaluationActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "评论成功", etEvaluatuinContent,1000L,true);
                                // Payload is "orderItemsId,commentId", e.g. item 12 and new
                                // comment 345 give "12,345".
                                EventBus.getDefault().post(new JumpEvent(mGoodBean.getOrderItemsId()+","+obj.getData().getComment_id()));
                            }else{
                                // On a non-zero code the server's own message is shown in the
                                // failure tip.
                                QmuiUtils.Tips.showTips(EvaluationActivity.this,QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), etEvaluatuinContent,1000L);
                            }
                        }

                        @Override
                        public void failed(BaseBean<CommentResult> obj) {

                        }
                    });
        });

    }

    /**
     * Nothing to load here; all setup and requests happen in onInitView.
     */
    @Override
    protected void onInitData() {

    }
}
