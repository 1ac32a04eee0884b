/*
 * Backs the followed-goods list in GoodsFocusFragment. Each ListBean becomes a row with a select
 * box, image, brand, name, specs, price and a slide-out delete button. The fragment also serves as
 * the listener and receives taps, deletes and the whole list on every selection change. The edit
 * and select-all flags are reapplied to all beans at bind time, and mMenu tracks the one open
 * sliding row so that other touches close it first.
 */
package com.evsavik.matrobbc.module.mine.settings.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.focus.GoodsFocusFragment;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionListBean;
import com.evsavik.matrobbc.module.mine.view.SlidingButtonView;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.tornevan.android.lib.Utils.Utils;

import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class NormalRecyclerViewAdapter extends RecyclerView.Adapter<NormalRecyclerViewAdapter.MyViewHolder>
        implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * Host fragment; it supplies the Context for inflating rows and loading images, and the
     * Activity for the screen width.
     */
    private GoodsFocusFragment mContext;
    private List<AttentionListBean.ListBean> mDatas;
    private boolean isEdit = false;
    private boolean isSelectAll = false;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * The row whose sliding menu is open, or null when none is; only one is held at a time.
     */
    private SlidingButtonView mMenu = null;

    /**
     * The list is kept by reference, so setData and addData change the caller's list in place.
     */
    public NormalRecyclerViewAdapter(GoodsFocusFragment context,
                                     List<AttentionListBean.ListBean> dataList) {
        mContext = context;
        mIDeleteBtnClickListener = context;
        mDatas = dataList;
    }

    /**
     * Replaces the contents and reports the new list with position -1, the same signal that an
     * uncheck sends.
     */
    public void setData(List<AttentionListBean.ListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        mIDeleteBtnClickListener.onItemClickListener(-1, mDatas);
        notifyDataSetChanged();
    }

    public void addData(List<AttentionListBean.ListBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Every bind first rewrites the select flag of every item when edit mode is off or
        // select-all is on. Later changes to either flag only show after notifyDataSetChanged.
        final AttentionListBean.ListBean bean = mDatas.get(position);
        // Drops the recycled holder's old listener so the setChecked calls below do not fire it
        // against the previous bean.
        holder.selectCb.setOnCheckedChangeListener(null);
        // Leaving edit mode hides the box and clears every bean's flag, not just this row's.
        if (!isEdit) {
            holder.checkLayout.setVisibility(View.GONE);
            for (int i = 0; i < mDatas.size(); i++) {
                AttentionListBean.ListBean beans = mDatas.get(i);
                beans.setSelect(false);
                holder.selectCb.setChecked(false);
            }
        } else {
            holder.checkLayout.setVisibility(View.VISIBLE);
        }

        // Select-all overrides the bean's own flag. With edit off and select-all on, the first
        // loop clears all flags and this loop sets them all back to true.
        if (isSelectAll) {
            for (int i = 0; i < mDatas.size(); i++) {
                AttentionListBean.ListBean beans = mDatas.get(i);
                beans.setSelect(true);
                holder.selectCb.setChecked(true);
            }
        } else {
            holder.selectCb.setChecked(bean.isSelect());
        }

        // A check reports the position this row was bound at and an uncheck reports -1; either way
        // the list is then tested for full selection.
        holder.selectCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                bean.setSelect(true);
                holder.selectCb.setChecked(true);
                mIDeleteBtnClickListener.onItemClickListener(position, mDatas);
            } else {
                bean.setSelect(false);
                holder.selectCb.setChecked(false);
                mIDeleteBtnClickListener.onItemClickListener(-1, mDatas);
            }
            checkAllSelect();
        });


        holder.brandTv.setText(bean.getBrandName());
        holder.brandInfo.setText(bean.getGoodsName());
        if (!StringUtils.isEmpty(bean.getSpecs())) {
            holder.brandSpecifications.setText("商品规格:" + bean.getSpecs());
        } else {
            holder.brandSpecifications.setText("");
        }
        holder.brandPrice.setText("¥  " + PriceUtils.priceThousandAddComma(bean.getPrice(), true));
        ImageUtils.loadChatImage(mContext.getContext(), bean.getGoodsImg(), holder.goodImg);
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext.getActivity());
        holder.layout_content.setOnClickListener(v -> {
            // While any row's menu is open, a tap only closes it and is not forwarded.
            if (menuIsOpen()) {
                closeMenu();
            } else {
                // The index passed on is the layout position minus one; removeData adds the one
                // back when it notifies removal.
                int n = holder.getLayoutPosition() - 1;
                mIDeleteBtnClickListener.onItemClick(v, n, bean);
            }
        });
        holder.btn_Delete.setOnClickListener(v -> {
            int n = holder.getLayoutPosition() - 1;
            mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, bean);
            if (menuIsOpen()) {
                closeMenu();
            }
        });
    }

    // 判断 全选还是反选
    private void checkAllSelect() {
        // Posts selectAll only when all beans are selected, so 4 of 4 posts selectAll and 3 of 4
        // posts selectAll_no. An empty list counts 0 of 0 and so posts selectAll.
        int selectNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                selectNum++;
            }
        }

        if (selectNum == mDatas.size()) {
            EventBus.getDefault().post(new JumpEvent("selectAll"));
        } else {
            EventBus.getDefault().post(new JumpEvent("selectAll_no"));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getContext())
                .inflate(R.layout.item_attention, parent, false);
        return new MyViewHolder(view);
    }

    public void removeData(int position) {
        // Removes at position but notifies position + 1, matching the minus-one offset used for
        // taps.
        mDatas.remove(position);
        notifyItemRemoved(position + 1);
    }

    /**
     * @param view 处于打开状态的SlidingButtonView
     */
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 如果一个menu正处于打开状态，则另一个menu的打开操作取消，即一个页面同时只能有一个menu处于打开状态
     *
     * @param slidingButtonView
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a different row closes the open one; touching the open row itself leaves it
        // alone.
        if (menuIsOpen() && mMenu != slidingButtonView) {
            closeMenu();
        }
    }

    /**
     * 关闭菜单
     */
    private void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    // 全选true 全不选false
    private void refreshCheckBox(boolean isSelectAll) {
        // Sets every bean's flag to the given value and reports the list with -1; it does not
        // redraw rows.
        if (isSelectAll) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelect(true);
            }
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelect(false);
            }
        }
        mIDeleteBtnClickListener.onItemClickListener(-1, mDatas);
    }

    private Boolean menuIsOpen() {
        return mMenu != null;
    }

    /**
     * Turning edit off clears all selections before rebinding; turning it on keeps existing flags.
     */
    public void setEditMode(boolean flag) {
        isEdit = flag;
        if (!flag) {
            refreshCheckBox(false);
        }
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean flag) {
        isSelectAll = flag;
        if (!flag) {
            refreshCheckBox(false);
        } else {
            refreshCheckBox(true);
        }
        notifyDataSetChanged();
    }

    //侧滑删除自定义接口
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position, AttentionListBean.ListBean bean);

        void onDeleteBtnCilck(View view, int position, AttentionListBean.ListBean bean);

        /**
         * position is the checked row, or -1 for an uncheck, a bulk select change or new data.
         */
        void onItemClickListener(int position, List<AttentionListBean.ListBean> datas);
    }

    /**
     * Caches the row's views. The item layout's root must be a SlidingButtonView, because the
     * constructor casts itemView to it and registers this adapter for its open and touch
     * callbacks.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_content;
        TextView btn_Delete;
        LinearLayout checkLayout;
        CheckBox selectCb;
        ImageView goodImg;
        TextView brandTv, brandInfo, brandSpecifications, brandPrice;

        MyViewHolder(View itemView) {
            super(itemView);
            checkLayout = itemView.findViewById(R.id.checkbox_layout);
            selectCb = itemView.findViewById(R.id.checkbox_img);
            goodImg = itemView.findViewById(R.id.img_goodInfo_goodPic);
            brandTv = itemView.findViewById(R.id.tv_goodInfo_brand);
            brandInfo = itemView.findViewById(R.id.tv_goodInfo_info);
            brandSpecifications = itemView.findViewById(R.id.tv_goodInfo_specifications);
            brandPrice = itemView.findViewById(R.id.brand_price_tv);
            btn_Delete = itemView.findViewById(R.id.tv_delete);
            layout_content = itemView.findViewById(R.id.cl_content);
            ((SlidingButtonView) itemView).setSlidingButtonListener(NormalRecyclerViewAdapter.this);
        }
    }
}
