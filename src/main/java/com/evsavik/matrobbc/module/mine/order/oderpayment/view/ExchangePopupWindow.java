/*
 * A popup listing exchange coupons so the user can pick at most one and confirm it. The
 * constructor keeps a reference to the caller's list, not a copy. The items' select flags seed
 * selectIndex, and every tap rewrites those flags, so the caller's objects reflect the choice.
 * Tapping the selected row clears every flag, and tapping any other row flags only that row. The
 * adapter then redraws all rows so their backgrounds match. Commit hands selectIndex, which is
 * null when nothing is chosen, to the listener and closes the popup 300 ms later.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;

/**
 * 使用换购券
 */

public class ExchangePopupWindow extends PopupWindow {
    private OderPayActivity activity;
    private List<OderPayBean.ListBean.ExchangeCous> data;
    private CommonAdapter<OderPayBean.ListBean.ExchangeCous> adapter;
    /**
     * Index into data of the chosen coupon, or null for none. Each tap updates it together with
     * the items' select flags.
     */
    private Integer selectIndex = null;
    private OnConfirmCheckedListener onConfirmCheckedListener;

    public ExchangePopupWindow(OderPayActivity activity, List<OderPayBean.ListBean.ExchangeCous> data) {
        super(activity);
        this.activity = activity;
        this.data = data;
        initPop();
    }

    private void initPop() {
        View popView = View.inflate(activity, R.layout.oder_youhuijuan_popup_window, null);
        setContentView(popView);
        //宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));

        TextView couponNum = popView.findViewById(R.id.coupon_num_tv);
        // The header count is the size of the whole list, not the number selected.
        couponNum.setText("请选择换购券（" + data.size() + "）");
        TextView commitTv = (TextView) popView.findViewById(R.id.commit_tv);
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmCheckedListener != null) {
                    onConfirmCheckedListener.onConfirmChecked(selectIndex);
                }
                // Dismissal happens 300 ms later whether or not a listener is registered.
                commitTv.postDelayed(() -> dismiss(), 300);
            }
        });

        // If several items arrive flagged, the last one becomes selectIndex. The earlier flags
        // stay set until the first tap rewrites every flag.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                selectIndex = i;
            }
        }

        XRecyclerView recyclerView = popView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // The row layout is shared with the discount coupon popup. For exchange coupons only the
        // amount, the description and the end date are filled in.
        adapter = new CommonAdapter<OderPayBean.ListBean.ExchangeCous>(activity, R.layout.oder_youhuijuan_pop_item, data, 1) {
            @Override
            public void convert(ViewHolder holder, OderPayBean.ListBean.ExchangeCous bean) {
                TextView moneyValue = holder.getView(R.id.coupon_count_tv);//面额
                TextView youhuiEndTimeText = holder.getView(R.id.use_time);
                LinearLayout itemContainer = holder.getView(R.id.coupon_bg_layout);
                TextView view = holder.getView(R.id.btn_goodInfo_operate);
                ImageView view1 = holder.getView(R.id.arrow_img);
                LinearLayout view2 = holder.getView(R.id.explanation_layout);
                LinearLayout view3 = holder.getView(R.id.extra_info);
                TextView view4 = holder.getView(R.id.use_info);


                TextView startPoint = holder.getView(R.id.conditions1_tv);
                TextView limitDesc = holder.getView(R.id.conditions2_tv);//限制

                // Concatenating with an empty string turns the amount into text for setText.
                moneyValue.setText(bean.getAmount() + "");
                startPoint.setText(bean.getCouponDesc());
                // The second condition line is always hidden here, and the coupon description goes
                // in the first line.
                limitDesc.setVisibility(View.GONE);
                // A missing end date blanks the validity line instead of showing the prefix.
                if (bean.getEndDate() == null) {
                    youhuiEndTimeText.setText("");
                } else {
                    youhuiEndTimeText.setText("有效期：至" + bean.getEndDate());
                }

                // The background follows the item's select flag, which the click handler rewrites
                // before the redraw.
                if (bean.isSelect()) {
                    itemContainer.setBackgroundResource(R.mipmap.bg_coupon_selected);
                } else {
                    itemContainer.setBackgroundResource(R.mipmap.bg_coupon_normal);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (selectIndex != null) {
                    // The reported position is treated as one past the data index. For example, a
                    // tap at position 3 is compared with, and would select, index 2.
                    if ((position - 1) == selectIndex) {
                        // Tapping the coupon that is already chosen clears every flag and sets
                        // selectIndex to null, so commit then reports no coupon.
                        for (int i = 0; i < ExchangePopupWindow.this.data.size(); i++) {
                            ExchangePopupWindow.this.data.get(i).setSelect(false);
                            ExchangePopupWindow.this.selectIndex = null;
                        }
                    } else {
                        // Otherwise only the tapped item is flagged and every other flag is
                        // cleared, which keeps at most one coupon selected.
                        for (int i = 0; i < ExchangePopupWindow.this.data.size(); i++) {
                            if (i == position - 1) {
                                selectIndex = position - 1;
                                ExchangePopupWindow.this.data.get(position - 1).setSelect(true);
                            } else {
                                ExchangePopupWindow.this.data.get(i).setSelect(false);
                            }
                        }
                    }
                } else {
                    // With nothing selected yet, the tapped item becomes the only flagged one in
                    // the same way.
                    for (int i = 0; i < ExchangePopupWindow.this.data.size(); i++) {
                        if (i == position - 1) {
                            selectIndex = position - 1;
                            ExchangePopupWindow.this.data.get(position - 1).setSelect(true);
                        } else {
                            ExchangePopupWindow.this.data.get(i).setSelect(false);
                        }
                    }
                }

                // A full refresh is used because both the previously chosen row and the newly
                // chosen row change background.
                ExchangePopupWindow.this.adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Long presses are not consumed and change nothing.
                return false;
            }
        });
    }

    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    /**
     * Called with the chosen index into the constructor's list, or null when nothing is chosen.
     */
    public interface OnConfirmCheckedListener {
        void onConfirmChecked(Integer position);
    }

}
