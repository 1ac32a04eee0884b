/*
 * Receives WeChat's callback after a payment and turns it into a PayEvent for the rest of the app.
 * onCreate and onNewIntent pass the incoming intent to the SDK, which calls back onReq or onResp
 * on this activity. onResp shows the raw error code, posts a PayEvent with channel code 1 for
 * type-5 responses, and finishes in every case. The back key is swallowed, so only a response
 * closes the screen.
 */
package com.evsavik.matrobbc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.oderpayment.event.PayEvent;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.pay.PayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private TextView textView;
    /**
     * Created in onCreate; onNewIntent relies on it, so it must exist before any new intent
     * arrives.
     */
    private IWXAPI api;
    private ImmersionBar mStatusBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        textView = (TextView) findViewById(R.id.errInfoId);
        api = WXAPIFactory.createWXAPI(this, PayUtils.WX_APP_ID);
        // The SDK parses the launch intent and dispatches to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);

        mStatusBar = ImmersionBar.with(this);
        mStatusBar.fitsSystemWindows(true);//解决状态栏和布局重叠问题
        // White status bar with dark icons, so they stay visible on the light background.
        setmStatusBarColorAndFontColor(R.color.white, true);
    }

    private void setmStatusBarColorAndFontColor(@ColorRes int color, boolean isDark) {
        if (mStatusBar != null) {
            mStatusBar.statusBarColor(color);
            mStatusBar.statusBarDarkFont(isDark, 0.2f).init();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, not the one that first launched
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Mylog.printf("WXPayEntryActivity", "onReq!!!");

    }

    @Override
    public void onResp(BaseResp resp) {

        // Shows the raw code and message, though the activity finishes right after in every
        // branch.
        textView.setText("ERROR CODE" + resp.errCode + ":" + resp.errStr);
        // Only type-5 responses produce a PayEvent; any other type is logged and the screen
        // closes.
        if (resp.getType() == 5) {
            boolean status = false;
            // errCode 0 is success; any other code gives false.
            if (resp.errCode == 0) {//支付成功
                status = true;
            } else {
                status = false;
            }
            Mylog.printf("WXPayEntryActivity", "pay success!!!");
            // Both branches post the same event shape and differ only in status, e.g. errCode -2
            // gives PayEvent(false, 1, "5").
            if (status) {
                PayEvent payEvent = new PayEvent(status, 1, String.valueOf(resp.getType()));
                EventBus.getDefault().post(payEvent);
                finish();
            } else {
                PayEvent payEvent = new PayEvent(status, 1, String.valueOf(resp.getType()));
                EventBus.getDefault().post(payEvent);
                finish();
            }
        } else {
            Mylog.printf("WXPayEntryActivity", "onResp!!!");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the user cannot leave before WeChat's response arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
