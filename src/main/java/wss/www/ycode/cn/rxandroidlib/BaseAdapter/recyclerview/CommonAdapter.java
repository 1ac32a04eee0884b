/*
 * RecyclerView adapter for one item layout. It creates holders through
 * ViewHolder.createViewHolder, and on each bind sets the optional click and long-click listeners
 * on the item view before handing the item to the subclass's convert. The list given to the
 * constructor is kept as is, while setData swaps in a copy and addData appends to the current
 * list. Both refresh the whole list with notifyDataSetChanged.
 */
package wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;

/**
 * 单一布局的 RecyclerView 通用适配器，子类在 convert 中绑定每一项
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * 列表在数据前面显示的头部行数（XRecyclerView 的下拉刷新头算一行），点击回调的 position 含这些行
     */
    protected int mHeaderCount;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this(context, layoutId, datas, 0);
    }

    /**
     * @param headerCount 数据前面的头部行数
     */
    public CommonAdapter(Context context, int layoutId, List<T> datas, int headerCount) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty one, so getItemCount and addData never see null. A non-null
        // list is kept, not copied, so addData also changes the caller's list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHeaderCount = headerCount;
    }

    /**
     * 绑定一项数据
     */
    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T item = mDatas.get(position);
        if (mOnItemClickListener != null) {
            // Set before convert, so a listener convert puts on the item view itself wins.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time, shifted by mHeaderCount; e.g. the
                    // first item under one refresh header is reported as 1.
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position + mHeaderCount);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value is handed back, and it decides whether the long
                    // click is consumed.
                    return mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position + mHeaderCount);
                }
            });
        }
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 用 datas 的内容替换列表内容并刷新；列表保存的是一份拷贝，调用方之后清空 datas 不影响列表
     */
    public void setData(List<T> datas) {
        // Passing the current list itself keeps that list and only refreshes.
        if (datas != mDatas) {
            List<T> copy = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
            mDatas = copy;
        }
        notifyDataSetChanged();
    }

    /**
     * 在列表末尾追加 datas 并刷新
     */
    public void addData(List<T> datas) {
        if (datas != null) {
            // When a list is appended to itself, a snapshot is taken first, so [a, b] becomes [a,
            // b, a, b].
            if (datas == mDatas) {
                datas = new ArrayList<T>(datas);
            }
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
