/*
 * Static builders for the app's custom dialogs. Each one inflates a layout, creates a dialog from
 * an AlertDialog.Builder, wires the ok and cancel views to a callback, and shows the dialog. Only
 * after that does it install the inflated view as the window content, with the transpent_bg
 * background and outside touches ignored. showDialog picks the layout from a DialogType, while the
 * other methods fix one layout and fill in its texts. showInputDialog also attaches a popup
 * keyboard to the dialog's InputView and closes that keyboard when the dialog is dismissed.
 */
package com.evsavik.matrobbc.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evsavik.matrobbc.R;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;

import java.lang.reflect.Method;

public class AlertDialogUtils {

    private static final String TAG = "AlertDialogUtils";

    /**
     * Shows one of the four layouts chosen by type, with ok and cancel each calling callBack and
     * then closing the dialog. type must not be null, since equals is called on it. Example:
     * UPDATE_APP_TYPE selects alert_dialog_update and takes the ImageView branch below.
     */
    public static void showDialog(final Context context, final DialogType type, final EventCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        int res = 0;
        if (type.equals(DialogType.INPUT_TYPE)) {
            res = R.layout.alert_dialog_input;
        } else if (type.equals(DialogType.TIP_TYPE)) {
            res = R.layout.alert_dialog_tips;
        } else if (type.equals(DialogType.DIAL_PHONE_TYPE)) {
            res = R.layout.alert_dialog_call_phone;
        } else if (type.equals(DialogType.UPDATE_APP_TYPE)) {
            res = R.layout.alert_dialog_update;
        }
        // A type without a layout leaves res at 0, and then nothing is inflated or shown.
        if (res != 0) {
            view = inflater.inflate(res, null);
            final Dialog dialog = builder.create();
            if (res != R.layout.alert_dialog_update) { //更新Dialog的确定和取消监听要特殊处理
                // In the input, tips and call-phone layouts, ok and cancel are looked up as
                // TextViews. Here the callback runs before dismiss, unlike the single-layout
                // builders below, which dismiss first.
                TextView ok = view.findViewById(R.id.ok);
                TextView cancel = view.findViewById(R.id.cancel);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.ok();
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.cancel();
                        dialog.dismiss();
                    }
                });
            } else {
                // The update layout's ok and cancel are ImageViews, so they are looked up with
                // that type. Their clicks behave like the branch above.
                ImageView ok = view.findViewById(R.id.ok);
                ImageView cancel = view.findViewById(R.id.cancel);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.ok();
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.cancel();
                        dialog.dismiss();
                    }
                });
            }
            builder.setView(view);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1000);
            // The dialog is shown before setContentView because AlertDialog installs its own
            // content when it is first shown, which would replace a view set earlier.
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
            // Outside touches do not close the dialog, but it stays cancelable, so Back still
            // dismisses it without calling callBack.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Stops the system soft keyboard from opening when editText gets focus. On API 10 and below
     * the input type is cleared instead. Newer levels call setShowSoftInputOnFocus and
     * setSoftInputShownOnFocus by reflection, each in its own try, so a missing method only skips
     * that one call.
     */
    private static void disableShowSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the input layout with a popup keyboard bound to its InputView and shown over activity.
     * Ok hides the soft input and passes the EditText's text and the dialog to callBack without
     * dismissing, so the callback decides whether to close it. Cancel dismisses first and then
     * calls callBack.cancel.
     */
    public static void showInputDialog(final Context context, Activity activity, final EventStringCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        view = inflater.inflate(R.layout.alert_dialog_input, null);
        final Dialog dialog = builder.create();
        final EditText contentText = view.findViewById(R.id.che_pai_num_id);

        contentText.setFocusable(false);             //让本身的输入法失效
        contentText.setFocusableInTouchMode(false);  //让本身的输入法失效
        contentText.requestFocus();                  //让本编辑框获取焦点
        // Also keeps the system keyboard from opening on focus; see disableShowSoftInput.
        disableShowSoftInput(contentText);

        TextView ok = view.findViewById(R.id.ok);
        TextView cancel = view.findViewById(R.id.cancel);

        InputView inputView = view.findViewById(R.id.input_view);
        Button lockType = view.findViewById(R.id.lock_type);
        // 使用键盘。
        boolean mHideOKKey = false;

        // The keyboard is attached to inputView and shown over activity before the dialog itself
        // is shown.
        PopupKeyboard mPopupKeyboard = new PopupKeyboard(context);
        mPopupKeyboard.attach(inputView, activity);
        // 不隐藏完成按钮
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(mHideOKKey);
        mPopupKeyboard.show(activity);

        // 绑定锁定切换按钮，按钮的锁定状态将与键盘控制器同步。
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(lockType) {
                    @Override
                    public void onNumberTypeChanged(boolean isNewEnergyType) {
                        // super runs the proxy's own handling first. Then the button text turns
                        // green when isNewEnergyType is true and black otherwise.
                        super.onNumberTypeChanged(isNewEnergyType);
                        if ( isNewEnergyType){
                            lockType.setTextColor(context.getResources().getColor(R.color.green));
                        }else {
                            lockType.setTextColor(context.getResources().getColor(R.color.black));
                        }

                    }
                });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(contentText);
                callBack.ok(contentText.getText().toString(), dialog);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(contentText);
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        //对话框显示时弹出软键盘
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtils.showSoftInput(contentText);
            }
        });
        // Covers every way the dialog closes, including a callback that dismisses the dialog
        // passed to ok, so the popup keyboard is closed along with it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPopupKeyboard.dismiss(activity);
            }
        });
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        //允许dialog中弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the tips layout with content as its message. Ok and cancel dismiss the dialog first
     * and then call callBack, so the callback runs with the dialog already closed.
     */
    public static void showTipsDialog(final Context context, String content, final EventCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        int res = 0;
            res = R.layout.alert_dialog_tips;
        view = inflater.inflate(res, null);
        final Dialog dialog = builder.create();
        TextView contentText = view.findViewById(R.id.content_text);
        contentText.setText(content);
        TextView ok = view.findViewById(R.id.ok);
        TextView cancel = view.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                callBack.ok();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);

    }


    /**
     * Like showTipsDialog, but also sets the title and both button labels. Note the parameter
     * order: cancelStr labels cancel and okStr labels ok.
     */
    public static void showTipsDialogNew(final Context context, String title, String content, String cancelStr, String okStr, final EventCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        view = inflater.inflate(R.layout.alert_dialog_tips, null);
        final Dialog dialog = builder.create();
        TextView titleText = view.findViewById(R.id.title);
        titleText.setText(title);

        TextView contentText = view.findViewById(R.id.content_text);
        contentText.setText(content);

        TextView ok = view.findViewById(R.id.ok);
        TextView cancel = view.findViewById(R.id.cancel);
        ok.setText(okStr);
        cancel.setText(cancelStr);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                callBack.ok();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);

    }


    /**
     * Shows the call-phone layout with content as the message, and ok and cancel as the button
     * labels. Each button dismisses the dialog before calling callBack.
     */
    public static void showPhoneCallAlertDialog(final Context context, String content, String ok, String cancel, final EventCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        int res = 0;
            res = R.layout.alert_dialog_call_phone;
        view = inflater.inflate(res, null);
        final Dialog dialog = builder.create();
        TextView contentText = view.findViewById(R.id.content_text);
        contentText.setText(content);
        TextView okTv = view.findViewById(R.id.ok);
        okTv.setText(ok);
        TextView cancelTv = view.findViewById(R.id.cancel);
        cancelTv.setText(cancel);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.ok();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Shows the update layout with a title and content. An isForce of 1 hides cancel and makes the
     * dialog not cancelable, so Back cannot close it and only ok leaves it. Any other value, such
     * as 0, keeps cancel visible.
     */
    public static void showUpdateVersionDialog(final Context context, int isForce, String update_title, String update_content, final EventCallBack callBack) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        int res = 0;
            res = R.layout.alert_dialog_update;
        view = inflater.inflate(res, null);
        final Dialog dialog = builder.create();
        TextView versionTitle = view.findViewById(R.id.version_title);
        versionTitle.setText(update_title);
        TextView contentText = view.findViewById(R.id.content_text);
        contentText.setText(update_content);
        ImageView ok = view.findViewById(R.id.ok);
        ImageView cancel = view.findViewById(R.id.cancel);
        if (isForce == 1) {
            cancel.setVisibility(View.GONE);
            dialog.setCancelable(false);//不可手动取消
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                callBack.ok();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Selects the layout in showDialog: input, tips, call-phone or update.
     */
    public enum DialogType {
        INPUT_TYPE, TIP_TYPE, DIAL_PHONE_TYPE, UPDATE_APP_TYPE
    }

    /**
     * Receives ok or cancel from a dialog's buttons. Pressing Back on a cancelable dialog calls
     * neither.
     */
    public interface EventCallBack {
        public void ok();

        public void cancel();
    }

    /**
     * Input dialog callback: ok gets the typed text and the dialog, which stays open until the
     * receiver dismisses it.
     */
    interface EventStringCallBack {
        public void ok(String s, Dialog dialog);

        public void cancel();
    }

}
