/*
 * Static helpers for full-screen popup wheel selectors, conversions between date string patterns,
 * and date or time pickers from the pickerview library. The two popup methods inflate a layout,
 * fill one or two WheelViews from caller lists, and report a choice through the callback only when
 * the submit button is pressed. The conversion methods parse a string with one SimpleDateFormat
 * pattern and reformat it with another. Every picker method stores its new TimePickerView in the
 * shared static pvCustomTime before showing it, so removePicker and the custom-layout buttons act
 * on whichever picker was built last.
 */
package com.evsavik.matrobbc.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Covers every SimpleDateFormat below, which is built without an explicit Locale and so uses the
 * device default.
 */
@SuppressLint("SimpleDateFormat")
public class Util {

/**
 * Shows one wheel over the caller's list and passes the chosen index, not the item, to viewClick0.
 * Cancel or a tap above the panel closes the popup without calling back. The context must be an
 * Activity, or the cast used to find the anchor view throws ClassCastException.
 */
public static void alertBottomWheelOption(Context context, String title,
                                          final ArrayList<?> list,
                                           OnWheelViewClick viewClick0) {

    PopupWindow popupWindow = new PopupWindow();
    final View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
    TextView tv_confirm = (TextView) view.findViewById(R.id.btnSubmit);
    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
    tvTitle.setText(title);
    final WheelView wv_option = view.findViewById(R.id.wv_option);
    wv_option.setAdapter(new ArrayWheelAdapter<>(list));//设置显示数据
    wv_option.setCyclic(false);//不循环
    wv_option.setTextSize(16);//设置字体大小
    wv_option.setLineSpacingMultiplier(4);
    wv_option.setTextColorCenter(context.getResources().getColor(R.color.c141414));
    wv_option.setDividerColor(context.getResources().getColor(R.color.transparent));

    // The popup is dismissed first, then the callback gets the wheel's current index, which the
    // caller maps back into its own list.
    tv_confirm.setOnClickListener(v -> {
        popupWindow.dismiss();
        viewClick0.onClick(v,wv_option.getCurrentItem());
    });

    //取消按钮
    view.findViewById(R.id.btnCancel).setOnClickListener(v -> popupWindow.dismiss());

    //点击选择区域以上时关闭
    view.setOnTouchListener((v, event) -> {
        // The popup fills the screen, so the area above ll_container acts as a backdrop. Its top
        // and event.getY() are both measured in the root view's coordinates, so they can be
        // compared directly.
        int height = v.findViewById(R.id.ll_container).getTop();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int y = (int) event.getY();
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true also consumes ACTION_DOWN, and that is what lets this view receive the
        // later ACTION_UP. Returning false would mean the backdrop tap never reaches the dismiss
        // check.
        return true;
    });
    //设置SelectPicPopupWindow的View
    popupWindow.setContentView(view);
    //设置SelectPicPopupWindow弹出窗体可点击
    popupWindow.setOutsideTouchable(true);
    // A non-null background together with focusable and outside-touchable lets the PopupWindow
    // close on the back key. Because the window is MATCH_PARENT in both directions, it has no
    // outside area, so backdrop taps are handled by the touch listener instead.
    popupWindow.setFocusable(true);
    //设置SelectPicPopupWindow弹出窗体的背景
    popupWindow.setBackgroundDrawable(new BitmapDrawable());


    //设置SelectPicPopupWindow弹出窗体的宽
    popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);

    //设置SelectPicPopupWindow弹出窗体的高
    popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

