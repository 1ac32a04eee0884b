/*
 * Wraps QMUI dialogs. A bottom grid sheet offers two share targets and reports the choice through
 * SharePopViewCB. Tip dialogs close themselves after a delay posted on a view, optionally finish
 * the hosting activity as well, or stay open. Each call builds and shows a new dialog.
 */
package com.evsavik.matrobbc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class QmuiUtils {
    /**
     * Receives the chosen share target: 0 for WeChat and 1 for WeChat Moments.
     */
    public interface SharePopViewCB {
        void callback(int type);
    }

    /**
     * The sheet is shown at once. The third addItem argument is the tag read back from the clicked
     * view, so tapping the Moments item gives tag 1 and then callback(1).
     */
    public static void sharePopViewInit(final Activity activity, final SharePopViewCB cb) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(activity);
        builder.addItem(R.mipmap.share_weixin, "分享到微信", 0, 0)
                .addItem(R.mipmap.share_quan, "分享到朋友圈", 1, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet closes before dispatching, whichever item is tapped.
                        dialog.dismiss();
                        // The cast unboxes the Integer tag that addItem stored on the item view.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                if (cb != null) cb.callback(0);
                                break;
                            case 1:
                                if (cb != null) cb.callback(1);
                                break;
                            case 2:
                                Toast.makeText(activity, "分享到微博", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(activity, "分享到私信", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(activity, "保存到本地", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }).build().show();
    }

    /**
     * Icon type constants for QMUITipDialog.Builder.setIconType, plus helpers that show tip
     * dialogs.
     */
    public static class Tips {

        /*常规的无点击 tips*/
        public static final int ICON_TYPE_NOTHING = 0;
        /*加载tips*/
        public static final int ICON_TYPE_LOADING = 1;

        /**
         * Icon types for success, failure and info tips.
         */
        public static final int ICON_TYPE_SUCCESS = 2;

        public static final int ICON_TYPE_FAIL = 3;

        public static final int ICON_TYPE_INFO = 4;

        /**
         * Shows the tip now and schedules its dismissal after delayMillis; viewContainer only
         * provides the message queue that the dismissal runs on.
         */
        public static void showTips(Context context, int icon_type, String tipStr, View viewContainer, long delayMillis) {
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(icon_type)
                    .setTipWord(tipStr)
                    .create();
            tipDialog.show();
            viewContainer.postDelayed(() -> {
                // Any exception raised while dismissing is caught and ignored.
                try {
                    if (tipDialog != null) {
                        if (tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }, delayMillis);
        }

        /**
         * Works like the other overload but also finishes the activity when the tip closes. The
         * context must be a BaseActivity, or the cast throws ClassCastException after the dialog
         * has closed, and the surrounding catch absorbs it.
         */
        public static void showTips(Context context, int icon_type, String tipStr, View viewContainer, long delayMillis, boolean isNeedDismiss) {
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(icon_type)
                    .setTipWord(tipStr)
                    .create();
            tipDialog.show();
            viewContainer.postDelayed(() -> {
                try {
                    if (tipDialog != null) {
                        if (tipDialog.isShowing()) {
                            tipDialog.dismiss();
                            // finish() runs only if the dialog was still showing when the delay
                            // ended, so a tip closed earlier leaves the activity open.
                            BaseActivity activity = (BaseActivity) context;
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                }

            }, delayMillis);
        }


        /**
         * No dismissal is scheduled, and the dialog is not returned, so this method gives callers
         * no handle to close it.
         */
        public static void showTipsWithoutDimiss(Context context, int icon_type, String tipStr) {
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(icon_type)
                    .setTipWord(tipStr)
                    .create();
            tipDialog.show();
        }
    }
}
