/*
 * Shows the signed-in user's personal center: profile, order-status badges, a message badge, a
 * grid of recommended goods, and shortcuts to account, order, asset and service screens. When the
 * fragment is shown, resumed while not hidden, or told of a login, it rebuilds the recycler
 * adapter, reinstalls the app-bar offset listener and asks PersonalCenterPresenter for center
 * data. updateUI writes that data into the bound views and SP_AppStatus, then requests the chat
 * settings that gate the customer-service button. The recommended list is filled only while
 * firstInit is set, and a logout event sets it again. Collapsing the app bar switches the toolbar,
 * the host MainActivity's status-bar colors and a static flag other classes can read.
 */
package com.evsavik.matrobbc.module.mine.personalcenter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UploadImgBean;
import com.evsavik.matrobbc.base.bean.UserCenterBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.assets.offinecard.activity.LineCardActivity;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.activity.ParkingFeeActivity;
import com.evsavik.matrobbc.module.mine.assets.recharge.activity.RechargeStoreActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity.VouchersActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.focus.MyFocusActivity;
import com.evsavik.matrobbc.module.mine.history.activity.HistoryActivity;
import com.evsavik.matrobbc.module.mine.message.activity.MessageActivity;
import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;
import com.evsavik.matrobbc.module.mine.order.activity.BackOrderActivity;
import com.evsavik.matrobbc.module.mine.personalcenter.adapter.MyAdapter;
import com.evsavik.matrobbc.module.mine.personalcenter.presenter.PersonalCenterPresenter;
import com.evsavik.matrobbc.module.mine.settings.activity.UserAccountActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevan.android.lib.entity.PhotoEntry;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 个人中心
 */

public class PersonalCenterFragment extends BaseFragment {
    /**
     * 头像
     */
    @BindView(R.id.user_icon_id)
    ImageView customerImg;
    /**
     * 昵称
     */
    @BindView(R.id.nick_name_id)
    TextView nickNameText;
    /**
     * 会员等级
     */
    @BindView(R.id.vip_id)
    TextView vipText;


    /**
     * 关注数量
     */

    @BindView(R.id.myCollectionCountID)
    TextView myCollectionCount;
    /**
     * 我的历史
     */
    @BindView(R.id.browereCountID)
    TextView historyCount;
    @BindView(R.id.myfavourite)
    TextView myfavourite;
    /**
     * 我的订单
     */
    @BindView(R.id.textView10)
    TextView allOrderCount;


    /**
     * 待付款数量
     */
    @BindView(R.id.noMoneyCountTipID)
    TextView waitPayCount;

    /**
     * 待收货数量
     */
    @BindView(R.id.noFaHuoCountTipID)
    TextView deliveredCount;


    /**
     * 待发货数量
     */
    @BindView(R.id.undeliver_num)
    TextView undeliverNum;

    /**
     * 待评论数量
     */
    @BindView(R.id.noCommentCountTipID)
    TextView waitCommentCount;
    /**
     * 取消数量
     */
    @BindView(R.id.cancelCountTipID)
    TextView cancelCount;
    /**
     * 消息数量
     */

    @BindView(R.id.messageTipID)
    TextView messageTip;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;


    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    /**
     * Last app-bar state seen by the offset listener; each branch acts only when the state
     * changes, so repeated offsets in one range do no repeated work.
     */
    private volatile CollapsingToolbarLayoutState state;

