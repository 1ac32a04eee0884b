/*
 * Shows a floor of brand logos in a three-column grid. The constructor sets the background, copies
 * the floor's entries into beans, and hands that list to BrandAdapter. Each cell is a square one
 * third of the screen wide. Tapping a logo sends its entry to doClick, which opens the screen
 * named by its link type.
 */
package com.evsavik.matrobbc.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.TDevice;

@SuppressLint("ViewConstructor")
public class CommonBrandView extends LinearLayout {
    RecyclerView recyclerView;
    List<CommonLayoutBean.FloorsBean.DataBean> beans;
    private BrandAdapter mAdapter;

    public CommonBrandView(Context context, CommonLayoutBean.FloorsBean bean) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.item_common_brand, this);
        LinearLayout linearLayout = findViewById(R.id.brand_layout);
        // A background image takes precedence; the colour is used only when no image is given, and
        // nothing is set when both are empty.
        if (StringUtils.isEmpty(bean.getBackGroundImgX())) {
            //背景色
            if (!StringUtils.isEmpty(bean.getBackGroundColorX())) {
                linearLayout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
            }
        } else {
            //背景图片
            ImageUtils.LoadImgToBackground(getContext(), bean.getBackGroundImgX(), linearLayout);
        }
        // Copying into a new ArrayList lets the adapter hold its own list rather than the bean's.
        beans = new ArrayList<>();
        beans.addAll(bean.getDataX());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new BrandAdapter(beans));
        // 设置recyclerView的大小有保证,不需要动态调整大小,提高性能
        recyclerView.setHasFixedSize(true);
        // LayoutManager
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * An empty or unmatched link type does nothing. The two goodsList cases both open
     * SearchGoodActivity with the link value as "id" and differ only in the "type" extra.
     */
    private void doClick(CommonLayoutBean.FloorsBean.DataBean dataBean) {
        if (!StringUtils.isEmpty(dataBean.getLinkType())) {
            switch (dataBean.getLinkType()) {
                case "goodsDetail":
                    ActivityUtils.startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                        .putExtra("current_goods_id", dataBean.getLinkVal()));
                    break;
                case "promotion":
                    ActivityUtils.startActivity(new Intent(getContext(), PromotionActivity.class)
                        .putExtra("pageId",dataBean.getLinkVal()));
                    break;
                case "goodsList_page":
                    ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class)
                        .putExtra("type","4")
                        .putExtra("id",dataBean.getLinkVal()));
                    break;
                case "goodsList_brand":
                    ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class)
                        .putExtra("type","1")
                        .putExtra("id",dataBean.getLinkVal()));
                    break;
            }
        }
    }

    /**
     * Binds beans entries to logo cells.
     */
    public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.VH> {
        private List<CommonLayoutBean.FloorsBean.DataBean> mDatas;

        public BrandAdapter(List<CommonLayoutBean.FloorsBean.DataBean> data) {
            mDatas = data;
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            ViewGroup.LayoutParams para = holder.imageView.getLayoutParams();
            // The cast applies to the screen width before the integer division. For example, 1081
            // px gives 360, so a cell is 360 × 360.
            para.width = (int) TDevice.getScreenWidth() / 3;
            para.height = (int) TDevice.getScreenWidth() / 3;
            holder.imageView.setLayoutParams(para);
            ImageUtils.loadImage(getContext(), mDatas.get(position).getBrandLogoUrl(),holder.imageView);
            // position is captured at bind time, and the click looks the entry up again in mDatas
            // at that index.
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(mDatas.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false keeps the item layout's own layout
            // params without adding the view twice.
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_brand_info, parent, false);
            VH vh = new VH(v);
            return vh;
        }

        public class VH extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public VH(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.img);
            }
        }

    }
}
