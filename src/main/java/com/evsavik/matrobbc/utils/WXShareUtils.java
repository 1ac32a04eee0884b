package com.evsavik.matrobbc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evsavik.matrobbc.utils.pay.PayUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat: a page of the shop's mini program, or a web link to a chat or the moments.
 */
public class WXShareUtils {

    /** Original id (gh_...) of the shop's mini program. */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /** Page that WeChat versions without mini programs open instead. */
    private static final String MINI_PROGRAM_FALLBACK_URL = "http://download.example/appdown/down/index.jsp";

    /**
     * Side of the thumbnail in px; WeChat keeps thumbnails only up to 32 KB for links and 128 KB
     * for mini programs.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Shares a mini program page to a chat. The picture at imageUrl (may be empty) is loaded in the
     * background and becomes the card's picture.
     *
     * @param path page of the mini program with its query, e.g. "pages/store/store?storeId=1"
     */
    public static void shareWXProgress(Context context, String path, String imageUrl, String title, String description) {
        final IWXAPI api = register(context);
        if (api == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = MINI_PROGRAM_FALLBACK_URL;
            miniProgram.userName = MINI_PROGRAM_ID;
            miniProgram.path = path;

            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = title;
            msg.description = description;
            Bitmap thumb = loadBitmap(appContext, imageUrl);
            if (thumb != null) {
                msg.thumbData = toJpeg(thumb, 128 * 1024);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "miniProgram" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }).start();
    }

    /**
     * Shares a web link with the app's icon as its picture.
     *
     * @param scene SendMessageToWX.Req.WXSceneSession (0) for a chat, WXSceneTimeline (1) for the
     *              moments
     */
    public static void shareUrl(int scene, Context context, String url, String title, String description) {
        IWXAPI api = register(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        int icon = context.getApplicationInfo().icon;
        if (icon != 0) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), icon);
            if (bmp != null) {
                msg.thumbData = toJpeg(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true), 32 * 1024);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * The registered WeChat API, or null (with a toast) when WeChat is not installed.
     */
    private static IWXAPI register(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, PayUtils.WX_APP_ID, true);
        api.registerApp(PayUtils.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, MatroConstString.WEIXIN_NOT_INSTALL, Toast.LENGTH_SHORT).show();
            return null;
        }
        return api;
    }

    /**
     * Loads a picture by URL on the calling (background) thread; null if there is none.
     */
    private static Bitmap loadBitmap(Context context, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            return Glide.with(context).load(imageUrl).asBitmap().into(THUMB_SIZE, THUMB_SIZE).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit in maxBytes.
     */
    private static byte[] toJpeg(Bitmap bitmap, int maxBytes) {
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > maxBytes && quality > 10);
        return bytes;
    }
}
