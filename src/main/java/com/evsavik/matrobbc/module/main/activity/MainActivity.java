/*
 * Hosts the app's five bottom tabs, swapping fragments in one container through
 * FragmentTabAdapter, which is driven by a RadioGroup. onInitView builds the fragments, wires the
 * tab listener and starts a version check. The listener sends tab 4 to a login screen when no
 * customer id is stored, and onActivityResult restores the tab that screen returns. mPage and
 * updateUiFlag are shared by onNewIntent and onResume so that an intent to the cart tab posts one
 * CartUpdateEvent. JumpEvent messages switch tabs from elsewhere, and two back presses within
 * three seconds close every activity and exit.
 */
package com.evsavik.matrobbc.module.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.com.tencent.bugly.hotfix.MyApplicationLike;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.utils.statusColor.StatusBarCompat;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.module.cart.event.CartUpdateEvent;
import com.evsavik.matrobbc.module.cart.fragment.ShoppingCartFragment;
import com.evsavik.matrobbc.module.categories.fragment.CategoriesFragment;
import com.evsavik.matrobbc.module.home.fragment.HomeNativeFragment;
import com.evsavik.matrobbc.module.main.adapter.FragmentTabAdapter;
import com.evsavik.matrobbc.module.main.bean.VersionBean;
import com.evsavik.matrobbc.module.main.presenter.MainPersenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.personalcenter.fragment.PersonalCenterFragment;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.module.store.fragment.StoreListFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

/**
 * 主界面.
 */

public class MainActivity extends BaseActivity {

    /**
     * Key of a boolean Intent extra that callers send together with page 3; onNewIntent reads it.
     */
    public static  String UPDATE_CART_EXTRA="UPDATE_CART_EXTRA";

