/*
 * Lets the banner load each image with Glide, keeping the downloaded source on disk.
 */
package com.evsavik.matrobbc.module.gooddetail.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品图片轮播的图片加载器，path 为图片地址
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf takes any path object; a null path becomes the text "null".
        Glide.with(context).load(String.valueOf(path))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
}
