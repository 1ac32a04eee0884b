/*
 * Shows the membership rules as a white title bar with a back button above one image loaded from
 * the "url" intent extra.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class RulesActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.img)
    ImageView img;
    String url;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rules;
    }

    @Override
    protected void onInitView() {

        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("会员章程");
        tl.backShow(true);
        // The address comes only from the intent; getStringExtra gives null when the extra is
        // missing, and that null is passed to the image loader as it is.
        url=getIntent().getStringExtra("url");
        ImageUtils.loadImage(mContext,url,img);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the title bar and image fields to this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
