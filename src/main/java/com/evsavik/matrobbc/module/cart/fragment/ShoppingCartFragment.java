/*
 * Shows the user's cart grouped by store. An outer list has one row per store, and each row holds
 * an inner list of that store's SKUs. Selection is kept as flags on the beans in storeList, which
 * both adapters read and write. After every change, showTotalPrice recomputes the total and the
 * checkout count from those flags. The edit toggle, using a tag on cartTvEdit, switches between
 * the checkout bar (llCheckAll) and the delete bar (llDelete), and each switch clears all
 * selection. Checkout, delete and move-to-follow each walk the same flags and send selected cart
 * ids to the presenter as one comma-joined string.
 */
package com.evsavik.matrobbc.module.cart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.cart.bean.CartInfoBean;
import com.evsavik.matrobbc.module.cart.presenter.ShoppingCartPresenter;
import com.evsavik.matrobbc.module.cart.view.CartAddSubView;
import com.evsavik.matrobbc.module.cart.view.CartPopUpWindow;
import com.evsavik.matrobbc.module.cart.view.YouHuiJuanPopupWindow;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.module.store.activity.StoreHomeActivity;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class ShoppingCartFragment extends BaseFragment {
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_cart_tobuy)
    TextView tvEmptyCartTobuy;
    @BindView(R.id.ll_empty_shopcart)
    LinearLayout llEmptyShopcart;
    @BindView(R.id.tv_shopcart_total)
    TextView tvShopcartTotal;
    @BindView(R.id.btn_check_out)
    Button btnCheckOut;
    @BindView(R.id.btn_focus_on_id)
    Button btnFocusOnId;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.cart_recycleView)
    RecyclerView cartRecycleView;
    @BindView(R.id.cart_tv_edit)
    TextView cartTvEdit;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.checkbox_all_container)
    LinearLayout checkboxAllContainer;
    @BindView(R.id.ll_check_all)
    LinearLayout llCheckAll;
    @BindView(R.id.delete_cb_all_container)
    LinearLayout deleteCbAllContainer;
    private ShoppingCartPresenter presenter;
    /**
     * Tag values stored on cartTvEdit. onViewClicked casts the tag to int, so one of these must be
     * set before the first click; updateUiData, initEvent and the delete and move-to-follow
     * branches set it.
     */
    private static final int ACTION_EDIT = 1;
    private static final int ACTION_COMPLATE = 2;
    private StoreAadapter storeAadapter;
    /**
     * The same list object is handed to the outer adapter through setNewData, so it is cleared and
     * refilled in place rather than replaced. Selection state lives in the isSelect flags of its
     * store and SKU beans.
     */
    private List<CartInfoBean.ListBean> storeList = new ArrayList<>();
    private List<CartInfoBean.ListBean.SkusBean> skusBeans =new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.delete_cb_all)
    CheckBox deleteCbAll;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * A new popup is built on every coupon tap in initPop; the field only keeps the latest one.
     */
    private YouHuiJuanPopupWindow youhuijuanPopupWindow;
    private CartInfoBean cartInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onInitView(View rootView) {
        // Only the adapter and presenter are created here; data arrives later from onResume's
        // refresh.
        storeAadapter = new StoreAadapter(R.layout.item_cart_layout);
        presenter = new ShoppingCartPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        cartRecycleView.setLayoutManager(mLayoutManager);
        cartRecycleView.setAdapter(storeAadapter);
        //做局部刷新时需要关闭条目动画
        ((SimpleItemAnimator) cartRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With no animator, the many notifyDataSetChanged calls after checkbox taps rebind rows in
        // place instead of cross-fading them.
        cartRecycleView.setItemAnimator(null);
        //全选布局点击事件
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean is = checkboxAll.isChecked();
                for (int i = 0; i < storeList.size(); i++) {
                    storeList.get(i).setSelect(is);
                    //遍历所有店铺中的商品
                    for (int j = 0; j < storeList.get(i).getSkus().size(); j++) {
                        storeList.get(i).getSkus().get(j).setSelect(is);
                    }
                }
                showTotalPrice();
                storeAadapter.notifyDataSetChanged();
            }
        });
        // Same cascade as the checkout-bar select-all, for the delete bar. The store and SKU click
        // handlers keep both select-all boxes in step, so either one reflects the shared flags.
        deleteCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean is = deleteCbAll.isChecked();
                for (int i = 0; i < storeList.size(); i++) {
                    storeList.get(i).setSelect(is);
                    //遍历所有店铺中的商品
                    for (int j = 0; j < storeList.get(i).getSkus().size(); j++) {
                        storeList.get(i).getSkus().get(j).setSelect(is);
                    }
                }
                showTotalPrice();
                storeAadapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onInitData() {

    }

    /**
     * Retry from the base fragment's load-state page reruns the same cart request.
     */
    @Override
    protected void onNetReload(View v) {
        presenterGetDataFromServer();
    }


    @OnClick({R.id.btn_delete, R.id.cart_tv_edit, R.id.btn_check_out, R.id.btn_focus_on_id, R.id.tv_empty_cart_tobuy})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            // deleteHandleCommitToServer must run before checkAll_None, because it collects ids
            // from the selection flags that checkAll_None then clears. The bar returns to edit
            // mode at once, without waiting for the async delete result.
            case R.id.btn_delete:
                //数据发到服务端，刷新界面
                deleteHandleCommitToServer();
                cartTvEdit.setTag(ACTION_EDIT);
                cartTvEdit.setText("编辑");
                llDelete.setVisibility(View.GONE);
                llCheckAll.setVisibility(View.VISIBLE);
                checkAll_None();
                break;
            case R.id.cart_tv_edit:
                // The tag is an Integer holding ACTION_EDIT or ACTION_COMPLATE. ACTION_EDIT means
                // the bar currently offers editing, so a click enters delete mode; any other value
                // returns to checkout mode.
                int action = (int) v.getTag();
                if (action == ACTION_EDIT) {
                    v.setTag(ACTION_COMPLATE);
                    cartTvEdit.setText("确定");
                    llCheckAll.setVisibility(View.GONE);
                    llDelete.setVisibility(View.VISIBLE);
                    checkAll_None();
                } else {
                    v.setTag(ACTION_EDIT);
                    cartTvEdit.setText("编辑");
                    llDelete.setVisibility(View.GONE);
                    llCheckAll.setVisibility(View.VISIBLE);
                    checkAll_None();
                }
                // Either branch makes a bar visible again, so an empty cart has to restore the
                // empty layout afterwards.
                if (storeList.size() == 0) {
                    showEmpty(true);
                }
                break;
            case R.id.btn_check_out:
                //未登录,跳转到登录
                if (isLogin()) {
                    checkOutHandle();
                } else {
                    //未登录
                    startActivity(new Intent(mContext, LoginAndRegisterActivity.class));

                }
                break;
            case R.id.btn_focus_on_id:
                //移入关注 未登录,跳转到登录
                if (isLogin()) {
                    // These goods ids only decide whether to open the confirm popup. removeFocusOn
                    // collects the ids again when the user confirms, reading whatever is selected
                    // at that moment.
                    List<String> checkedGoodsIds = new ArrayList<>();
                    if (storeList != null && storeList.size() > 0) {
                        for (int i = 0; i < storeList.size(); i++) {
                            List<CartInfoBean.ListBean.SkusBean> bean = storeList.get(i).getSkus();
                            for (int j = 0; j < bean.size(); j++) {
                                if (bean.get(j).isSelect()) {
                                    checkedGoodsIds.add("" + bean.get(j).getGoodsId());
                                }
                            }
                        }
                    }
                    if (checkedGoodsIds.size() > 0) {
                        CartPopUpWindow popupWindow = new CartPopUpWindow(this);
                        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  //设置当键盘出现时的模式
                        popupWindow.showAtLocation(cartRecycleView, Gravity.BOTTOM, 0, 0);
                        //底部弹出,关注只有一个回调
                        popupWindow.setPopUpWindowItemClickListener(() ->
                            //关注点击事件
                            removeFocusOn()
                        );
                    } else {
                        // Shown when nothing is selected; the popup is not opened.
                        QmuiUtils.Tips.showTips(getActivity(), QMUITipDialog.Builder.ICON_TYPE_INFO, "请先选择商品", cartRecycleView, 1500L);
                    }
                } else {
                    //未登录
                    startActivity(new Intent(mContext, LoginAndRegisterActivity.class));

                }
                break;
            case R.id.tv_empty_cart_tobuy:
                EventBus.getDefault().post(new JumpEvent("logout"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fields survive while the view is hidden, so returning to the tab first resets selection
        // and bars on the old data before the new load replaces it.
        if (storeList != null && storeAadapter != null) {
            //恢复初始状态  全不选 编辑
            checkAll_None();
            if (storeList.size() == 0) {
                //隐藏
                showEmpty(true);
            } else {
                llDelete.setVisibility(View.GONE);
                llCheckAll.setVisibility(View.VISIBLE);
            }
        }
        // Starts the pull-to-refresh animation programmatically so the cart reloads on every
        // resume. Load-more is switched off because the whole cart comes in one request.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        // The listener is set again on each resume, and it reloads the same way as onNetReload.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenterGetDataFromServer();
            }
        });
    }


    //是否登录
    private boolean isLogin() {
        // Logged in simply means a non-empty stored customer id; no server check is made.
        return !StringUtils.isEmpty(SP_AppStatus.getCustomerId());
    }

    public void presenterGetDataFromServer() {
        // On success, the refresh indicator is closed with a 500 ms delay, the list is rebuilt,
        // and selection is reset so every load starts fully unselected in checkout mode. On
        // failure, the empty layout is shown, so a failed request looks the same as an empty cart.
        presenter.getCartGoodsListInfo(new MyCallBack<BaseBean<CartInfoBean>>() {
            @Override
            public void callback(BaseBean<CartInfoBean> obj) {
                mBaseLoadService.showSuccess();
                refreshLayout.finishRefresh(500);
                // updateUiData handles a null or empty list, but getData() itself is dereferenced
                // here, so the response must carry a data object.
                updateUiData(obj.getData().getList());
                if (storeList != null && storeAadapter != null) {
                    //恢复初始状态  全不选 编辑
                    checkAll_None();
                    if (storeList.size() == 0) {
                        //隐藏
                        showEmpty(true);
                    }else{
                        llDelete.setVisibility(View.GONE);
                        llCheckAll.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void failed(BaseBean<CartInfoBean> obj) {
                refreshLayout.finishRefresh();
                //数据为空显示空布局
                showEmpty(true);
            }
        });
    }

    /**
     * 结算处理
     */
    private void checkOutHandle() {
        // Collects SKUs that are selected and have codeX 0. Selected SKUs with any other code are
        // skipped without notice, and if nothing is left the "select goods" tip appears instead.
        // The cart ids are joined with commas, for example ids 11, 12 and 13 give "11,12,13" and a
        // single id 11 gives "11", and sent to buyNowFromChecked.
        List<CartInfoBean.ListBean.SkusBean> checkedList = new ArrayList<>();
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                List<CartInfoBean.ListBean.SkusBean> bean = storeList.get(i).getSkus();
                for (int j = 0; j < bean.size(); j++) {
                    //未选中的商品不添加
                    if (bean.get(j).isSelect()) {
                        //是否异常
                        if (bean.get(j).getCodeX() == 0) {
                            checkedList.add(bean.get(j));
                        }
                    }
                }
            }
        }

        StringBuilder sb = new StringBuilder();

        if (checkedList.size() > 0) {
            //上传数据到服务器
            int size = checkedList.size();
            if (size == 1) {
                sb.append(checkedList.get(0).getCartId());
            } else {
                for (int i = 0; i < size; i++) {
                    if (i == size - 1) {
                        sb.append(checkedList.get(i).getCartId());
                    } else {
                        sb.append(checkedList.get(i).getCartId() + ",");
                    }
                }
            }
            if (sb.length() > 0) {
                presenter.buyNowFromChecked(sb.toString(), new MyCallBack<BaseBean<OderPayBean>>() {
                    @Override
                    public void callback(BaseBean<OderPayBean> obj) {
                        // Only a "0" code opens the payment page; any other code reaching callback
                        // does nothing visible. Transport or server failures show the server
                        // message as a tip.
                        if (obj.getCode().equals("0")) {
                            //结算成功，跳转到结算页面
                            orderCommitSuccess(obj.getData());

                        }
                    }

                    @Override
                    public void failed(BaseBean<OderPayBean> obj) {
                        QmuiUtils.Tips.showTips(getContext(), QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), getView(), 1500L);
                    }
                });

            }
        } else {
            QmuiUtils.Tips.showTips(getActivity(), QMUITipDialog.Builder.ICON_TYPE_INFO, "请先选择商品", cartRecycleView, 1500L);
        }
    }

    /**
     * 提交订单成功，跳转到支付页面
     */
    private void orderCommitSuccess(OderPayBean oderPayBean) {
        // The order data is passed to OderPayActivity through a static setter instead of the
        // Intent, so it must be set before the activity starts.
        OderPayActivity.DataInit.setData(oderPayBean);
        startActivity(new Intent(getContext(), OderPayActivity.class));
    }

    private void removeFocusOn() {
        // Goods ids and cart ids are filled in the same loop, so index i in both lists refers to
        // the same SKU and the two joined strings line up. For example, selected SKUs (goods 5,
        // cart 11) and (goods 7, cart 12) give "5,7" and "11,12". Unlike checkout, SKUs with a
        // non-zero codeX are included.
        StringBuilder goodsSb = new StringBuilder();
        StringBuilder cartSb = new StringBuilder();
        List<String> checkedGoodsIds = new ArrayList<>();
        List<String> checkedCartIds = new ArrayList<>();
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                List<CartInfoBean.ListBean.SkusBean> bean = storeList.get(i).getSkus();
                for (int j = 0; j < bean.size(); j++) {
                    if (bean.get(j).isSelect()) {
                        checkedGoodsIds.add("" + bean.get(j).getGoodsId());
                        checkedCartIds.add("" + bean.get(j).getCartId());
                    }
                }
            }
        }
        if (checkedGoodsIds.size() > 0 && checkedCartIds.size() > 0) {
            if (checkedGoodsIds.size() == 1) {
                goodsSb.append(checkedGoodsIds.get(0));
                cartSb.append(checkedCartIds.get(0));
            } else {
                for (int i = 0; i < checkedGoodsIds.size(); i++) {
                    if (i == checkedGoodsIds.size() - 1) {
                        goodsSb.append(checkedGoodsIds.get(i));
                        cartSb.append(checkedCartIds.get(i));
                    } else {
                        goodsSb.append(checkedGoodsIds.get(i) + ",");
                        cartSb.append(checkedCartIds.get(i) + ",");
                    }
                }
            }

            if (goodsSb.length() > 0) {
                // No callback is passed, so nothing here reloads the list after the move. The
                // reset below runs straight away, whatever the request's outcome.
                presenter.removeToFocusOn(goodsSb.toString(), cartSb.toString());
            }
        }
        //编辑状态还原为初始状态
        cartTvEdit.setTag(ACTION_EDIT);
        cartTvEdit.setText("编辑");
        llDelete.setVisibility(View.GONE);
        llCheckAll.setVisibility(View.VISIBLE);
        checkAll_None();
        storeAadapter.notifyDataSetChanged();
    }

    /**
     * 删除处理-请求服务器
     */
    private void deleteHandleCommitToServer() {
        // Collects the cart id of every selected SKU, whatever its codeX, and joins them with
        // commas in store-then-SKU order, for example "11,12". With nothing selected, it only
        // shows the "select goods" tip.
        StringBuilder sb = new StringBuilder();
        List<Long> checkedCartIds = new ArrayList<>();
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                List<CartInfoBean.ListBean.SkusBean> bean = storeList.get(i).getSkus();
                for (int j = 0; j < bean.size(); j++) {
                    if (bean.get(j).isSelect()) {
                        checkedCartIds.add(bean.get(j).getCartId());
                    }
                }
            }
        }
        if (checkedCartIds.size() > 0) {
            //上传数据到服务器
            if (checkedCartIds.size() == 1) {
                sb.append(checkedCartIds.get(0));

            } else {
                for (int i = 0; i < checkedCartIds.size(); i++) {
                    if (i == checkedCartIds.size() - 1) {
                        sb.append(checkedCartIds.get(i));
                    } else {
                        sb.append(checkedCartIds.get(i) + ",");
                    }
                }
            }

            if (sb.length() > 0) {
                presenter.removeCartGoodsListFromChecked(sb.toString(), new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        // A "0" code reloads the cart from the server, and that reload also resets
                        // selection. Any other code shows the server message as a failure tip and
                        // leaves the list as it was.
                        if (obj.getCode().equals("0")) {
                            //重新请求数据刷新界面
                            presenterGetDataFromServer();
                        } else {
                            QmuiUtils.Tips.showTips(getActivity(), QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), cartRecycleView, 1500L);
                        }
                    }

                    @Override
                    public void failed(BaseBean obj) {
                    }
                });
            }
        } else {
            QmuiUtils.Tips.showTips(getActivity(), QMUITipDialog.Builder.ICON_TYPE_INFO, "请先选择商品", cartRecycleView, 1500L);
        }
    }


    /**
     * 更新UI数据
     */
    private void updateUiData(List<CartInfoBean.ListBean> list) {

        // A non-empty list puts the screen into checkout mode with the edit label showing.
        // Clearing and refilling storeList keeps the adapter's list reference valid. llCheckAll's
        // visibility is not changed here; the caller of presenterGetDataFromServer sets it after
        // this returns.
        if (list != null && list.size() > 0) {
            //隐藏空布局
            llEmptyShopcart.setVisibility(View.GONE);
            cartTvEdit.setVisibility(View.VISIBLE);
            cartTvEdit.setTag(ACTION_EDIT);
            cartTvEdit.setText("编辑");
            llDelete.setVisibility(View.GONE);
            checkboxAllContainer.setVisibility(View.VISIBLE);
            if (storeList.size() > 0) {
                storeList.clear();
            }
            storeList.addAll(list);

            // After this loop, skusBeans holds the SKU list of the last store only.
            for (int i=0;i<storeList.size();i++){
                skusBeans=storeList.get(i).getSkus();
            }
            storeAadapter.setNewData(storeList);
            // Scrolls back to the first store so a reload does not leave the list scrolled to old
            // rows.
            cartRecycleView.scrollToPosition(0);
            showTotalPrice();

        } else {
            // The adapter is told about the cleared list before the empty layout covers it, so no
            // stale store rows remain underneath.
            storeList.clear();
            storeAadapter.notifyDataSetChanged();
            showEmpty(true);
        }
        // The tag is set on both branches, so the int cast in onViewClicked has a value even after
        // an empty load.
        initEvent();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the view from getLayoutId; the @BindView fields are bound to it
        // here and are usable only until onDestroyView unbinds them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
       unbinder=ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑控件
        unbinder.unbind();
    }

    /**
     * Each bind builds a new inner GoodsAdapter for that store's SKUs. Any notifyDataSetChanged on
     * this adapter therefore rebuilds every inner list from the current flags.
     */
    class StoreAadapter extends BaseQuickAdapter<CartInfoBean.ListBean, BaseViewHolder> {

        StoreAadapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartInfoBean.ListBean item) {
            //是否有优惠券
            if (item.getCoupons().size() > 0) {
                helper.getView(R.id.receive_tv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.receive_tv).setVisibility(View.GONE);
            }
            helper.getView(R.id.receive_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //已登录弹出优惠券弹窗,未登录跳转到登录
                    if (isLogin()) {
                        // The adapter position is read at click time, so the popup gets the
                        // coupons of the store currently bound to this row.
                        initPop(helper.getAdapterPosition());
                    } else {
                        //未登录
                        startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                    }

                }
            });
            helper.setText(R.id.cb_store_tv, item.getStoreName()).setOnClickListener(R.id.cb_store_tv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, StoreHomeActivity.class).putExtra("storeId",""+item.getStoreId()));
                }
            });
            CheckBox cbShop = helper.getView(R.id.store_cb);
            // The checkbox state is set from the store flag before the click listener is attached.
            // setChecked does not fire an OnClickListener, so rebinding never triggers the cascade
            // below.
            cbShop.setChecked(item.isSelect());
            cbShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A store tap copies the box state to the store and all its SKUs. The global
                    // boxes are then checked only if every store flag is true; for example, with
                    // store A selected and store B not, both select-all boxes end unchecked.
                    storeList.get(helper.getAdapterPosition()).setSelect(cbShop.isChecked());
                    for (int i = 0; i < storeList.get(helper.getAdapterPosition()).getSkus().size(); i++) {
                        storeList.get(helper.getAdapterPosition()).getSkus().get(i).setSelect(cbShop.isChecked());
                    }
                    List<Boolean> list = new ArrayList<>();
                    for (int i = 0; i < storeList.size(); i++) {
                        list.add(storeList.get(i).isSelect());
                    }
                    if (list.contains(false)) {
                        checkboxAll.setChecked(false);
                        deleteCbAll.setChecked(false);
                    } else {
                        checkboxAll.setChecked(true);
                        deleteCbAll.setChecked(true);
                    }
                    showTotalPrice();
                    // The full rebind recreates the inner adapters, so every SKU checkbox in this
                    // store shows the new flag.
                    notifyDataSetChanged();
                }
            });
            // 设置内嵌的RecyclerView
            RecyclerView rvGoods = helper.getView(R.id.recycler_view);
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
            //关闭动画
            rvGoods.setItemAnimator(null);
            // The store's position at bind time is captured so the inner row handlers can index
            // storeList[position].getSkus().
            GoodsAdapter goodsAp = new GoodsAdapter(R.layout.item_cart, helper.getAdapterPosition());
            rvGoods.setAdapter(goodsAp);
            goodsAp.setNewData(item.getSkus());
        }
    }

    /**
     * Opens the coupon sheet for the given store and dims the window to half opacity. Nothing in
     * this method restores the alpha.
     */
    private void initPop(int position) {

        youhuijuanPopupWindow = new YouHuiJuanPopupWindow(this, presenter, storeList.get(position).getCoupons());
        //设置弹窗内键盘内容与布局动态调节
        youhuijuanPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  //设置当键盘出现时的模式
        youhuijuanPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
        youhuijuanPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole hosting activity window, so mContext must be an Activity
        // or the cast fails.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 底部展示价格
     */
    private void showTotalPrice() {
        tvShopcartTotal.setText("\u00A5" +" "+ PriceUtils.priceThousandAddComma(getTotalPrice(), true));
        int selectedTotal = 0;
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                List<CartInfoBean.ListBean.SkusBean> skusBeans = storeList.get(i).getSkus();
                for (int j = 0; j < skusBeans.size(); j++) {
                    if (skusBeans.get(j).isSelect()) {
                        //商品状态是否是normal
                        if (skusBeans.get(j).getCodeX() == 0) {
                            selectedTotal++;
                        }
                    }
                }
            }
            btnCheckOut.setText("结算(" + selectedTotal + ")");
        }
    }

    /**
     * 计算总价
     */
    private String getTotalPrice() {
        // For each selected SKU with codeX 0, the unit price is adjustPrice when that is
        // non-empty, otherwise price, multiplied by num and added to sum. For example, price
        // "10.5" times 3 plus adjustPrice "8" times 2 gives 47.5, formatted "47.50". A price
        // string that is not a number makes Double.valueOf throw NumberFormatException.
        double totalPrice = 0;
        double sum = 0;
        for (int i = 0; i < storeList.size(); i++) {
            List<CartInfoBean.ListBean.SkusBean> skusBeans = storeList.get(i).getSkus();
            for (int j = 0; j < skusBeans.size(); j++) {
                CartInfoBean.ListBean.SkusBean bean = skusBeans.get(j);
                if (bean.isSelect()) {
                    //是否有异常
                    if (bean.getCodeX() == 0) {
                        if (StringUtils.isEmpty(bean.getAdjustPrice())) {
                            totalPrice = Double.valueOf(bean.getPrice());
                        } else {
                            totalPrice = Double.valueOf(bean.getAdjustPrice());
                        }
                        totalPrice = totalPrice*bean.getNum();
                        sum += totalPrice;
                    }
                }
            }
        }
        // The "0.00" pattern always yields two decimals, and DecimalFormat rounds half-even by
        // default.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(sum);
    }

    /**
     * 全不选并恢复默认值
     */
    private void checkAll_None() {
        // Clears every store and SKU flag, unchecks both select-all boxes, and writes a zero total
        // and a zero count directly without calling showTotalPrice. On an empty list nothing is
        // touched, including the labels.
        if (storeList != null && storeList.size() > 0) {
            for (int i = 0; i < storeList.size(); i++) {
                storeList.get(i).setSelect(false);
                List<CartInfoBean.ListBean.SkusBean> skusBeans = storeList.get(i).getSkus();
                for (int j = 0; j < skusBeans.size(); j++) {
                    skusBeans.get(j).setSelect(false);
                }
                storeAadapter.notifyDataSetChanged();
            }
            checkboxAll.setChecked(false);
            deleteCbAll.setChecked(false);
            tvShopcartTotal.setText("\u00A50.00");
            btnCheckOut.setText("结算(" + 0 + ")");
        }
    }

    /**
     * 是否购物车为空
     */
    private void showEmpty(boolean isEmpty) {
        // When isEmpty is true, the empty layout shows and the edit label and both bars are
        // hidden, so no edit or checkout action is reachable on an empty cart.
        if (isEmpty) {
            llEmptyShopcart.setVisibility(View.VISIBLE);
            llCheckAll.setVisibility(View.GONE);
            cartTvEdit.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            llCheckAll.setVisibility(View.GONE);
        } else {
            llEmptyShopcart.setVisibility(View.GONE);
            llCheckAll.setVisibility(View.VISIBLE);
            cartTvEdit.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        cartTvEdit.setTag(ACTION_EDIT);
    }

    /**
     * Binds one SKU row of the store at positionStore. Quantity changes go to the server, and row
     * taps update the shared selection flags and both adapters.
     */
    class GoodsAdapter extends BaseQuickAdapter<CartInfoBean.ListBean.SkusBean, BaseViewHolder> {
        private int positionStore;

        GoodsAdapter(int layoutResId, int positionShop) {
            super(layoutResId);
            this.positionStore = positionShop;
        }

        @Override
        protected void convert(BaseViewHolder helper, CartInfoBean.ListBean.SkusBean item) {
            // A fixed image-processing query string is appended to the SKU image URL before
            // loading it into the row.
            ImageUtils.loadImage(mContext, item.getSkuImg() + "?x-image-process=image/resize,w_392", (ImageView) helper.getView(R.id.iv_gov));
            CartAddSubView cartAddSubView = helper.getView(R.id.numberAddSubView);
            LinearLayout activity_layout = helper.getView(R.id.activity_layout);
            LinearLayout activity_layout2 = helper.getView(R.id.activity_layout2);
            LinearLayout activity_layout3 = helper.getView(R.id.activity_layout3);
            helper.setText(R.id.cart_brandName_id, "" + item.getBrandName());
            helper.setText(R.id.tv_product_name_id, "" + item.getSkuName());
            helper.setText(R.id.cart_sku_id, "" + item.getSpecs());
            // Uses the same price rule as getTotalPrice, adjustPrice when present and otherwise
            // price, so the row price matches what the total adds up.
            if (StringUtils.isEmpty(item.getAdjustPrice())) {
                helper.setText(R.id.tv_price_gov, "\u00A5" + "  " + PriceUtils.priceThousandAddComma(item.getPrice(), true));
            } else {
                helper.setText(R.id.tv_price_gov, "\u00A5" + "  " + PriceUtils.priceThousandAddComma(item.getAdjustPrice(), true));
            }
            // Only the first three promotions are shown, each in its own fixed layout; any further
            // entries are not displayed.
            if (item.getPromotionInfo().size() > 0) {
                if (item.getPromotionInfo().size() > 0) {
                    activity_layout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.promotion_tv, "" + item.getPromotionInfo().get(0).getMobileTag());
                    helper.setText(R.id.youhuihuodong_content, "" + item.getPromotionInfo().get(0).getTitle());
                }
                if (item.getPromotionInfo().size() > 1) {
                    activity_layout2.setVisibility(View.VISIBLE);
                    helper.setText(R.id.promotion_tv2, "" + item.getPromotionInfo().get(1).getMobileTag());
                    helper.setText(R.id.youhuihuodong_content2, "" + item.getPromotionInfo().get(1).getTitle());
                }
                if (item.getPromotionInfo().size() > 2) {
                    activity_layout3.setVisibility(View.VISIBLE);
                    helper.setText(R.id.promotion_tv3, "" + item.getPromotionInfo().get(2).getMobileTag());
                    helper.setText(R.id.youhuihuodong_content3, "" + item.getPromotionInfo().get(2).getTitle());
                }
            } else {
                activity_layout.setVisibility(View.GONE);
                activity_layout2.setVisibility(View.GONE);
                activity_layout3.setVisibility(View.GONE);
            }
            //显示异常
            TextView status = helper.getView(R.id.cart_status);
            // Code 0 shows the quantity stepper. Any other code hides it and shows a red status
            // label; codes 1, 2 and 3 each get their own text.
            if (item.getCodeX() == 0) {//正常
                helper.getView(R.id.numberAddSubView).setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            } else {
                helper.getView(R.id.numberAddSubView).setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setTextColor(getResources().getColor(R.color.red));
                status.setTextSize(14);
                switch (item.getCodeX()) {
                    case 1://商家已下架
                        status.setText("已下架");
                        break;
                    case 2://商家已冻结
                        status.setText("已冻结");
                        break;
                    case 3://商家暂无库存
                        status.setText("暂无库存");
                        break;
                }
            }
            helper.getView(R.id.iv_gov).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes 0 and 3 open the goods detail page by goods id. Codes 1 and 2 only
                    // show a failure tip anchored on the status label; other codes do nothing.
                    switch (item.getCodeX()) {
                        case 0://正常   跳转到商品详情
                            mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + item.getGoodsId()));
                            break;
                        case 1://商家已下架
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "商品已下架", status, 1500L);
                            break;
                        case 2://商家已冻结
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "商品已冻结", status, 1500L);
                            break;
                        case 3://商家暂无库存   跳转到商品详情
                            mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + item.getGoodsId()));
                            break;
                    }
                }
            });
            CheckBox cbGoods = helper.getView(R.id.cb_gov);
            LinearLayout layout = helper.getView(R.id.rl_guide);
            // The stepper is limited to the range 1 to stock and starts at the stored quantity.
            cartAddSubView.setValue(item.getNum());
            cartAddSubView.setMaxValue(item.getStock());
            cartAddSubView.setMinValue(1);

            cartAddSubView.setOnNumberChangeListener(new CartAddSubView.OnNumberChangeListener() {
                @Override
                public void onNumberChange(View view, int number) {
                    // Each step is sent to the server. Only a "0" code updates the local num and
                    // the total. Either way, the row is rebound, so after a rejected or failed
                    // update the stepper returns to the stored num.
                    presenter.updateCartNum(item.getCartId(), number, new MyCallBack<BaseBean>() {
                        @Override
                        public void callback(BaseBean obj) {
                            if (obj.getCode().equals("0")) {
                                item.setNum(number);
                                showTotalPrice();
                            }
                            notifyItemChanged(helper.getAdapterPosition());
                        }

                        @Override
                        public void failed(BaseBean obj) {
                            notifyItemChanged(helper.getAdapterPosition());
                        }
                    });
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored flag, not the checkbox, is the starting point. The box is set to
                    // its inverse, the flag is flipped, and the flag is then written again from
                    // the box, so both end up with the same new value.
                    boolean is = storeList.get(positionStore).getSkus().get(helper.getAdapterPosition()).isSelect();
                    cbGoods.setChecked(!is);//按钮状态固定，要取反
                    if (is) {
                        storeList.get(positionStore).getSkus().get(helper.getAdapterPosition()).setSelect(false);
                    } else {
                        storeList.get(positionStore).getSkus().get(helper.getAdapterPosition()).setSelect(true);
                    }
                    storeList.get(positionStore).getSkus().get(helper.getAdapterPosition()).setSelect(cbGoods.isChecked());
                    List<Boolean> goodslist = new ArrayList<>();
                    for (int i = 0; i < storeList.get(positionStore).getSkus().size(); i++) {
                        goodslist.add(storeList.get(positionStore).getSkus().get(i).isSelect());
                    }
                    // The store is selected only when all its SKUs are. For example, SKUs
                    // [selected, unselected] leave the store unselected, and selecting the second
                    // makes it selected. The global boxes then follow the same all-stores rule as
                    // the store checkbox.
                    if (goodslist.contains(false)) {
                        storeList.get(positionStore).setSelect(false);
                    } else {
                        storeList.get(positionStore).setSelect(true);
                    }
                    //刷新最外层数据
                    List<Boolean> shoplist = new ArrayList<>();
                    for (int i = 0; i < storeList.size(); i++) {
                        shoplist.add(storeList.get(i).isSelect());
                    }
                    if (shoplist.contains(false)) {
                        checkboxAll.setChecked(false);
                        deleteCbAll.setChecked(false);
                    } else {
                        checkboxAll.setChecked(true);
                        deleteCbAll.setChecked(true);
                    }
                    showTotalPrice();
                    // Both adapters are notified so the store checkbox and this SKU list redraw
                    // from the updated flags.
                    storeAadapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            });
            // The checkbox has no listener of its own; it only mirrors the flag, and taps on the
            // rl_guide row drive the selection changes.
            cbGoods.setChecked(item.isSelect());
        }
    }
}
