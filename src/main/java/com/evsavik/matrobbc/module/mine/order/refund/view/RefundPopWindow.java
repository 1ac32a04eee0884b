/*
 * Popup for choosing a refund reason from the given strings, each shown as a row with a check box,
 * and for reporting the choice when the popup closes. The constructor stores its arguments and
 * then calls initPop, which inflates the layout, sets a fixed refund-reason title and adds one row
 * per string. A row tap checks that row's box and clears the others, and OK only dismisses. The
 * dismiss listener restores the RefundActivity's background alpha and then passes on the first
 * checked reason with its index.
 */
package com.evsavik.matrobbc.module.mine.order.refund.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.refund.activity.RefundActivity;

import java.util.ArrayList;
import java.util.List;

public class RefundPopWindow extends PopupWindow {

    private final RefundActivity activity;
    private List<String> datas;
    private String type = "";
    private OnPopUpWindowItemClickListener onConfirmClickListener;
    /**
     * Boxes in the same order as datas, so index i in this list refers to datas.get(i).
     */
    private List<CheckBox> cb_list = new ArrayList<>();

    private void initPop() {
        View popView = View.inflate(activity, R.layout.refund_popup, null);
        TextView refundTitle = (TextView) popView.findViewById(R.id.refund_popup_title);
        TextView okTv = (TextView) popView.findViewById(R.id.ok_btn);
        // Closing the popup starts the dismiss listener, which reports the choice; OK does nothing
        // else.
        okTv.setOnClickListener((v)-> dismiss());
        refundTitle.setText("退款原因");
        this.setContentView(popView);

        //设置弹窗的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //让弹窗获取到焦点
        popView.setFocusable(true);
        this.setFocusable(true);
        // The popup is not closed by touches outside it.
        this.setOutsideTouchable(false);
        this.setOnDismissListener(new RefundPopWindow.PoponDismissListener());

        this.setBackgroundDrawable(new ColorDrawable(0));

        LinearLayout contentContainer = popView.findViewById(R.id.content_container);
        // With a null list, no rows are added.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                View goodsItemContainer = activity.getLayoutInflater().inflate(R.layout.refund_case_item, null);
                TextView description = goodsItemContainer.findViewById(R.id.desc);
                LinearLayout item = goodsItemContainer.findViewById(R.id.item_container);
                CheckBox checkBox = goodsItemContainer.findViewById(R.id.item_cb);
                cb_list.add(checkBox);
                description.setText(datas.get(i));
                // Final copy so each row's lambda keeps its own position.
                final int index = i;
                item.setOnClickListener((v)->{

                    // Checks the tapped row's box and unchecks every other box.
                    for (int j = 0; j < cb_list.size(); j++) {
                        if (index == j) {
                            cb_list.get(j).setChecked(true);
                        } else {
                            cb_list.get(j).setChecked(false);
                        }
                    }
                });
                contentContainer.addView(goodsItemContainer);
            }
        }
    }

    /**
     * Every field that initPop reads is assigned before it is called.
     */
    public RefundPopWindow(RefundActivity activity, List<String> datas, String type) {
        this.activity = activity;
        this.datas = datas;
        this.type = type;
        initPop();
    }

    public interface OnPopUpWindowItemClickListener {
        void onConfirmClick(String reason,int position);
    }

    public void setPopUpWindowItemClickListener(OnPopUpWindowItemClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }


    class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether or not a reason is checked.
            activity.setBackgroundAlpha(1f);


            // The loop stops at the first checked box, so only one reason is reported.
            for (int i = 0; i < cb_list.size(); i++) {
                if (cb_list.get(i).isChecked()) {
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirmClick(String.valueOf(datas.get(i)),i);
                    }
                    break;
                } else {
                    continue;
                }
            }
        }
    }
}
