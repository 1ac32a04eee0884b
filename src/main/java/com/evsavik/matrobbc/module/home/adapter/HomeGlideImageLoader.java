/*
 * Adapts the banner library's ImageLoader so each banner item, whatever its object type, is turned
 * into text with String.valueOf and loaded by ImageUtils.
 */
package com.evsavik.matrobbc.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class HomeGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadImage(context,
                String.valueOf(path),imageView);
    }
}
