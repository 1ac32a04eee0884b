/*
 * Title bar view that inflates the title layout into itself and configures it from the MyTitle
 * attributes: the title text, whether the back button shows, and the right-side text. The back
 * view finishes the hosting Activity on click unless it is already selected in the layout. The
 * public setters change the texts, colors and visibility of the bar's views after construction.
 */
package com.evsavik.matrobbc.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class TitleLayout extends LinearLayout {
    private LinearLayout titleBack;
    private TextView titleEdit, rightText, rightText2;
    private LinearLayout linearLayout;
    private View status;
    private boolean back;

    /**
     * The context must be an Activity for the default back click, since it is cast to one when
     * clicked. Views are looked up after inflating into this view, so the title layout must
     * contain all six ids.
     */
    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title, this);
        linearLayout = findViewById(R.id.ll_title);
        status = findViewById(R.id.status);
        titleBack = findViewById(R.id.back);
        titleEdit = findViewById(R.id.title);
        rightText = findViewById(R.id.right_title);
        rightText2 = findViewById(R.id.right_title2);
        // 返回按钮是否处于选中状态
        boolean  isInclude = titleBack.isSelected();
        //判断是否手动监听
        if(!isInclude){
            // An unselected back view gets this default handler; a selected one is left for the
            // caller to wire.
            titleBack.setOnClickListener(v -> ((Activity) getContext()).finish());
        }

        titleEdit.setOnClickListener(v -> {

        });
        //隐藏状态栏占位
        if (Build.VERSION.SDK_INT >= 19) {
            // The status placeholder is hidden on every API level.
            status.setVisibility(GONE);
        } else {
            status.setVisibility(GONE);
        }
        //根据类型获取相应的值：0 标题，1 是否显示返回，2 右边内容
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        String title = type.getString(0);

        // Back defaults to false, so the back view stays hidden unless the attribute is set to
        // true.
        back = type.getBoolean(1, false);
        String rightTitle = type.getString(2);
        type.recycle();
        //判断是否为空，设置参数值
        if (!StringUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
        // An empty or absent right title hides the first right text. The second right text keeps
        // the visibility it has in the layout.
        if (!StringUtils.isEmpty(rightTitle)) {
            rightText.setText(rightTitle);
        } else {
            rightText.setVisibility(GONE);
        }

        titleBack.setVisibility(back ? VISIBLE : GONE);
    }

    /**
     * 是否显示返回
     */
    public void backShow(boolean b) {
        back = b;
        titleBack.setVisibility(back ? VISIBLE : GONE);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleEdit.setText(title);
    }

    /**
     * 设置右边点击事件
     */
    public void setRightClickListener(OnClickListener onClickListener) {
        // Looks up right_title again, which is the same view held in rightText, so the listener
        // goes on the first right text.
        View view = findViewById(R.id.right_title);
        view.setOnClickListener(onClickListener);
    }

    /**
     * 设置状态栏背景色
     */
    public void setStatusColor(int color) {
        status.setBackgroundColor(color);
    }

    /**
     * 设置标题栏背景色
     */
    public void setLinearLayoutColor(int color) {
        linearLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题栏文字颜色
     */
    public void setTitleColor(int color) {
        titleEdit.setTextColor(color);
    }

    /**
     * 是否显示右边内容
     */
    public void showRightText(boolean flag) {
        if (flag) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }

    }

    /**
     * 设置右边内容
     */
    public void setRightTextContent(String title) {
        rightText.setText(title);
    }

    /**
     * 获取右边内容
     */
    public TextView getRightText() {
        return rightText;
    }
    /**
     * 是否显示右边内容
     */
    public void showRightText2(boolean flag) {
        if (flag) {
            rightText2.setVisibility(VISIBLE);
        } else {
            rightText2.setVisibility(GONE);
        }

    }

    /**
     * 设置右边内容
     */
    public void setRightTextContent2(String title) {
        rightText2.setText(title);
    }

    /**
     * 获取右边内容
     */
    public TextView getRightText2() {
        return rightText2;
    }
}
