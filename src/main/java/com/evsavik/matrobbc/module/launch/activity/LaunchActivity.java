/*
 * Shows a full-screen splash and, after one second, opens either the guide screen or the main
 * screen, then closes itself. onInitView reads the stored first-launch flag and posts one delayed
 * message to the handler. The handler makes the jump and finishes this activity. onDestroy drops
 * any pending message, and the back key is blocked for the whole wait.
 */
package com.evsavik.matrobbc.module.launch.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.module.guide.activity.GuideActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

public class LaunchActivity extends BaseActivity{

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    private static final int GO_HOME = 100;
    private static final int GO_VIEWPAGER = 101;
    private static final int MSG_LAUNCH_FINISHED = 1000;

    /**
     * Runs on the main thread and picks the next screen from the message code. Any code other than
     * GO_HOME takes the guide path.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == GO_HOME){
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }else{
                // The flag is written before the guide opens, so leaving the guide early still
                // counts as having seen it.
                SP_AppStatus.setIsFirstIn("true");
                Intent intent = new Intent();
                intent.setClass(mContext, GuideActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onInitView() {
        hideTitleBar();
        // An empty stored flag marks the first launch. The guide jump sets it to "true", which
        // sends every later launch to the main screen.
        if (SP_AppStatus.getIsFirstIn().equals("")) {

            mHandler.sendEmptyMessageDelayed(GO_VIEWPAGER, 1000);

        } else {

            mHandler.sendEmptyMessageDelayed(GO_HOME, 1000);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message. Without this, a splash destroyed within the
        // one-second wait would still start the next screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the user cannot leave during the delay and skip the scheduled jump.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
