/*
 * Shows the registration protocol screen: a white title bar with a back control and a fixed title,
 * above a WebView that displays an HTML page bundled in the app's assets.
 */
package com.evsavik.matrobbc.module.register.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class RegistrationProtocolActivity extends BaseActivity {
    /**
     * Filled by the companion binding class from the view with this id.
     */
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.webview_protocol)
    WebView webviewProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_register;
    }
    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        tl.setTitle("示例用户注册协议");

        webviewProtocol.loadUrl("file:///android_asset/register.html");
    }
    @Override
    protected void onInitData() {

    }
}
