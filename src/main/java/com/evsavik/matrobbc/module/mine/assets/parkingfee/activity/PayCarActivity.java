/*
 * Shows a car payment page in a Tencent X5 WebView. The URL comes from the intent's url extra,
 * with its {lpn} placeholder replaced by the lpn extra. onInitView wires the back button and calls
 * webViewInit. webViewInit loads the URL and installs a WebViewClient that keeps navigation inside
 * the view and cancels pages with SSL errors. It also applies JavaScript, cache and zoom settings.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PayCarActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_option)
    WebView wvOption;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_pay;
    }

    @Override
    protected void onInitView() {


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the page history first and finishes the activity only when there is
                // nothing left to go back to.
                if (wvOption.canGoBack()) {
                    wvOption.goBack();
                } else {

                    finish();

                }
            }
        });
        webViewInit();

    }

    private void webViewInit() {
        String url = getIntent().getStringExtra("url");
        String lpn = getIntent().getStringExtra("lpn");

        WebSettings mWebSettings = wvOption.getSettings();
        // Both extras are required: a null url or lpn makes replace throw. Every {lpn} occurrence
        // is replaced; for example, pay?plate={lpn} with lpn AB123 becomes pay?plate=AB123.
        String finalUrl = url.replace("{lpn}",lpn);
        wvOption.loadUrl(finalUrl);
        // API 19 and above draw the view on a hardware layer; older versions use a software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            wvOption.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wvOption.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        wvOption.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                //开始加载页面


            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the link here and returning true keeps every followed link inside this
                // WebView.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A page with a certificate error is not shown, because cancel stops its load.
                sslErrorHandler.cancel();
            }
        });

        // The X5 extension can be null, so the scroll bar setting is applied only when it is
        // present.
        if (wvOption.getX5WebViewExtension() != null) {
            wvOption.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        mWebSettings.setJavaScriptEnabled(true);


        // Pages are always fetched from the network instead of the cache. Wide viewport with
        // overview mode fits the page to the screen width, and zoom is allowed with built-in
        // controls.
        wvOption.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        wvOption.getSettings().setSupportZoom(true);
        wvOption.getSettings().setBuiltInZoomControls(true);
        wvOption.getSettings().setUseWideViewPort(true);
        wvOption.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills back, title and wvOption through PayCarActivity_ViewBinding after the superclass
        // onCreate.
        ButterKnife.bind(this);
    }
}