    //设置SelectPicPopupWindow弹出窗体动画效果
    popupWindow.setAnimationStyle(R.style.pickerview_dialogAnim);
    // The first child of the Activity's content view serves only as an anchor that supplies a
    // window token. Gravity.CENTER with zero offsets puts the full-screen window over the whole
    // Activity.
    popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0),
            Gravity.CENTER, 0, 0);
}

    /**
     * Same popup as the single wheel, with two independent wheels. The callback receives the
     * toString() of the item selected on each wheel rather than the indexes. Each wheel's current
     * index must fall inside its list, so both lists need at least one item.
     */
    public static void alertBottomTimeWheelOption(Context context, String title,
                                              final ArrayList<?> list,final ArrayList<?> list2,
                                              OnTimeWheelViewClick viewClick0) {

        PopupWindow popupWindow = new PopupWindow();
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_time_wheel_option, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.btnSubmit);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        final WheelView wv_option = view.findViewById(R.id.wv_option);
        final WheelView wv_option2 = view.findViewById(R.id.wv_option2);
        wv_option.setAdapter(new ArrayWheelAdapter<>(list));//设置显示数据
        wv_option.setCyclic(false);//不循环
        wv_option.setTextSize(16);//设置字体大小
        wv_option.setLineSpacingMultiplier(4);
        wv_option.setTextColorCenter(context.getResources().getColor(R.color.theme_color));
        wv_option.setDividerColor(context.getResources().getColor(R.color.transparent));

        wv_option2.setAdapter(new ArrayWheelAdapter<>(list2));//设置显示数据
        wv_option2.setCyclic(false);//不循环
        wv_option2.setTextSize(16);//设置字体大小
        wv_option2.setLineSpacingMultiplier(4);
        wv_option2.setTextColorCenter(context.getResources().getColor(R.color.theme_color));
        wv_option2.setDividerColor(context.getResources().getColor(R.color.transparent));

        tv_confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Indexes are turned back into items here: for lists ["09", "10"] and ["00", "30"]
            // with the second row selected on each wheel, the callback gets "10" and "30".
            viewClick0.onClick(v,list.get(wv_option.getCurrentItem()).toString(),list2.get(wv_option2.getCurrentItem()).toString());
        });

        //取消按钮
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> popupWindow.dismiss());

        //点击选择区域以上时关闭
        view.setOnTouchListener((v, event) -> {
            int height = v.findViewById(R.id.ll_container).getTop();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int y = (int) event.getY();
                if (y < height) {
                    popupWindow.dismiss();
                }
            }
            return true;
        });
        //设置SelectPicPopupWindow的View
        popupWindow.setContentView(view);
        //设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        //设置SelectPicPopupWindow弹出窗体的宽
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);

        //设置SelectPicPopupWindow弹出窗体的高
        popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

        //设置SelectPicPopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.pickerview_dialogAnim);
        popupWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0),
                Gravity.CENTER, 0, 0);
    }

    /**
     * selectedIndex is the position in the list given to alertBottomWheelOption.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int selectedIndex);
    }

    /**
     * Receives the selected values from the first and second wheels, in that order.
     */
    interface OnTimeWheelViewClick {
        void onClick(View view, String content1,String content2);
    }
    public interface TimerPickerCallBack {
        void onTimeSelect(String timeStr);
    }

    /**
     * Reformats "yyyy-MM-dd" as "MM-dd", e.g. "2019-03-05" becomes "03-05". On a mismatch, the
     * position-based parse returns null instead of throwing, so the failure appears in the format
     * call. Text after the date is ignored.
     */
    public static String YMD2MD(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(time, pos);
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd");
        return formatter1.format(strtodate);
    }

    /**
     * Turns "2019年03月" into "201903". It is the inverse of getTimeYYYYMM.
     */
    public static String YM2YM(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(time, pos);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMM");
        return formatter2.format(strtodate);
    }

    /**
     * Keeps the first four characters of the yyyyMM form: "2019年03月" becomes "2019". This assumes
     * a four-digit year.
     */
    public static String YM2YY(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(time, pos);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMM");
        String year = formatter2.format(strtodate).substring(0, 4);
        return year;
    }
    /**
     * Keeps everything after the fourth character of the yyyyMM form: "2019年03月" becomes "03".
     */
    public static String YM2MM(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(time, pos);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMM");
        String month = formatter2.format(strtodate).substring(4);
        return month;
    }

    /**
     * Holds the most recently built picker. Each init method overwrites it, and removePicker
     * dismisses it and sets it to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static TimePickerView pvCustomTime;

    /**
     * Produces "yyyy-MM-dd". It is used by the month-boundary helpers and the day pickers.
     */
    private static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    private static String getTimeYYYYMMDDHHMM(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Produces the "yyyy年MM月" form that the YM2 methods parse, so the two round-trip.
     */
    public static String getTimeYYYYMM(Date date) {//可根据需要自行截取数据显示

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * Produces "yyyy-MM", the value delivered by both month pickers.
     */
    private static String getTimeYYYY_MM(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    public static String getTimeYYYY2MM(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(date);
    }
    /**
     * 取得月末最后一天
     */
    public static String getLastDayOfMonth(Date date) {
        // The day is set to 1, then rolled back by one. A roll wraps within the month without
        // changing it, which lands on the last day: 2020-02-14 becomes 2020-02-01 and then
        // "2020-02-29".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return getTime(new Date(calendar.getTimeInMillis()));
    }

    /**
     * 取得月初第一天
     */
    public static String getFirstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 0);
        // Only the day changes, so 2020-02-14 yields "2020-02-01".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getTime(new Date(calendar.getTimeInMillis()));
    }

    /**
     * 自定义时间选择器
     */
    public static void
    initCustomTimePicker(Context context, final String title, final TextView editText) {
        // Calendar months count from 0, so the wheels open on 7 September 1991 and the range runs
        // from 7 October 1900 to the current moment. Calendar.set(y, m, d) keeps the current time
        // of day. A confirmed date is written to the TextView as yyyy-MM-dd.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1991, 8, 7);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 9, 7);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> editText.setText(getTime(date)))
                .setTitleText(title)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})//显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).
                        setLineSpacingMultiplier(4F).setDividerColor(0xFFFFFF).setTextColorCenter(context.getResources().getColor(R.color.c141414)).build();
        // The field is assigned before show, so removePicker can close this picker.
        pvCustomTime.show();
    }

    /**
     * 自定义时间选择器
     */
    public static void
    initCustomTimePickerYYYYMMDDHHMM(Context context, final String title, final EditText editText) {
        // The year, month, day, hour and minute wheels open on the current moment, and a confirmed
        // value is written as "yyyy-MM-dd HH:mm".
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        // Months count from 0: the range runs from 7 October 2017 to eight years after the current
        // moment.
        startDate.set(2017, 9, 7);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        endDate.add(Calendar.YEAR, 2025 - 2017);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> editText.setText(getTimeYYYYMMDDHHMM(date))).setDate(selectedDate)
                .setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // With a custom layout, the buttons inside it replace the picker's own
                    // controls. They reach the picker through the static field, which is already
                    // assigned by the time a button can be clicked.
                    final Button tvSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    final Button ivCancel = (Button) v.findViewById(R.id.btnCancel);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);
                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData fires the time-select listener passed to the Builder, which
                        // fills editText. Cancel only dismisses, so the text stays unchanged.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                }).setContentSize(18).setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
                .isCenterLabel(true)
                .setLabel("年", "月", "日", ":", "", "").setLineSpacingMultiplier(4F)
                .setDividerColor(0xFFFFFF).setTextColorCenter(context.getResources().getColor(R.color.c141414)).build();
        pvCustomTime.show();
    }
    /**
     * 自定义时间选择器
     */
    public static void
    initCustomTimePickerYYYYMMDD(Context context, final String title, final TextView editText) {
        // Opens on today with uncentered labels and writes the chosen day into the TextView as
        // yyyy-MM-dd.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1999, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 1, 1);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> editText.setText(getTime(date)))
                .setDate(selectedDate).setTitleText(title)
                .setContentSize(18).setType(new boolean[]{true, true, true, false, false, false})//显示年月日
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "", "", "").setLineSpacingMultiplier(4F)
                .setDividerColor(0xFFFFFF).setTextColorCenter(context.getResources().getColor(R.color.c141414)).build();
        pvCustomTime.show();
    }

    /**
     * 自定义时间选择器
     */
    public static void
    initCustomTimePickerYYYYMM(Context context, final String title, final MyCallBack<String> callBack) {
        // Uses year and month wheels only, with months counted from 0, so the range is 7 October
        // 1999 to 7 October 2025. The callback receives "yyyy-MM", e.g. "2019-03". Because of the
        // TextView overload, a null third argument will not compile.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1999, 9, 7);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 9, 7);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> callBack.callback(getTimeYYYY_MM(date)))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate).setTitleText(title)
                .setContentSize(18).setType(new boolean[]{true, true, false, false, false, false})//显示年月
                .isCenterLabel(true)
                .setLabel("年", "月", "", "", "", "").setLineSpacingMultiplier(4F)
                .setDividerColor(0xFFFFFF).setTextColorCenter(context.getResources().getColor(R.color.c141414)).build();
        pvCustomTime.show();
    }

    /**
     * 自定义时间选择器
     */
    public static void
    initCustomTimePickerYYYYMM(Context context, final String title, final TextView tv) {
        // Same range and wheels as the callback overload, but it writes "yyyy-MM" straight into
        // tv.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1999, 9, 7);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 9, 7);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> tv.setText(getTimeYYYY_MM(date)))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate).setTitleText(title)
                .setContentSize(18).setType(new boolean[]{true, true, false, false, false, false})//显示年月
                .isCenterLabel(true)
                .setLabel("年", "月", "", "", "", "").setLineSpacingMultiplier(4F)
                .setDividerColor(0xFFFFFF).setTextColorCenter(context.getResources().getColor(R.color.c141414)).build();
        pvCustomTime.show();
    }
    /**
     * 自定义时间选择器
     */
    public static void initCustomTimePickerYYYYMMDD(Context context, final String title,
                                                    final MyCallBack<String> callBack) {
        // Day wheels with the 7 October 1999 to 7 October 2025 range. The callback receives
        // "yyyy-MM-dd".
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1999, 9, 7);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 9, 7);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> callBack.callback(getTime(date)))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate).setTitleText(title)
                .setContentSize(18).setType(new boolean[]{true, true, true, false, false, false})//显示年月日
                .isCenterLabel(true)
                .setLabel("年", "月", "日", "", "", "").setLineSpacingMultiplier(4F)
                .setDividerColor(0xFFFFFF).setTextColorCenter(context.getResources().getColor(R.color.c141414)).build();
        pvCustomTime.show();
    }
    /**
     * Dismisses and clears only the picker in pvCustomTime. Calling it again, or when no picker
     * was built, does nothing.
     */
    public static void removePicker(){
        if (pvCustomTime!=null){
            pvCustomTime.dismiss();
            pvCustomTime=null;
        }
    }


}
