/*
 * Lists the SKUs of one order, each with a button to write a review, and marks a row as reviewed
 * when a JumpEvent arrives. The CommentEvent passed under "bean" supplies the SKUs. onInitView
 * inflates one row per SKU into llCommentGoodlist in list order, so child i stands for SKU i. A
 * second loop wires each row's button to EvaluationActivity with that SKU. updateStatus relies on
 * the same index match to relabel a row and to store the new comment id.
 */
package com.evsavik.matrobbc.module.mine.order.evaluation.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.evaluation.event.CommentEvent;
import com.evsavik.matrobbc.utils.PriceUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class CommentStatusActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.ll_comment_goodlist)
    LinearLayout llCommentGoodlist;

    /**
     * Read from the intent once; its SKU list drives row building and is updated in place by
     * updateStatus.
     */
    private CommentEvent mListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status_comment;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("评价列表");
        tl.backShow(true);
        // The caller must put a CommentEvent under "bean", otherwise the cast fails; a missing
        // extra leaves null, and the loop below then throws.
        mListBean = (CommentEvent) getIntent().getSerializableExtra("bean");

        // The SKU's comment id is passed as text, so an id of 0 becomes "0", which setGoodItem
        // shows as not yet reviewed.
        for (int i = 0; i < mListBean.getBean().getSkus().size(); i++) {
            llCommentGoodlist.addView(setGoodItem(
                    mListBean.getBean().getSkus().get(i).getSkuImg(),
                    mListBean.getBean().getSkus().get(i).getBrandName(),
                    mListBean.getBean().getSkus().get(i).getSkuName(),
                    mListBean.getBean().getSkus().get(i).getSpecs(),
                    mListBean.getBean().getSkus().get(i).getOrigSinglePrice(),
                    mListBean.getBean().getSkus().get(i).getCommentId() + ""));
        }

        // Buttons are found by child index, so this loop relies on the first loop having added
        // exactly one row per SKU in the same order.
        for (int i = 0; i < mListBean.getBean().getSkus().size(); i++) {
            final int finalI = i;
            TextView btn = llCommentGoodlist.getChildAt(i).findViewById(R.id.btn_goodInfo_operate);
            // The SKU is read from the list at click time, so a comment id stored later by
            // updateStatus goes along with it.
            btn.setOnClickListener(view -> {
                startActivity(new Intent(mContext, EvaluationActivity.class)
                        .putExtra("Evaluate", mListBean.getBean()
                                .getSkus().get(finalI)));
            });
        }
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Inflates one row and fills in the brand, image, name, formatted specs and price; num is the
     * price string run through PriceUtils.priceThousandAddComma inside the rmb_sign_value format.
     * flag is the comment id as text: "0" labels the button 评价, and any other value labels it 已评价.
     */
    private ConstraintLayout setGoodItem(String imgUrl, String brand, String goodName, String specifications, String num,
                                         String flag) {
        ConstraintLayout constraintLayout;
        // Inflated without a parent; the caller adds the row to llCommentGoodlist.
        constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_goodinfo_operate, null);
        TextView brandTv = constraintLayout.findViewById(R.id.tv_goodInfo_brand);
        brandTv.setText(brand);
        ImageView goodImg = constraintLayout.findViewById(R.id.img_goodInfo_goodPic);
        ImageUtils.loadImage(mContext, imgUrl, goodImg);
        TextView goodNameTv = constraintLayout.findViewById(R.id.tv_goodInfo_info);
        goodNameTv.setText(goodName);
        TextView specificationsTxt = constraintLayout.findViewById(R.id.tv_goodInfo_specifications);
        specificationsTxt.setText(String.format(getResources().getString(R.string.goods_specification), specifications));
        TextView priceTv = constraintLayout.findViewById(R.id.tv_goodInfo_price);
        priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(num, true)));
        TextView operateBtn = constraintLayout.findViewById(R.id.btn_goodInfo_operate);
        if (!flag.equals("0")) {
            operateBtn.setText("已评价");
        } else {
            operateBtn.setText("评价");
        }
        return constraintLayout;
    }


    /**
     * The event message is read as "orderItemsId,commentId". For example, "57,903" sets comment id
     * 903 on every SKU whose orderItemsId is 57 and relabels its row 已评价. Once a row matches, a
     * message without a comma or with a non-numeric second part throws.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void updateStatus(JumpEvent event) {
        for (int i = 0; i < mListBean.getBean().getSkus().size(); i++) {
            if (event.getMessage().split(",")[0].equals(mListBean.getBean().getSkus().get(i).getOrderItemsId() + "")) {
                TextView operateBtn = llCommentGoodlist.getChildAt(i).findViewById(R.id.btn_goodInfo_operate);
                // Storing the id in the bean means a later click on this row sends the updated SKU
                // to EvaluationActivity.
                mListBean.getBean().getSkus().get(i).setCommentId(Integer.parseInt(event.getMessage().split(",")[1]));
                operateBtn.setText("已评价");
            }
        }
    }
}
