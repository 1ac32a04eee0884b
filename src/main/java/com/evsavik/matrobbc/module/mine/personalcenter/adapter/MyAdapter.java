/*
 * Binds a list of UserCenterBean.GoodsBean items into RecyclerView rows inflated from my_fav_item,
 * each showing an image, a name and a price. The list and the click listener come in through the
 * constructor. onCreateViewHolder stores the parent's context, which onBindViewHolder then uses to
 * load images. A tap on an item's image reports that item's goods id to the OnItemClickListener,
 * if one is set.
 */
package com.evsavik.matrobbc.module.mine.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.bean.UserCenterBean;
import com.evsavik.matrobbc.utils.PriceUtils;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * 个人中心
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference rather than a copy, and it must be non-null
     * because getItemCount calls size() on it.
     */
    private List<UserCenterBean.GoodsBean> datas = null;

    private Context context;
    public MyAdapter(List<UserCenterBean.GoodsBean> listData, OnItemClickListener listener) {
        datas = listData;
        mOnItemClickListener=listener;
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fav_item, parent, false);
        // RecyclerView creates a holder before it binds one, so context is already set by the time
        // onBindViewHolder first runs.
        context=parent.getContext();
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //数据的绑定
        ImageUtils.loadImageNormal(context,datas.get(position).getGoodsImg(), holder.goodsImg);
        holder.name.setText(datas.get(position).getGoodsName());
        String price = PriceUtils.priceThousandAddComma(datas.get(position).getGoodsPrice(), true);
        holder.price.setText("¥ " + price);

        // The lambda captures the position from this bind, so when the image is tapped the goods
        // id is read from the list at that index.
        holder.goodsImg.setOnClickListener(view -> {
            long goodsId = Long.valueOf(datas.get(position).getGoodsId());
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(view,goodsId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg;

        TextView name, price;

        ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.good_img_id);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, long goodsId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener =  onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;
}
