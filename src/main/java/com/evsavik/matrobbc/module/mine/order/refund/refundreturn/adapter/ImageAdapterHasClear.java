package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavik.matrobbc.R;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * 带删除按钮的图片列表。每张图片右上角有一个删除按钮，点击后把该图片的位置交给
 * ItemGridViewOnLisnter，由调用方移除数据再刷新。列表保存的是调用方的那一份数据，不做拷贝。
 */
public class ImageAdapterHasClear extends RecyclerView.Adapter<ImageAdapterHasClear.MyViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private ItemGridViewOnLisnter itemGridViewOnLisnter;

    /**
     * datas holds the image paths or URLs, in the order they are shown. type changes nothing
     * here; the only caller passes 1.
     */
    public ImageAdapterHasClear(Context context, List<String> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Shows datas from now on. The list itself is kept, so later changes the caller makes to it
     * show after notifyDataSetChanged().
     */
    public void setData(List<String> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setItemGridViewOnLisnter(ItemGridViewOnLisnter itemGridViewOnLisnter) {
        this.itemGridViewOnLisnter = itemGridViewOnLisnter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_has_clear, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ImageUtils.loadImageNormal(mContext, mDatas.get(position), holder.image);
        holder.clear.setOnClickListener(v -> {
            // The position is read at click time, so it is right even after earlier deletions.
            if (itemGridViewOnLisnter != null) {
                itemGridViewOnLisnter.onItemListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView clear;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_image);
            clear = itemView.findViewById(R.id.tv_image_clear);
        }
    }

    /**
     * 删除按钮的点击回调，position 为被删除图片的位置
     */
    public interface ItemGridViewOnLisnter {
        void onItemListener(int position);
    }
}
