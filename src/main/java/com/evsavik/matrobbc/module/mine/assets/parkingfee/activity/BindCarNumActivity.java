/*
 * Lists the license plates bound to a store for parking-fee payment, and lets the user pick one to
 * pay, add plates through a popup, or delete them. onInitView sets up the title bar, the list and
 * a disabled pay button. onInitData loads the store name, pay URL and plate list through the
 * presenter. Selecting a plate enables the pay button, which opens PayCarActivity with the pay URL
 * and that plate. Deleting a plate saves the remaining list and then reloads, and a "refreshCar"
 * JumpEvent also reloads.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.adapter.CarNumRecyclerViewAdapter;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.bean.CarNumBean;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.presenter.BindCarNumPresenter;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.view.CarNumPop;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BindCarNumActivity extends BaseActivity implements CarNumRecyclerViewAdapter.IonSlidingViewClickListener {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    private BindCarNumPresenter presenter;
     String carId;
    private CarNumBean carNumBean;
    /**
     * Pay page address from the latest load, passed on when the pay button is clicked.
     */
    private String url;
    /**
     * Plate strings shown in the list. Each load replaces it with the server list, and deletes and
     * the popup work on it directly.
     */
    private List<String> beans = new ArrayList<>();
    private CarNumRecyclerViewAdapter adapter;
    private CarNumPop pop;
    /**
     * Plate picked in onItemClick, sent to the pay page.
     */
    private String carNumber;
    private String storeId;
    private String matroId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carnum_bind;
    }

    @Override
    protected void onInitView() {
        presenter = new BindCarNumPresenter(this);
        // Store id sent with every query and save, and handed to the add popup.
        storeId = getIntent().getStringExtra("storeId");
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("绑定车牌号");
        tl.showRightText(true);
        tl.setRightTextContent("添加");
        tl.backShow(true);
        // The button stays disabled and grey until onItemClick enables it, so a plate must be
        // picked before paying.
        payBtn.setEnabled(false);
        payBtn.setBackgroundColor(getResources().getColor(R.color.cD8D8D8));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CarNumRecyclerViewAdapter(mContext, beans);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off, so the list changes only when onInitData runs
        // again.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        // url and carNumber are read at click time, so the pay page gets the latest load and the
        // latest selection.
        payBtn.setOnClickListener(view -> startActivity(new Intent(mContext, PayCarActivity.class).putExtra("url",url).putExtra("lpn",carNumber)));

    }

    @Override
    protected void onInitData() {
        // The cancel callback does nothing. The dialog is dismissed only by the success callback.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {

        });
        presenter.querycarlist(storeId, new MyCallBack<BaseBean<CarNumBean>>() {
            @Override
            public void callback(BaseBean<CarNumBean> obj) {
                dismissProgressDialog();
                carNumBean = obj.getData();
                nicknameTv.setText(obj.getData().getName());
                url = obj.getData().getPayUrl();
                // The adapter gets the new list only when it has entries. An empty result switches
                // the screen to the empty state instead.
                beans = obj.getData().getList();
                matroId = obj.getData().getStoreId();
                if (beans.size() > 0) {
                    payBtn.setVisibility(View.VISIBLE);
                    showEmpyt(false);
                    adapter.setData(beans);
                } else {
                    payBtn.setVisibility(View.GONE);
                    showEmpyt(true);
                }
                recyclerView.refreshComplete();
            }

            @Override
            public void failed(BaseBean<CarNumBean> obj) {

            }
        });


        // Tapping the title's right text hides the pay button while the add popup is open. The
        // popup's dismiss listener or a "refreshCar" event shows it again.
        tl.setRightClickListener(view -> {
            payBtn.setVisibility(View.GONE);
            initPop();
        });
    }
    private  void initPop(){
        // The popup receives the presenter, the current plate list, the store id and this
        // activity.
        pop = new CarNumPop(mContext, presenter, beans, storeId,this);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setAnimationStyle(R.style.anim_sku_bottom);
        pop.showAtLocation(tl, Gravity.BOTTOM, 0, 0);
        // The screen stays dimmed until the popup is dismissed or onEventMainThread receives "refreshCar".
        setBackgroundAlpha(0.7f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                payBtn.setVisibility(View.VISIBLE);
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.clickItem(position);
        carNumber = beans.get(position);
        payBtn.setEnabled(true);
        payBtn.setVisibility(View.VISIBLE);
        payBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_login));

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        final String removed = beans.remove(position);
        String carNums = "";
        for (String bean : beans) {
            carNums += bean + ",";
        }
        // The trailing comma is cut only when at least one plate remains. When none remain, "" is
        // sent, which clears the bound plates.
        if(!carNums.equals("")){
            carNums = carNums.substring(0, carNums.length() - 1);
        }else{
            carNums="";
        }


        presenter.saveCarNos(storeId, carNums, new MyCallBack<BaseBean>() {
            @Override
            public void callback(BaseBean obj) {
                if (obj.getCode().equals("0")) {
                    QmuiUtils.Tips.showTips(BindCarNumActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "操作成功", recyclerView, 1000);
                    onInitData();
                } else {
                    beans.add(position, removed);
                }
            }

            @Override
            public void failed(BaseBean obj) {
                beans.add(position, removed);
            }
        });
    }

    /**
     * Shows either the empty image and text or the list, never both.
     */
    private void showEmpyt(boolean show) {
        if (show) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有绑定哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    private void closeKeyboard() {
        // peekDecorView returns null before the window's view exists, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the XRecyclerView and drops the reference when the activity ends.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }

    }
    /**
     * Delivered on the main thread. Only the "refreshCar" message reloads the list, shows the pay
     * button and restores full opacity.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        if (event.getMessage().equals("refreshCar")) {
            onInitData();
            payBtn.setVisibility(View.VISIBLE);
            setBackgroundAlpha(1f);
        }
    }
}
