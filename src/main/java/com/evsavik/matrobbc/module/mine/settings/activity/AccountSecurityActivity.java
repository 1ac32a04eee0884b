/*
 * Account-security menu that routes taps to other settings screens: back closes it, one row opens
 * the password screen, and the email row opens NormalUpdateActivity with type "email", which that
 * screen uses to choose its layout and save path.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;

/**
 * 账户安全
 */

public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.img_forgetPassword_back)
    ImageView backImg;
    @BindView(R.id.no_pass_layout)
    ConstraintLayout noPassLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_accout;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    /**
     * The back image closes this screen, the no-password row opens UpdatePwdActivity and the
     * e-mail row the e-mail editor. Only these three ids are bound, so no default case is needed.
     */
    @OnClick({R.id.img_forgetPassword_back, R.id.no_pass_layout, R.id.email_layout})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.img_forgetPassword_back:
                finish();
                break;
            case R.id.no_pass_layout:
                startActivity(new Intent(mContext, UpdatePwdActivity.class));
                break;
            case R.id.email_layout:
                // Only the "type" extra is sent and no "content" extra, so the editor opens
                // without a prefilled address.
                startActivity(new Intent(mContext, NormalUpdateActivity.class).putExtra("type", "email"));
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here wires both bound fields and also attaches the @OnClick handler to the three
        // ids.
        ButterKnife.bind(this);
    }
}
