/*
 * Shows a product's description as HTML in a WebView and opens the product detail screen when the
 * user taps it without dragging. The goods id comes from the arguments that getInstance builds. It
 * is read in onInitView and passed to StoreWebPresenter.goodsDesc, whose callback configures the
 * WebView and loads the returned HTML. A touch listener uses the DownX/DownY and moveX/moveY
 * fields across one gesture to tell a tap from a scroll. The presenter must exist before initData
 * runs, and onInitData and onNetReload both run the same request again.
 */
package com.evsavik.matrobbc.module.store.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.store.bean.GoodsDetailBean;
import com.evsavik.matrobbc.module.store.presenter.StoreWebPresenter;
import com.evsavik.matrobbc.utils.GestureListener;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class StoreWebFragment extends BaseFragment {
    private WebView storeWebview;
    private StoreWebPresenter presenter;
    private WebViewClient client;
    private String goodsId;
    /**
     * Last touch position, updated on every move so each step measures only the distance since the
     * previous event.
     */
    private double DownX,DownY;
    /**
     * Total path length per axis for the current gesture, reset on each ACTION_DOWN; the += of a
     * double narrows each step to int, so a 5.7 px step adds 5.
     */
    private int moveX,moveY;
    /**
     * Time of the last ACTION_DOWN in milliseconds.
     */
    private long currentMS;
    private LinearLayout layout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitView(View rootView) {
        storeWebview = (WebView) rootView.findViewById(R.id.store_webview);
        layout = (LinearLayout) rootView.findViewById(R.id.rl_guide);
        // Arguments survive fragment recreation, so the id is read again here rather than relying
        // only on the field set in getInstance.
        if (getArguments() != null) {
            goodsId = getArguments().getString("goods_id");
        }

        // Created before initData, which calls into it right away.
        presenter = new StoreWebPresenter(this);
        initData();

        // 轻触(移动距离很小)时打开商品详情
        storeWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isNext = false;
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        DownX = event.getX();
                        DownY = event.getY();
                        moveX = 0;
                        moveY = 0;
                        currentMS = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Summing absolute steps counts back-and-forth motion too: 15 px right
                        // then 15 px left gives moveX 30 even though the finger ends where it
                        // started.
                        moveX +=Math.abs(event.getX()-DownX) ;
                        moveY += Math.abs(event.getY()-DownY);
                        DownX = event.getX();
                        DownY = event.getY();

                        break;

                    case MotionEvent.ACTION_UP:
                        long moveTime = System.currentTimeMillis() - currentMS;
                        // A tap needs total movement under 20 px on both axes; moveX 12 with moveY
                        // 25 counts as a scroll, so nothing opens.
                        if(!(moveX < 20 && moveY < 20)){
                            break;
                        }
                        isNext = true;
                        startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id",goodsId));
                        break;
                    default:
                        break;
                }
                // Returning false for down, move and non-tap up events lets the WebView handle
                // them itself, so scrolling and zoom keep working; true on a tap consumes the up
                // event.
                return isNext;
            }
        });



    }


    private void initData(){
        //商品描述 回调
        presenter.goodsDesc(goodsId,new MyCallBack<BaseBean<GoodsDetailBean>>() {
            @Override
            public void callback(BaseBean<GoodsDetailBean> o) {
                mBaseLoadService.showSuccess();
                String desc = o.getData().getDesc();
                // These settings are applied again on every successful response, so repeated loads
                // from onInitData or onNetReload end with the same configuration.
                storeWebview.setLayerType(WebView.LAYER_TYPE_NONE, null);
                storeWebview.getSettings();
                storeWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK );//设置WebView的缓存模式
                storeWebview.getSettings().setSupportZoom(true);          //支持缩放
                storeWebview.getSettings().setBuiltInZoomControls(false);   //隐藏缩放按钮
                storeWebview.getSettings().setUseWideViewPort(false);
                storeWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm
                        .SINGLE_COLUMN);// 支持内容重新布局
                storeWebview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                storeWebview.getSettings().setAllowFileAccess(false);// 禁止访问文件

                String  html="";
                html=html+desc;
                //参数分别表示 基本URL ，需要加载的数据，数据类型，数据格式，URL历史记录
                storeWebview.loadDataWithBaseURL(null, ""+html, "text/html", "utf-8", null);

            }

            @Override
            public void failed(BaseBean<GoodsDetailBean> o) {

            }
        });

    }

    /**
     * The id is set both on the field and in the arguments bundle; the bundle copy is what
     * onInitView reads after recreation.
     */
    public static StoreWebFragment getInstance(String goodsId) {
        StoreWebFragment fragment = new StoreWebFragment();
        fragment.goodsId = goodsId;
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_store;
    }

    @Override
    protected void onInitData() {
        initData();
    }

    @Override
    protected void onNetReload(View v) {
        initData();
    }

    /**
     * Shows a short toast on a left or right swipe, then returns whatever GestureListener returns.
     */
    private class MyGestureListener extends GestureListener{
        public MyGestureListener(Context context) {
            super(context);
        }

        @Override
        public boolean left() {
            ToastUtil.showShort(mContext,"滑动");
            return super.left();
        }

        @Override
        public boolean right() {
            ToastUtil.showShort(mContext,"滑动");
            return super.right();
        }
    }
}
