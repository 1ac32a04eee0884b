/*
 * Shows the coupons held on one card in a single list and opens a dialog when a coupon's button is
 * pressed. getInstance puts the card id and status into the arguments, and onCreateView reads them
 * back and binds the views. onInitView builds the presenter and the row adapter, and onInitData
 * asks the presenter for the card's coupons, filling the list or showing the empty notice.
 * onInitData runs again on a network reload and on a "refresh" JumpEvent. The adapter, the
 * response handler and the button clicks share the beans list and the dialog field.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CouponBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.CouponPresenter;
import com.evsavik.matrobbc.module.mine.assets.offinecard.view.CustomDialog;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

public class MineCouponFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    private Unbinder unbinder;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    private String status="";
    /**
     * Sent with every coupon request and given to the dialog for type "1" coupons; stays an empty
     * string if no argument is set.
     */
    private String customerCardId="";
    private CommonAdapter<CouponBean.CouponsBean> adapter;
    private CouponPresenter presenter;
    /**
     * Handed to the adapter when it is built; each successful response later points this field at
     * the response's list, which is then passed on with setData.
     */
    private List<CouponBean.CouponsBean> beans=new ArrayList<>();
    /**
     * Holds the last dialog opened from a coupon button; each click replaces it, and each dismiss
     * listener closes whichever dialog the field holds when it fires.
     */
    private CustomDialog dialog;
    public MineCouponFragment() {
    }

    /**
     * Both values are kept in fields and in the arguments bundle, so an instance recreated by the
     * system reads them back in onCreateView.
     */
    public static MineCouponFragment getInstance(String customerCardId,String status){
        MineCouponFragment sf = new MineCouponFragment();
        sf.customerCardId=customerCardId;
        sf.status=status;
        Bundle args = new Bundle();
        args.putString("customerCardId", customerCardId);
        args.putString("status", status);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected void onInitView(View rootView) {
        presenter=new CouponPresenter(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CommonAdapter<CouponBean.CouponsBean>(mContext, R.layout.offline_coupon_item, beans, 1) {
            @Override
            public void convert(ViewHolder holder, CouponBean.CouponsBean bean) {
                TextView moneyValue = holder.getView(R.id.coupon_count_tv);
                TextView youhuiEndTimeText = holder.getView(R.id.use_time);
                LinearLayout view = holder.getView(R.id.coupon_bg_layout);
                TextView statusBtn = holder.getView(R.id.btn_goodInfo_operate);
                ImageView view1 = holder.getView(R.id.arrow_img);
                LinearLayout explandLayout = holder.getView(R.id.explanation_layout);
                LinearLayout view2 = holder.getView(R.id.extra_info);
                TextView view3 = holder.getView(R.id.use_info);
                TextView limitDesc = holder.getView(R.id.conditions2_tv);
                ImageView cateImg = holder.getView(R.id.coupon_cate_img);
                TextView signTv= holder.getView(R.id.money_sign_tv);
                // The explanation area is hidden on every bind, so a recycled row never shows it
                // open.
                explandLayout.setVisibility(View.GONE);
                moneyValue.setText(bean.getCouponAmount());
                limitDesc.setText(bean.getCouponName());
                // Only type "1" gets the store picture; every other type, "2" included, gets the
                // brand picture.
                if(bean.getCouponType().equals("1")){
                    cateImg.setBackgroundResource(R.mipmap.store_coupon);
                }else {
                    cateImg.setBackgroundResource(R.mipmap.brand_coupon);
                }
                // Types "1" and "2" show the amount after a currency sign with the name below it;
                // any other type hides both and puts the name where the sign goes, so a type "3"
                // row shows only its name.
                if(bean.getCouponType().equals("1")||bean.getCouponType().equals("2")){
                    moneyValue.setVisibility(View.VISIBLE);
                    limitDesc.setVisibility(View.VISIBLE);
                    moneyValue.setText(bean.getCouponAmount());
                    signTv.setText( "¥");
                    limitDesc.setText(bean.getCouponName());
                }else {
                    moneyValue.setVisibility(View.GONE);
                    limitDesc.setVisibility(View.GONE);
                    signTv.setText( bean.getCouponName());
                }
                youhuiEndTimeText.setText("截止时间：" + bean.getCouponDate());
                statusBtn.setText("立即使用");
                // A new listener is set on each bind, so a click always acts on the bean the row
                // shows now.
                statusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "1" opens the dialog with the card id and no code; any other type
                        // passes the coupon's check words as the code and loads a QR picture whose
                        // address ends with that code.
                        if(bean.getCouponType().equals("1")){
                            dialog = new CustomDialog(mContext,customerCardId,"");
                            dialog.setOnTvClickListener(() -> {
                                dialog.dismiss();
                            });
                            dialog.show();
                        }else {
                            String code=bean.getCheckWords();
                            String QrUrl="https://app.shop.example/qrcode/400?code="+code;
                            dialog = new CustomDialog(mContext,"",code);
                            dialog.setQrImg(mContext,QrUrl);
                            dialog.setOnTvClickListener(() -> {
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The whole list comes from one request; reloads come from onNetReload or a refresh event,
        // not from pull-to-refresh.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void onInitData() {
       // Both callbacks close the progress dialog first; failed does nothing more, so the list
       // shown before stays in place.
       presenter.coupons(customerCardId,new MyCallBack<BaseBean<CouponBean>>(){
           @Override
           public void callback(BaseBean<CouponBean> obj) {
               dismissProgressDialog();
               // Code "0" means success; any other code keeps the current list and shows the
               // server's message as a tip.
               if(obj.getCode().equals("0")){
                   mBaseLoadService.showSuccess();
                   // Empties the list the adapter held before the field is pointed at the new
                   // response list.
                   beans.clear();
                   recyclerView.setVisibility(View.VISIBLE);
                   recyclerView.reset();
                   beans = obj.getData().getCoupons();
                   if(beans.size()>0){
                       showEmpyt(false);
                       if(beans.size()<1){
                           recyclerView.refreshComplete();
                       }else{
                           // A non-empty response hides the empty notice and gives the adapter the
                           // new list.
                           adapter.setData(beans);
                           recyclerView.refreshComplete();
                       }
                   }else{
                       // An empty response shows the empty notice and ends both the refresh and
                       // load-more states so neither stays active.
                       showEmpyt(true);
                       recyclerView.setVisibility(View.GONE);
                       recyclerView.refreshComplete();
                       recyclerView.loadMoreComplete();
                   }
               }else{
                   QmuiUtils.Tips.showTips(mContext,QMUITipDialog.Builder.ICON_TYPE_INFO,obj.getMessage(),recyclerView,1000);
               }
           }

           @Override
           public void failed(BaseBean<CouponBean> obj) {
               dismissProgressDialog();
           }
       });
    }
    @Override
    protected void onNetReload(View v) {
        onInitData();
    }
    /**
     * Missing keys fall back to empty strings; the binding is kept so onDestroyView can release
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            customerCardId = args.getString("customerCardId", "");
            status = args.getString("status", "");
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has run; unbinding a second time
        // throws from the binding class.
        unbinder.unbind();
    }
    /**
     * true shows the no-coupon picture and text and hides the list; false shows the list and hides
     * both.
     */
    private void showEmpyt(boolean isShow){
        if(isShow){
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_no_coupon);
            emptyContent.setText("没有优惠券哦！");
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        // Only the message "refresh" reloads the coupons; any other message is ignored.
        if(event.getMessage().equals("refresh")){
            onInitData();
        }
    }
}
