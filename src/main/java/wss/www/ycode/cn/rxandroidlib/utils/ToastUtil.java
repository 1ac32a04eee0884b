/*
 * Shows short or long toasts from text or a string resource, creating a new Toast on every call.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {
    static Toast toast;
    public static void showShort(Context context, String msg){
        Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
    }
    public static void showShort(Context context,@StringRes int msg){
        Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg){
        Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
    }
    public static void showLong(Context context,@StringRes int msg){
        Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
    }

}
