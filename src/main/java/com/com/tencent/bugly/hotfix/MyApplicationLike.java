package com.com.tencent.bugly.hotfix;

import android.app.Application;

import com.evsavik.matrobbc.base.bean.UsrInfoBean;
import com.evsavik.matrobbc.base.utils.Config;
import com.evsavik.matrobbc.callback.EmptyCallback;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.kingja.loadsir.core.LoadSir;

import wss.www.ycode.cn.rxandroidlib.nodes.AppApplication;

/**
 * The application: at start it hands itself to the rxandroidlib library (preferences and log
 * path) and sets up LoadSir's empty and timeout pages; it also keeps the signed-in user.
 */
public class MyApplicationLike extends Application {

    private static MyApplicationLike instance;

    private UsrInfoBean usrInfoBean;

    public static MyApplicationLike getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppApplication.setIsDebug(Config.debug);
        AppApplication.setAppLication(this);
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new TimeoutCallback())
                .commit();
    }

    public Application getApplication() {
        return this;
    }

    /**
     * Keeps the user who just signed in.
     */
    public void save(UsrInfoBean usrInfoBean) {
        this.usrInfoBean = usrInfoBean;
    }
}
