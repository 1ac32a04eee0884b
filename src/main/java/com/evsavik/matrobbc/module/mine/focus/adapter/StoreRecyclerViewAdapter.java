/*
 * Shows the user's followed stores as swipeable rows, each with a checkbox that is visible only in
 * edit mode, the store name, its logo and a delete button. The fragment given to the constructor
 * is both the context and the listener, and selection changes reach it through
 * onItemClickListener; the index is -1 when a row is unchecked or all flags are reset. Selection
 * is kept on the list items themselves, so setEditMode and setSelectAll rewrite those flags and
 * then rebind every row. After each checkbox change, a JumpEvent "selectAll" or "selectAll_no" is
 * posted on EventBus, depending on whether every item is selected. SlidingButtonView callbacks
 * record the row whose menu opened in mMenu, and that menu is closed before a tap or a touch on
 * another row is handled.
 */
package com.evsavik.matrobbc.module.mine.focus.adapter;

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
import com.evsavik.matrobbc.module.mine.focus.StoreFocusFragment;
import com.evsavik.matrobbc.module.mine.focus.bean.AttentionStoreListBean;
import com.evsavik.matrobbc.module.mine.view.SlidingButtonView;
import com.tornevan.android.lib.Utils.Utils;

import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class StoreRecyclerViewAdapter extends RecyclerView.Adapter<StoreRecyclerViewAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * Fragment used for getContext() when inflating rows and loading logos, and for getActivity()
     * when measuring the screen width.
     */
    private StoreFocusFragment mContext;
    private boolean isSelectAll = false;
    /**
     * When false, each bind hides the checkbox area and clears every item's select flag.
     */
    private boolean isEdit = false;
    /**
     * The same list object the caller passed in, not a copy, so setData and addData change the
     * caller's list as well.
     */
    private List<AttentionStoreListBean.ListBean> mDatas;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * Row whose sliding menu last reported itself open; null means no menu is open.
     */
    private SlidingButtonView mMenu = null;


    /**
     * The fragment is stored a second time as the click listener, so it must implement
     * IonSlidingViewClickListener.
     */
    public StoreRecyclerViewAdapter(StoreFocusFragment context, List<AttentionStoreListBean.ListBean> Datas) {
        mContext = context;
        mIDeleteBtnClickListener = context;
        mDatas = Datas;
    }

    /**
     * Replaces the contents in place and reports -1 to the listener, as for a cleared selection.
     * If data is the same object as mDatas, clear() empties it first, and the list stays empty.
     */
    public void setData(List<AttentionStoreListBean.ListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        mIDeleteBtnClickListener.onItemClickListener(-1, mDatas);
        notifyDataSetChanged();
    }

    /**
     * Appends a later page; unlike setData, this does not notify the listener.
     */
    public void addData(List<AttentionStoreListBean.ListBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AttentionStoreListBean.ListBean bean = mDatas.get(position);
        // Detaches the listener of the recycled holder before any setChecked call, so programmatic
        // changes do not update the bean the holder showed before.
        holder.selectCb.setOnCheckedChangeListener(null);

        // Outside edit mode, every bind sets every item's flag back to false, so no selection
        // survives leaving edit mode.
        if (!isEdit) {
            holder.checkLayout.setVisibility(View.GONE);
            for (int i = 0; i < mDatas.size(); i++) {
                AttentionStoreListBean.ListBean beans = mDatas.get(i);
                beans.setSelect(false);
                holder.selectCb.setChecked(false);
            }
        } else {
            holder.checkLayout.setVisibility(View.VISIBLE);
        }

        // Each bind shows the row's own select flag; setSelectAll sets the flags of all items.
        holder.selectCb.setChecked(bean.isSelect());

        // Checking a row reports its index from indexOf(bean), which is the first equal item.
        // Unchecking reports -1. Either way, the all-selected state is then posted again.
        holder.selectCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                bean.setSelect(true);
                holder.selectCb.setChecked(true);
                mIDeleteBtnClickListener.onItemClickListener(mDatas.indexOf(bean), mDatas);
            } else {
                bean.setSelect(false);
                holder.selectCb.setChecked(false);
                mIDeleteBtnClickListener.onItemClickListener(-1, mDatas);
            }
            checkAllSelect();
        });

        holder.storeName.setText(bean.getStoreName());
        ImageUtils.loadChatImage(mContext.getContext(), bean.getLogo(), holder.goodImg);

        // Each bind forces the content area to the full screen width of the fragment's activity.
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext.getActivity());

        // A tap while any menu is open only closes that menu. Otherwise the reported position is
        // the layout position minus one; for example, layout position 3 is reported as 2.
        holder.layout_content.setOnClickListener(v -> {
            if (menuIsOpen()) {
                closeMenu();
            } else {
                int n = holder.getLayoutPosition() - 1;
                mIDeleteBtnClickListener.onItemClick(v, n, bean);
            }
        });
        // The listener is told about the delete first, and only afterwards is an open menu closed.
        holder.btn_Delete.setOnClickListener(v -> {
            int n = holder.getLayoutPosition() - 1;
            mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, bean);
            if (menuIsOpen()) {
                closeMenu();
            }
        });
    }

    /**
     * Counts the selected items. When that count equals the list size, "selectAll" is posted, and
     * this includes an empty list, where 0 equals 0.
     */
    private void checkAllSelect() {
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
        View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_attention_store, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The removed item is at data index position, but the removal is notified at position + 1,
     * matching the one-row offset used for clicks. For example, removing index 2 notifies layout
     * position 3.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position + 1);
    }

    /**
     * 自定义接口，用于实现按钮的点击事件
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position, AttentionStoreListBean.ListBean bean);

        void onDeleteBtnCilck(View view, int position, AttentionStoreListBean.ListBean bean);

        /**
         * Receives the index of the item just checked, or -1, together with the whole list so the
         * listener can inspect every flag.
         */
        void onItemClickListener(int position, List<AttentionStoreListBean.ListBean> mDatas);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout checkLayout;

        CheckBox selectCb;
        ImageView goodImg;
        TextView storeName;
        TextView btn_Delete;
        RelativeLayout layout_content;

        /**
         * The row's root view must be a SlidingButtonView, because the cast that registers this
         * adapter as its sliding listener fails otherwise.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            checkLayout = (LinearLayout) itemView.findViewById(R.id.checkbox_layout);
            selectCb = (CheckBox) itemView.findViewById(R.id.checkbox_img);
            goodImg = (ImageView) itemView.findViewById(R.id.img_goodInfo_goodPic);
            storeName = itemView.findViewById(R.id.store_tv);
            btn_Delete = itemView.findViewById(R.id.tv_delete);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.cl_content);
            ((SlidingButtonView) itemView).setSlidingButtonListener(StoreRecyclerViewAdapter.this);
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }


    /**
     * A press or move on a different row closes the open menu; touching the open row itself leaves
     * it open.
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Callers check menuIsOpen() first, because mMenu must not be null here.
     */
    private void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Sets every flag to the given state and reports -1. It does not notify the view, so callers
     * rebind.
     */
    private void refreshCheckBox(boolean isSelectAll) {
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
     * Turning edit mode off clears all selections before the rebind; turning it on keeps the
     * current flags.
     */
    public void setEditMode(boolean flag) {
        isEdit = flag;
        if (!flag) {
            refreshCheckBox(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinding shows the new flags. checkAllSelect is not called here, so no JumpEvent is posted.
     */
    public void setSelectAll(boolean flag) {
        isSelectAll = flag;
        if (!flag) {
            refreshCheckBox(false);
        } else {
            refreshCheckBox(true);
        }
        notifyDataSetChanged();
    }

}
