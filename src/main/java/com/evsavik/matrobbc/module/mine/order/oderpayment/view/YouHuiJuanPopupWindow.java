/*
 * A popup listing discount coupons so the user can choose at most one before paying. The
 * constructor stores the caller's list reference, reads the items' select flags to find the
 * initial choice, and binds each coupon to a row. Each tap rewrites the flags on those same
 * objects and updates selectIndex. It then redraws the list so the selected background moves to
 * the new row. Pressing commit passes selectIndex, or null for no coupon, to the listener and
 * dismisses the popup 300 ms later.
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
 * 使用优惠券
 */

public class YouHuiJuanPopupWindow extends PopupWindow {
    private OderPayActivity activity;
    private List<OderPayBean.ListBean.CouponsBean> data;
    private CommonAdapter<OderPayBean.ListBean.CouponsBean> adapter;
    /**
     * The position in data of the chosen coupon, or null. Each tap keeps it in step with the
     * items' select flags.
     */
    private Integer selectIndex = null;
    private OnConfirmCheckedListener onConfirmCheckedListener;

    public YouHuiJuanPopupWindow(OderPayActivity activity, List<OderPayBean.ListBean.CouponsBean> data) {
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
        // The title shows the total number of coupons offered.
        couponNum.setText("请选择优惠券（" + data.size() + "）");
        TextView commitTv = (TextView) popView.findViewById(R.id.commit_tv);
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmCheckedListener != null) {
                    onConfirmCheckedListener.onConfirmChecked(selectIndex);
                }
                // The popup closes 300 ms after commit even when no listener was registered.
                commitTv.postDelayed(() -> dismiss(), 300);
            }
        });

        // When several items come in flagged, the highest flagged index wins. The other flags
        // remain until a tap resets all of them.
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
        // This row layout is the same one the exchange coupon popup uses. Here the threshold line,
        // the limit line, the description and the date range are all filled in.
        adapter = new CommonAdapter<OderPayBean.ListBean.CouponsBean>(activity, R.layout.oder_youhuijuan_pop_item, data, 1) {
            @Override
            public void convert(ViewHolder holder, OderPayBean.ListBean.CouponsBean bean) {
                TextView moneyValue = holder.getView(R.id.coupon_count_tv);//面额
                TextView youhuiEndTimeText = holder.getView(R.id.use_time);
                LinearLayout itemContainer = holder.getView(R.id.coupon_bg_layout);
                TextView view = holder.getView(R.id.btn_goodInfo_operate);
                ImageView view1 = holder.getView(R.id.arrow_img);
                LinearLayout view2 = holder.getView(R.id.explanation_layout);
                LinearLayout view3 = holder.getView(R.id.extra_info);
                TextView infoTv = holder.getView(R.id.use_info);


                TextView startPoint = holder.getView(R.id.conditions1_tv);//起点
                TextView limitDesc = holder.getView(R.id.conditions2_tv);//限制

                moneyValue.setText(bean.getAmount() + "");
                // The coupon description goes in the use info line, leaving the first condition
                // line free for the spending threshold.
                infoTv.setText(bean.getCouponDesc());
                // For example, a start point of 100 is shown as 满100可用.
                startPoint.setText("满" + bean.getStartPoint() + "可用");
                limitDesc.setText(bean.getLimitDesc());
                // Only the end date is checked here. When it is present, the begin date and the
                // end date are joined with " - ".
                if (bean.getEndDate() == null) {
                    youhuiEndTimeText.setText("");
                } else {
                    youhuiEndTimeText.setText(bean.getBeginDate() + " - " + bean.getEndDate());
                }

                // The background comes from the item's select flag, which the click handler sets
                // before calling notifyDataSetChanged.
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
                    // The click position is treated as one more than the data index. A tap
                    // reported at position 1 refers to data index 0.
                    if ((position - 1) == selectIndex) {
                        // A second tap on the chosen coupon clears every flag and sets selectIndex
                        // to null, so commit then reports no coupon.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                            selectIndex = null;
                        }
                    } else {
                        // Tapping a different coupon moves the selection to it and clears all
                        // other flags.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position - 1) {
                                selectIndex = position - 1;
                                data.get(position - 1).setSelect(true);
                            } else {
                                data.get(i).setSelect(false);
                            }
                        }
                    }
                } else {
                    // The same single selection is applied when no coupon was chosen before.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position - 1) {
                            selectIndex = position - 1;
                            data.get(position - 1).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                }

                // All rows are redrawn because the old choice and the new choice both change
                // background.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    /**
     * Receives the selected index into the constructor's list, or null when no coupon is chosen.
     */
    public interface OnConfirmCheckedListener {
        void onConfirmChecked(Integer position);
    }

}