    @BindView(R.id.fl_main_home)
    FrameLayout flMainHome;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_type)
    RadioButton rbType;
    @BindView(R.id.rb_cart)
    RadioButton rbCart;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.rg_main_column)
    RadioGroup rgMainColumn;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * A position in this list is also used as the RadioGroup child position by showTip,
     * onActivityResult and the event handler. The order is 0 home, 1 categories, 2 store list, 3
     * cart, 4 personal center.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentTabAdapter mAdapter;
    /**
     * The last tab the user was allowed to stay on; it is sent to the login screen and replaced by
     * the index read back in onActivityResult.
     */
    private int mLastSelectedIndex=0;
    private int mPage = 0;
    private Handler mHandler = new Handler();
    private MainPersenter mPersenter;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mFirstime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView() {
        StatService.setDebugOn(false);
        StatService.start(mContext);
        setmStatusBarColorAndFontColor(R.color.white, true);
        mPersenter = new MainPersenter(this);
        HomeNativeFragment f1 = new HomeNativeFragment();
        CategoriesFragment f2 = new CategoriesFragment();
        ShoppingCartFragment f3 = new ShoppingCartFragment();
        PersonalCenterFragment f4 = new PersonalCenterFragment();
        StoreListFragment f5 = new StoreListFragment();

        // The store list is added third, ahead of the cart and personal center, so the order of
        // these add calls, not the order of creation, decides the tab positions.
        mFragments.add(f1);
        mFragments.add(f2);
        mFragments.add(f5);
        mFragments.add(f3);
        mFragments.add(f4);


        mAdapter = new FragmentTabAdapter(mContext, mFragments, R.id.fl_main_home, rgMainColumn);



        mAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                // Index 4 is the personal center. When the stored customer id is empty, the login
                // screen opens instead, and mLastSelectedIndex keeps the previous tab so it can be
                // restored.
                if (index == 4 && SP_AppStatus.getCustomerId().equals("")) {
                    startLoginPager(mLastSelectedIndex,index);
                } else {
                    mLastSelectedIndex = index;
                }

                // mPage records the current tab so onNewIntent and onResume can tell whether the cart
                // (tab 3) is showing.
                mPage = index;
            }
        });
        // mPage is still 0 at this point, so start-up shows the home tab.
        showTip(mPage);
        //如果当前的手机不等于最新版本则提示否则直接进入系统
        checkVersion();
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing page extra falls back to tab 0, the home tab.
        mPage = intent.getIntExtra("page", 0);
        showTip(mPage);
        if(mPage==3) {
            // When the extra is true, the refresh is posted now and the flag makes the next
            // onResume skip its own post. Example: page=3 with the extra true gives one
            // CartUpdateEvent; without the extra, onResume posts it instead.
            updateUiFlag = intent.getBooleanExtra(UPDATE_CART_EXTRA,false);
            if(updateUiFlag){
                EventBus.getDefault().post(new CartUpdateEvent());
            }
        }
    }
    /**
     * True only between an onNewIntent that has already posted the cart refresh and the onResume
     * that follows it.
     */
    private boolean updateUiFlag;
    @Override
    protected void onResume() {
        super.onResume();
        // Any other resume while the cart tab is showing posts a refresh, once per resume.
        if(mPage==3) {
            if (updateUiFlag) {
                updateUiFlag=false;
            }else{
                EventBus.getDefault().post(new CartUpdateEvent());
            }
        }
    }




    /**
     * Switches the fragment and checks the matching radio button so the bar and the content agree;
     * an index outside the group's children makes getChildAt return null.
     */
    private void showTip(int page) {

        mAdapter.showTab(page);
        RadioButton radioButton = (RadioButton) rgMainColumn.getChildAt(page);
        radioButton.setChecked(true);
    }


    private void checkVersion() {

        // The same literal is sent as the second argument and compared below, so the dialog
        // appears only when the response's code is larger. Example: a code of 1010002 shows it,
        // while 1010001 does not.
        mPersenter.verupgrade("0", String.valueOf(1010001), new MyCallBack<VersionBean>() {
            @Override
            public void callback(VersionBean obj) {
                if (1010001 < obj.getData().getCode()) {
                    final String url = obj.getData().getDownloadUrl();
                    AlertDialogUtils.showUpdateVersionDialog(mContext, obj.getData().getIsForce(),
                            obj.getData().getName(), obj.getData().getContent(), new AlertDialogUtils.EventCallBack() {
                                @Override
                                public void ok() {
                                    // Opens the download URL with whatever handles ACTION_VIEW and
                                    // finishes this activity; cancel does nothing here, and the
                                    // force flag is only passed to the dialog helper.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                }
                            });


                }

            }

            @Override
            public void failed(VersionBean obj) {

            }
        });
    }

    public void setStatusColor(int color, boolean isDarkIcon) {

        StatusBarCompat.setStatusBarColor(this, color, isDarkIcon);
    }

    private void startLoginPager(int selectIndex,int index) {

                // Request code 1 is the one onActivityResult checks; both the previous tab and the
                // requested tab travel as extras.
                startActivityForResult(new Intent(mContext, LoginAndRegisterActivity.class).putExtra("lastSelectedIndex",selectIndex).putExtra("index",index), 1);

    }

    //toast
    private Toast toast = Toast.makeText(MyApplicationLike.getInstance().getApplication(), "再点一次退出示例商城", Toast.LENGTH_SHORT);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, or one more than 3000 ms after the last toast, shows the toast and
        // restarts the window; a second press inside the window closes every tracked activity and
        // exits the process 100 ms later. Example: presses at 10000 and 12000 ms exit, while
        // presses at 10000 and 14000 ms only show the toast again. Repeated events from a held key
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long mSecondtime = System.currentTimeMillis();
            if (mSecondtime - mFirstime > 3 * 1000) {
                toast.show();
                mFirstime = System.currentTimeMillis();
            } else {
                toast.cancel();
                ActivityManager.getAppManager().finishAllActivity();
                mHandler.postDelayed(() -> System.exit(0), 100);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1 restores a tab; the index comes from the extra
        // named mLastSelectedIndex and defaults to 0.
        if (resultCode == RESULT_OK&&requestCode==1) {
            mLastSelectedIndex=data.getIntExtra("mLastSelectedIndex", 0);
            mAdapter.showTab(mLastSelectedIndex);
            RadioButton radioButton = (RadioButton) rgMainColumn.getChildAt(mLastSelectedIndex);
            radioButton.setChecked(true);
            // Tabs 0 to 2 get a white bar with the flag true; tabs 3 and 4 get a black bar with
            // the flag false.
            if (mLastSelectedIndex == 0 || mLastSelectedIndex == 1||mLastSelectedIndex==2) {
                setmStatusBarColorAndFontColor(R.color.white, true);
            } else {
                setmStatusBarColorAndFontColor(R.color.black, false);
            }

        }
    }

    /**
     * Delivered on the main thread. Each known message switches the tab, and only logout also
     * resets mLastSelectedIndex to 0, so a later login redirect falls back to home.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event){

        if (event.getMessage().equals("logout")) {
            mLastSelectedIndex=0;
            mAdapter.showTab(0);
            RadioButton radioButton = (RadioButton) rgMainColumn.getChildAt(0);
            radioButton.setChecked(true);
        }
        if (event.getMessage().equals("goCart")) {
            mAdapter.showTab(3);
            RadioButton radioButton = (RadioButton) rgMainColumn.getChildAt(3);
            radioButton.setChecked(true);
        }
        if (event.getMessage().equals("goHome")) {
            mAdapter.showTab(0);
            RadioButton radioButton = (RadioButton) rgMainColumn.getChildAt(0);
            radioButton.setChecked(true);
        }


        if(event.getMessage().equals("goMine")){
            showTip(4);
        }


    }

}
