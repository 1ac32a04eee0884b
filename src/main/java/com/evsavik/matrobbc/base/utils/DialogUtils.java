/*
 * Dialog helper whose showDialog creates an AlertDialog from the given context with no title,
 * message or buttons, shows it at once, and centers its window. Also declares a private yes/no
 * listener interface and a public dialogBack callback that takes an int tag.
 */
package com.evsavik.matrobbc.base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 描述：Dialog封装
 */
class DialogUtils {

    private static Context mContexts;
    private static AlertDialog dialogN;
    public static Dialog dialogNM;
    public static Dialog dialog;
    static int tag = 1;

    public static void showDialog(Context mContext, String titleName, String titleSm, String yesS, String noS, final OnClickYesListener onClickYesListener) {
        dialogN = new AlertDialog.Builder(mContext).create();
        dialogN.show();
        dialogN.getWindow().setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
    }

    private interface OnClickYesListener {
        void yesListener();

        void noListener();
    }

    public interface dialogBack {
        void back(int tag);
    }

}
