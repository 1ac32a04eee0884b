/*
 * Wraps Glide requests that load a URL, Uri, byte array, resource id or any other model into an
 * ImageView or a view background. Most methods differ only in placeholder drawable, crop mode,
 * crossfade and disk caching. Several avatar variants add GlideRoundTransform and then set FIT_XY
 * on the view. loadIntoUseFitWidth alone reacts to the loaded result, resizing the view's height
 * to keep the image's aspect ratio.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import wss.www.ycode.cn.rxandroidlib.R;

public class ImageUtils {
    /**
     * 加载圆角头像
     */
    public static void loadImageHeader(Context context, String imagePath,
                                       ImageView target) {
        // Centre-cropped and rounded via GlideRoundTransform, with image_head shown until the load
        // finishes; ALL caches both the source and the transformed result on disk.
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(R.drawable.image_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        // The scale type is set after into() has started the request, and it governs how the
        // rounded image is drawn: stretched to fill the view's bounds.
        target.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Same as the String loadImageHeader, but the caller supplies the placeholder resource res.
     */
    public static void loadImageRound(Context context, String imagePath,
                                      ImageView target, int res) {
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        target.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Rounded load with img_album as placeholder; diskCacheStrategy and placeholder only configure
     * the builder, so their order in the chain does not matter.
     */
    public static void loadImageRound(Context context, String imagePath,
                                      ImageView target) {
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_album)
                .into(target);

        target.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Loads from raw image bytes rather than a path, with em_default_avatar as placeholder.
     */
    public static void loadImageRound(Context context, byte[] imagePath,
                                      ImageView target) {
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(R.drawable.em_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        target.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * Uri source with the morennan placeholder, otherwise the same chain as the String
     * loadImageHeader.
     */
    public static void loadImageHeader(Context context, Uri imagePath,
                                       ImageView target) {
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        target.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Makes the view visible first so a previously hidden target can show the placeholder; SOURCE
     * caches only the original data on disk, so the displayed size is decoded again from it.
     */
    public static void loadImage(Context context, String imagePath,
                                 ImageView target) {
        target.setVisibility(View.VISIBLE);
        Glide.with(context).load(imagePath)
                .placeholder(R.drawable.img_album)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(target);
    }

    /**
     * Despite the name, no crop call is made, so sizing follows the view's own scale type; res is
     * the placeholder.
     */
    public static void loadCenterCropImage(Context context, String imagePath,
                                           ImageView target, int res) {
        target.setVisibility(View.VISIBLE);
        Glide.with(context).load(imagePath)
                .placeholder(res).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    /**
     * Loads a drawable resource by id with centre crop and crossfade, and no placeholder.
     */
    public static void loadImage(Context context, int res, ImageView target) {
        Glide.with(context).load(res).centerCrop().crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * No placeholder, transform or crossfade; only visibility and disk caching are set.
     */
    public static void loadImageNormal(Context context, String imagePath,
                                       ImageView target) {
        target.setVisibility(View.VISIBLE);
        Glide.with(context).load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * 轮播广告图片
     */
    public static void loadImageBanner(Context context, String imagePath,
                                       ImageView target) {
        // Banner variant: no crop, banner_de_new as placeholder.
        Glide.with(context).load(imagePath)
                .crossFade()
                .placeholder(R.drawable.banner_de_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public static void loadImageGuide(Context context, String imagePath,
                                      ImageView target) {
        // Centre-cropped load with banner_defaulter as placeholder.
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .placeholder(R.drawable.banner_defaulter)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public static void loadChatImage(Context context, String imagePath,
                                     ImageView target) {
        // fitCenter keeps the whole picture inside the view without cropping; the placeholder is
        // again banner_defaulter.
        Glide.with(context).load(imagePath).fitCenter().crossFade()
                .placeholder(R.drawable.banner_defaulter)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * 圆角头像，默认男性占位图
     */
    public static void loadImageHeaderMan(Context context, String imagePath,
                                          ImageView target) {
        // Same chain as the Uri loadImageHeader, but for a String path.
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(R.drawable.morennan)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);

        target.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    public static void loadImageHeaderWomen(Context context, String imagePath,
                                            ImageView target) {
        // Differs from loadImageHeaderMan only in the icon_default_wemon placeholder.
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(R.drawable.icon_default_wemon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        target.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    public static void loadHeader(Context context, String imagePath,
                                  ImageView target) {
        // Same request as loadImageHeader, but it leaves the view's scale type unchanged.
        GlideRoundTransform round = new GlideRoundTransform(context);
        Glide.with(context).load(imagePath).centerCrop().crossFade()
                .transform(round).placeholder(R.drawable.image_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    /**
     * Accepts any Glide model. A SimpleTarget with no size loads at the original size and sets the
     * drawable as the view's background instead of an ImageView source.
     */
    public static void LoadImgToBackground(Context u, Object imahPath, final View placeholderView) {
        Glide.with(u).load(imahPath).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                placeholderView.setBackgroundDrawable(resource);
            }
        });
    }


    /**
     * 加载图片 自适应横为满宽。高为原图等比例
     */
    public static void loadIntoUseFitWidth(final Context context, final String imageUrl, final ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false lets Glide still apply the img_album error drawable.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Height is derived from the content width. With width 1080, no padding
                        // and a 540x300 image, scale is 2.0 and params.height becomes 600. Before
                        // layout getWidth is 0, so with no padding the height becomes 0.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide still set the drawable into imageView after
                        // the resize.
                        return false;
                    }
                })
                .placeholder(R.drawable.img_album)
                .error(R.drawable.img_album)
                .into(imageView);
    }

}
