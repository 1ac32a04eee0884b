/*
 * Shows a fixed "About us" screen: onInitView gives the title bar a white background, a black
 * title and a back control, and onInitData writes the version line.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.version_txt)
    TextView versionTxt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("关于我们");
        tl.backShow(true);
    }

    @Override
    protected void onInitData() {
        // The version shown is the literal on this line, placed after the label and two spaces.
        versionTxt.setText("当前版本  " + "1.0.1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



}
