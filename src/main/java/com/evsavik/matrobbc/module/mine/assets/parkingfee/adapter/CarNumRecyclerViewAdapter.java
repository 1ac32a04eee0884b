package com.evsavik.matrobbc.module.mine.assets.parkingfee.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.view.SlidingButtonView;

import java.util.List;

/**
 * Shows the bound plates as swipeable rows with a delete button. Tapping a row selects it (one
 * plate at a time); at most one row's menu is open.
 */
public class CarNumRecyclerViewAdapter extends RecyclerView.Adapter<CarNumRecyclerViewAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    private Context mContext;
    private List<String> mDatas;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private SlidingButtonView mMenu = null;
    /**
     * Index of the selected plate, -1 while none is selected.
     */
    private int selectedPosition = -1;

    public CarNumRecyclerViewAdapter(Context context, List<String> datas) {
        mContext = context;
        // The context must implement IonSlidingViewClickListener, or this cast throws
        // ClassCastException.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        mDatas = datas;
    }

    /**
     * Replaces the plates and clears the selection. Passing the held list itself would empty it,
     * since clear() runs before addAll().
     */
    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Marks the plate at this data index as the selected one.
     */
    public void clickItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.carNumTv.setText(mDatas.get(position));
        holder.checkRb.setChecked(position == selectedPosition);

        // The content is screen-wide, which keeps the delete button off-screen until the row is
        // slid.
        holder.layoutContent.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels;
        holder.layoutContent.setOnClickListener(v -> {
            if (menuIsOpen()) {
                closeMenu();
            } else {
                // Layout positions count the XRecyclerView header as 0, so subtract 1 to get the
                // data index.
                mIDeleteBtnClickListener.onItemClick(v, holder.getLayoutPosition() - 1);
            }
        });
        holder.btnDelete.setOnClickListener(v -> {
            mIDeleteBtnClickListener.onDeleteBtnCilck(v, holder.getLayoutPosition() - 1);
            if (menuIsOpen()) {
                closeMenu();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carnum, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching any row other than the open one closes the open menu first.
        if (menuIsOpen() && mMenu != slidingButtonView) {
            closeMenu();
        }
    }

    /**
     * The item layout's root must be a SlidingButtonView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView carNumTv;
        RadioButton checkRb;
        TextView btnDelete;
        RelativeLayout layoutContent;

        MyViewHolder(View itemView) {
            super(itemView);
            carNumTv = itemView.findViewById(R.id.carnum_tv);
            checkRb = itemView.findViewById(R.id.check_rb);
            btnDelete = itemView.findViewById(R.id.tv_delete);
            layoutContent = itemView.findViewById(R.id.cl_content);
            //侧滑视图
            SlidingButtonView rootView = (SlidingButtonView) itemView;
            rootView.setSlidingButtonListener(CarNumRecyclerViewAdapter.this);
        }
    }

    /**
     * Row taps and delete taps, with the plate's index in the data list.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    private void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    private boolean menuIsOpen() {
        return mMenu != null;
    }
}
