/*
 * Spacer floor: inflates item_common_blank and paints bg_view with the floor's background colour
 * when one is given; otherwise the layout's own background stays.
 */
package com.evsavik.matrobbc.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

@SuppressLint("ViewConstructor")
public class CommonBlankGoodView extends LinearLayout {
    public CommonBlankGoodView(Context context, CommonLayoutBean.FloorsBean bean) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.item_common_blank, this);
        View bgView = findViewById(R.id.bg_view);
        if (!StringUtils.isEmpty(bean.getBackGroundColorX())) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            bgView.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }
    }
}