    /**
     * Kept so collapsingToolbarLayoutInit can remove the previous listener before adding a new
     * one; without this every show or resume would stack another listener on app_bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.button_bar_layout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.undeliver_layout)
    LinearLayout undeliverLayout;
    @BindView(R.id.ll_personalCenter_recharge)
    LinearLayout llPersonalCenterRecharge;

    /**
     * Static, so it is shared by all instances; it is true only while the app bar is collapsed and
     * can be read from outside through isToolbar_show_flag.
     */
    private static boolean toolbar_show_flag = false;
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.nestedScrollViewContainerId)
    LinearLayout nestedScrollViewContainer;
    Unbinder unbinder;

    private PersonalCenterPresenter presenter;

    /**
     * Passed to chooseOnePhoto when the avatar is tapped.
     */
    private ArrayList<PhotoEntry> listPhoto = new ArrayList<>();//头像
    /**
     * Backing list of the recommended-goods adapter; it is refilled in place so each new MyAdapter
     * built by initRecycleView sees the same data.
     */
    private List<UserCenterBean.GoodsBean> listData = new ArrayList<>();//猜你喜欢
    private List<UserCenterBean.GoodsBean> listDataTmp = new ArrayList<>();//猜你喜欢备份

    private MyAdapter mAdapter;

    /**
     * While true, the next successful center response refills the recommended goods; the first
     * success clears it and a "logout" event sets it again.
     */
    private boolean firstInit = true;//首次登录
    /**
     * Updated only when the server returns a non-empty number, so it keeps the last known value
     * and is null until one arrives.
     */
    private String bsetPhone;//商家电话

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void onInitView(View rootView) {
        presenter = new PersonalCenterPresenter(this);
        // Recommended goods are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mXRecyclerView.setLayoutManager(gridLayoutManager);
        // Paired with the unregister in onDestroyView; without it onEvent would never receive
        // login or logout events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected void onNetReload(View v) {
        // Retries the center request after the base load service's error view is tapped.
        presenterGetDataFromServer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible follows the hidden state; showing the tab again resets the list, the app bar
        // and the data.
        if (hidden) {
            isVisible = false;
        } else {
            isVisible = true;
            // Must run before the request, because updateUI calls notifyDataSetChanged on
            // mAdapter, which only initRecycleView creates.
            initRecycleView();
            collapsingToolbarLayoutInit();
            //刷新个人中心数据
            presenterGetDataFromServer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is set only by onHiddenChanged, which the first show of the tab (the fragment
        // added) does not call; a resume refreshes whenever the fragment is not hidden.
        if (isVisible || !isHidden()) {
            initRecycleView();
            collapsingToolbarLayoutInit();
            //刷新个人中心数据
            presenterGetDataFromServer();
        }
    }

    protected boolean isVisible;

    public static boolean isToolbar_show_flag() {
        return toolbar_show_flag;
    }

    private static void setToolbar_show_flag(boolean toolbar_show_flag) {
        PersonalCenterFragment.toolbar_show_flag = toolbar_show_flag;
    }

    @OnClick(
            {R.id.pingtaikefu,R.id.setContainerId, R.id.setIconId, R.id.user_icon_id, R.id.my_concern, R.id.my_history, R.id.textView10, R.id.noMoneyCountContainer, R.id.undeliver_layout, R.id.noFaHuoCountContainer, R.id.noCommentCountContainer, R.id.cancelCountContainer, R.id.yue_e_juan, R.id.offline_card, R.id.stop_car, R.id.ll_personalCenter_recharge, R.id.xiaoxiContainerId, R.id.dianhua}
    )
    public void onViewClicked(View v) {
        // Each id listed in @OnClick has a case below.
        switch (v.getId()) {
            case R.id.setIconId://设置
            case R.id.setContainerId://设置
                startActivity(new Intent(mContext, UserAccountActivity.class));
                break;
            case R.id.xiaoxiContainerId://消息
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.user_icon_id://上传头像
                selectPic();
                break;
            case R.id.my_concern://我的关注
                startActivity(new Intent(mContext, MyFocusActivity.class));

                break;
            case R.id.my_history://足迹

                startActivity(new Intent(mContext, HistoryActivity.class));
                break;
            case R.id.textView10://我的订单

                // The "type" extra picks the order list: empty for all orders, "0" to "3" for the
                // four status containers below.
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type", ""));
                break;
            case R.id.noMoneyCountContainer://待付款
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type", "0"));
                break;
            case R.id.undeliver_layout://待发货
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type", "1"));
                break;
            case R.id.noFaHuoCountContainer://待收货
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type", "2"));
                break;
            case R.id.noCommentCountContainer://待评论
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type", "3"));
                break;
            case R.id.cancelCountContainer://退货
                startActivity(new Intent(mContext, BackOrderActivity.class));
                break;
            case R.id.yue_e_juan://余额卷
                startActivity(new Intent(mContext, VouchersActivity.class));
                break;
            case R.id.offline_card://线下会员卡
                startActivity(new Intent(mContext, LineCardActivity.class));
                break;
            case R.id.stop_car://停车费
                startActivity(new Intent(mContext, ParkingFeeActivity.class));
                break;
            case R.id.ll_personalCenter_recharge://充值
                startActivity(new Intent(mContext, RechargeStoreActivity.class));
                break;
            case R.id.dianhua://店铺电话
                AlertDialogUtils.showPhoneCallAlertDialog(mContext, bsetPhone, "呼叫", "取消", new AlertDialogUtils.EventCallBack() {
                    @Override
                    public void ok() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bsetPhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.pingtaikefu://平台客服
                //智齿
                Information info = new Information();
                // Key and group id come from the getZhichiInfo callback in updateUI, so they stay
                // null until a center response has been handled.
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);
                info.setSkillSetId(groupId);
                // The chat opens only when both values are non-empty; before the settings arrive a
                // tap does nothing.
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Releases the ButterKnife bindings made in onCreateView after the view is gone.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the inflated root; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void presenterGetDataFromServer() {
        // Posting with a 1 ms delay puts the request on the view's message queue, so it starts
        // after the current lifecycle or click callback returns instead of inside it.
        customerImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.center(new MyCallBack<UserCenterBean>() {
                    @Override
                    public void callback(UserCenterBean obj) {
                        // Switches the base load service to the content view before the data is
                        // applied.
                        mBaseLoadService.showSuccess();
                        updateUI(obj);
                        // Cleared only after updateUI has run, so the first response still fills
                        // the recommended list.
                        if (firstInit) {
                            firstInit = false;
                        }
                    }

                    @Override
                    public void failed(UserCenterBean obj) {
                        // A null failure object shows nothing; otherwise its message is shown for
                        // 1500 ms.
                        if (obj != null) {
                            QmuiUtils.Tips.showTips(getActivity(), QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), customerImg, 1500L);
                        }
                    }
                });
            }
        }, 1L);
    }

    private String androidAppKey;
    private String groupId;

    /**
     * A null response is ignored. Each badge follows one rule: the text "0" hides it (INVISIBLE,
     * keeping its space), any other count shows it with a single-digit background below 10 and a
     * wider one from 10 up; for example "7" gets my_center_tips and "12" gets
     * my_center_tips_double.
     */
    public void updateUI(UserCenterBean obj) {
        if (obj != null) {

            if (!StringUtils.isEmpty(obj.getBsetPhone())){
                bsetPhone = obj.getBsetPhone();
            }

            // Without a cust object the nickname and level keep their old text and the stored
            // avatar is not replaced.
            if (obj.getCust() != null) {
                nickNameText.setText(obj.getCust().getNickName());
                SP_AppStatus.setNickName(obj.getCust().getNickName());
                vipText.setText(obj.getCust().getLevelName());
            }
            // Counts are numbers, so String.valueOf is needed; passing an int to setText would be
            // taken as a resource id.
            myCollectionCount.setText(String.valueOf(obj.getFollowCount()));
            historyCount.setText(String.valueOf(obj.getHistoryCount()));
            if (obj.getCust() != null) {
                // The avatar is stored first and then loaded from SP_AppStatus, so a missing cust
                // still shows the last saved picture.
                SP_AppStatus.setCustomerImg(obj.getCust().getHeadPic());
            }
            //头像设置
            ImageUtils.loadHeader(mContext, SP_AppStatus.getCustomerImg(), customerImg);
//待支付，待收货
            if (obj.getWaitPayCount().equals("0")) {

                // The visibility check avoids setting a visibility the badge already has.
                if (waitPayCount.getVisibility() != View.INVISIBLE) {
                    waitPayCount.setVisibility(View.INVISIBLE);
                }

            } else {
                waitPayCount.setVisibility(View.VISIBLE);

                waitPayCount.setText(obj.getWaitPayCount());
                if (Integer.parseInt(obj.getWaitPayCount()) < 10) {
                    waitPayCount.setBackground(getResources().getDrawable(R.drawable.my_center_tips));
                } else {
                    waitPayCount.setBackground(getResources().getDrawable(R.drawable.my_center_tips_double));
                }

            }
            if (obj.getDeliveredCount().equals("0")) {

                if (deliveredCount.getVisibility() != View.INVISIBLE) {
                    deliveredCount.setVisibility(View.INVISIBLE);

                }
            } else {
                deliveredCount.setVisibility(View.VISIBLE);
                deliveredCount.setText(obj.getDeliveredCount());
                if (Integer.parseInt(obj.getDeliveredCount()) < 10) {
                    deliveredCount.setBackground(getResources().getDrawable(R.drawable.my_center_tips));
                } else {
                    deliveredCount.setBackground(getResources().getDrawable(R.drawable.my_center_tips_double));
                }
            }
//有货未送达
            if (obj.getWaitSendCount().equals("0")) {
                if (undeliverNum.getVisibility() != View.INVISIBLE) {
                    undeliverNum.setVisibility(View.INVISIBLE);
                }
            } else {
                undeliverNum.setVisibility(View.VISIBLE);
                undeliverNum.setText(obj.getWaitSendCount());
                if (Integer.parseInt(obj.getWaitSendCount()) < 10) {
                    undeliverNum.setBackground(getResources().getDrawable(R.drawable.my_center_tips));
                } else {
                    undeliverNum.setBackground(getResources().getDrawable(R.drawable.my_center_tips_double));
                }
            }
            if (obj.getWaitComment().equals("0")) {
                if (waitCommentCount.getVisibility() != View.INVISIBLE) {
                    waitCommentCount.setVisibility(View.INVISIBLE);
                }
            } else {
                waitCommentCount.setVisibility(View.VISIBLE);
                waitCommentCount.setText(obj.getWaitComment());
                if (Integer.parseInt(obj.getWaitComment()) < 10) {
                    waitCommentCount.setBackground(getResources().getDrawable(R.drawable.my_center_tips));
                } else {
                    waitCommentCount.setBackground(getResources().getDrawable(R.drawable.my_center_tips_double));
                }
            }
//取消数量不显示
            cancelCount.setVisibility(View.GONE);
            //消息板块   （头部）
            if (messageTip != null) {
                if (obj.getMessageCount().equals("0")) {
                    if (messageTip.getVisibility() != View.INVISIBLE) {
                        messageTip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    messageTip.setVisibility(View.VISIBLE);
                    messageTip.setText(obj.getMessageCount());
                    //个位数与两位数使用不同背景
                    if (Integer.parseInt(obj.getMessageCount()) < 10) {
                        messageTip.setBackground(getResources().getDrawable(R.drawable.my_center_tips));
                    } else {
                        messageTip.setBackground(getResources().getDrawable(R.drawable.my_center_tips_double));
                    }
                }
            }
            //猜你喜欢

            List<UserCenterBean.GoodsBean> likes = obj.getGoods();
            // The list is refilled only on the first load after login; later refreshes leave the
            // shown goods alone, and an empty or null list leaves the old items in place.
            if (firstInit) {
                if (likes != null && likes.size() > 0) {
                    listData.clear();
                    listData.addAll(likes);
                    listDataTmp.clear();
                    // Keeps a separate copy of the recommended goods filled at the same time as
                    // listData.
                    listDataTmp.addAll(listData);
                    mAdapter.notifyDataSetChanged();
                }
            }


            //智齿
            presenter.getZhichiInfo("", new MyCallBack<ZhichiBean>() {
                @Override
                public void callback(ZhichiBean obj) {
                    androidAppKey = obj.getAndroidAppKey();
                    groupId = obj.getGroupId();
                }

                @Override
                public void failed(ZhichiBean obj) {

                }
            });
        }
    }


    /**
     * Builds a new MyAdapter each time over the shared listData; a tapped item opens
     * GoodsDetailActivity with its id passed as a string.
     */
    private void initRecycleView() {
        //猜你喜欢
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(7);
        mXRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mAdapter = new MyAdapter(listData, new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, long goodsId) {
                startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", goodsId + ""));
            }
        });
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Pull refresh and load-more are both off, and setNoMore marks the list as complete so the
        // footer shows the no-more text.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setFootViewText("NO MORE", "没有更多了...");
        mXRecyclerView.setNoMore(true);

    }

    private void selectPic() {
        // Picks one photo, uploads its path, and on success stores the returned URL in
        // SP_AppStatus and loads it round into the avatar view.
        chooseOnePhoto(listPhoto, new MyCallBack<PhotoEntry>() {
            @Override
            public void callback(PhotoEntry obj) {

                showToast("正在上传头像");
                uploadPic(obj.getPath(), new MyCallBack<BaseBean<UploadImgBean>>() {
                    @Override
                    public void callback(BaseBean<UploadImgBean> obj) {

                        // The upload result holds the new avatar URL in its data; saving it here
                        // lets later updateUI calls and the chat session use it.
                        String img = obj.getData().getUrl();
                        SP_AppStatus.setCustomerImg(img);
                        ImageUtils.loadImageRound(mContext, SP_AppStatus.getCustomerImg(), customerImg);
                        dismissProgressDialog();
                        showToast("上传成功");
                    }

                    @Override
                    public void failed(BaseBean<UploadImgBean> obj) {

                    }
                });
            }

            @Override
            public void failed(PhotoEntry obj) {

            }
        });
    }

    /**
     * Called on every show, resume and login. It hides the toolbar, replaces the offset listener
     * and expands the bar.
     */
    private void collapsingToolbarLayoutInit() {
        toolbar.setVisibility(View.GONE);
        app_bar.removeOnOffsetChangedListener(offsetListener);
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded; it restores black status-bar styling,
                // clears the static flag and hides the toolbar.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        collapsingToolbarLayout.setTitle("");

                        if (getActivity() instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) getActivity();
                            mainActivity.setmStatusBarColorAndFontColor(R.color.black, false);
                        }
                        setToolbar_show_flag(false);
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            toolbar.setVisibility(View.GONE);
                        }
                        //设置标题栏不可见 图标不可见颜色为初始化色
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - 10) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        // Collapsing shows the toolbar and button bar and switches the host
                        // activity to white status-bar styling; this only works when the host is a
                        // MainActivity.
                        setToolbar_show_flag(true);
                        if (getActivity() instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) getActivity();
                            mainActivity.setmStatusBarColorAndFontColor(R.color.white, true);
                        }
                        collapsingToolbarLayout.setTitle("");
                        buttonBarLayout.setVisibility(View.VISIBLE);

                        toolbar.setVisibility(View.VISIBLE);
                        //设置标题栏可见
                    }
                } else {//中间状态
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The button bar is hidden only when leaving the collapsed state, which is
                        // the only place that shows it.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            buttonBarLayout.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                        collapsingToolbarLayout.setTitle("");
                        // Status-bar colors go back to black only if the toolbar was showing,
                        // which is the case after a collapse.
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            if (getActivity() instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.setmStatusBarColorAndFontColor(R.color.black, false);
                            }
                            toolbar.setVisibility(View.GONE);
                        }
                    } else {
                        //已经都为半展开了
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            toolbar.setVisibility(View.GONE);
                        }

                    }
                }
            }
        };
        app_bar.addOnOffsetChangedListener(offsetListener);
        // Returns the bar to expanded, where the listener hides the toolbar and clears the flag.
        app_bar.setExpanded(true);
    }

    @Subscriber
    public void onEvent(JumpEvent event) {
        // Messages other than "logout" and "login" are ignored. A logout only re-arms firstInit so
        // the next load refills the recommended goods.
        if (event.getMessage().equals("logout")) {
            firstInit = true;
        }
        if (event.getMessage().equals("login")) {
            // A login runs the same reset and refresh as showing the tab.
            initRecycleView();
            collapsingToolbarLayoutInit();
            //刷新个人中心数据
            presenterGetDataFromServer();
        }
    }
}
