/*
 * A drop-down filter menu that lets the user pick one of three item types (all, goods or coupons)
 * and broadcasts the choice. The constructor stores the host activity and the current type, then
 * builds the window. The type must be set first because the build step reads it to bold the
 * matching entry. Each entry click posts a TypeEvent carrying its key on the default EventBus,
 * then closes the window. Closing sets the activity's background alpha to 1.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.popupwindow;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;

import org.simple.eventbus.EventBus;

public class CustomWin extends PopupWindow {
    private BaseActivity activity;
    private OnConfirmCheckedListener onConfirmCheckedListener;
    private interface OnConfirmCheckedListener{
         void onConfirmChecked(String name,int position);
    }
    /**
     * The current selection key, read only while the window is built. Both "" and "all" select the
     * all entry, and a null value would throw at the first equals check in initPop.
     */
    String type="";//"coupons"/goods
    public CustomWin(BaseActivity activity,String type) {
        this.activity = activity;
        this.type=type;
        // This must run after type is assigned, because initPop compares type to choose which
        // entry to highlight.
        initPop();
    }

    /**
     * 蒙版 默认结束后销毁
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every close, whether from an entry click or an outside touch. It sets the
            // host background alpha to 1 (fully opaque) and clears the stored listener.
            activity.setBackgroundAlpha(1f);
            onConfirmCheckedListener = null;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initPop() {
        View view = View.inflate(activity, R.layout.exchange_pop_menu, null);
        setContentView(view);
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the transparent ColorDrawable(0)
        // background, lets touches outside the window and the back key close it, which then fires
        // the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置外部可点击
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new poponDismissListener());

        TextView mAll = (TextView) view.findViewById(R.id.all_tv);
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TypeEvent subscribers receive this key string. It matches the values the type
                // checks below compare against, so the two must stay in step.
                EventBus.getDefault().post(new TypeEvent("all"));
                dismiss();
            }
        });
        TextView mGoods = (TextView) view.findViewById(R.id.goods_tv);
        mGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new TypeEvent("goods"));
                dismiss();
            }
        });
        TextView mCoupons = (TextView) view.findViewById(R.id.coupons_tv);
        mCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TypeEvent("coupons"));
                dismiss();
            }
        });




        // Highlights the entry for the current type in black with fake bold. For example, type
        // "goods" bolds only the goods entry, and an unrecognised key leaves all three entries as
        // the layout styles them.
        if(type.equals("") || type.equals("all")){
            mAll.setTextColor(Color.BLACK);
            TextPaint tp = mAll.getPaint();
            tp.setFakeBoldText(true);//设置是否为粗体
        }
        if(type.equals("goods")){
            mGoods.setTextColor(Color.BLACK);
            TextPaint tp = mGoods.getPaint();
            tp.setFakeBoldText(true);//设置是否为粗体
        }
        if(type.equals("coupons")){
            mCoupons.setTextColor(Color.BLACK);
            TextPaint tp = mCoupons.getPaint();
            tp.setFakeBoldText(true);//设置是否为粗体
        }

    }


    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }
}
