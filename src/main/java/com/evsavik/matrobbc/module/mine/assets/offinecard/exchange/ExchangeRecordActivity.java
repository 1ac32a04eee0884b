/*
 * Shows a paged list of gift exchange records for the card id passed in the intent, with
 * pull-to-refresh and load-more. onInitView builds the title bar, the row adapter and the loading
 * listener; onInitData and the listener both call selectData, which asks ExchangeRecordPresenter
 * for one page of 20 records. Page 1 replaces the adapter's data and later pages are appended to
 * it. The pageNumber field is shared by refresh and load-more, so refresh resets it to 1 and
 * load-more advances it before each request. Rows with status "0" open a dialog showing that
 * record's QR image and grouped code.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.exchange;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ExchangeRecordBean;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 兑换记录界面
 */
public class ExchangeRecordActivity extends BaseActivity {
    /**
     * These four view fields are assigned by ExchangeRecordActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    private CommonAdapter<ExchangeRecordBean.DataBean> adapter;
    /**
     * Sent as the card id in every page request; getStringExtra returns null when the intent has
     * no "customerCardId" extra, and that null overwrites this empty default.
     */
    private String customerCardId = "";

    /**
     * Last page requested; it starts at 1, is reset to 1 on refresh and is incremented before each
     * load-more.
     */
    private int pageNumber = 1;

    /**
     * Backing list handed to the adapter when it is built; selectData later reassigns this field
     * to each response's data, so after a load it holds only the most recent page.
     */
    private List<ExchangeRecordBean.DataBean> beans = new ArrayList<>();

    private ExchangeRecordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_exchange;
    }

    @Override
    protected void onInitView() {
        presenter = new ExchangeRecordPresenter(this);

        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("兑换记录");
        tl.backShow(true);

        if (getIntent() != null) {
            customerCardId = getIntent().getStringExtra("customerCardId");
        }


        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each row is filled from one DataBean; convert runs on every bind, so each visibility is
        // set in both branches to undo state left over from a recycled holder.
        adapter = new CommonAdapter<ExchangeRecordBean.DataBean>(mContext, R.layout.item_exchange_record, beans, 1) {
            @Override
            public void convert(ViewHolder holder, ExchangeRecordBean.DataBean bean) {
                TextView dateTv = holder.getView(R.id.date_tv);
                dateTv.setText(bean.getExchangeDate());

                TextView goodName = holder.getView(R.id.good_name);
                goodName.setText(bean.getGiftName());

                TextView scoreTv = holder.getView(R.id.score_cost_tv);
                // Points are shown with the 积分 suffix, so an integral of 500 displays as "500积分".
                scoreTv.setText(bean.getIntegral() + "积分");

                TextView storeName = holder.getView(R.id.store_name);
                if (StringUtils.isEmpty(bean.getStoreName())) {
                    storeName.setVisibility(View.GONE);
                } else {
                    storeName.setVisibility(View.VISIBLE);
                    storeName.setText("兑换门店：" + bean.getStoreName());
                }
                TextView checkTv = holder.getView(R.id.check_tv);
                // Only status "0" records show the check view; for any other status it is hidden
                // and the click listener below does nothing.
                if (bean.getStatus().equals("0")) {
                    checkTv.setVisibility(View.VISIBLE);
                } else {
                    checkTv.setVisibility(View.GONE);
                }

                checkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getStatus().equals("0")) {
                            String code = bean.getQrCode();
                            // Both callbacks are empty, so closing the dialog leaves the list
                            // unchanged.
                            showResultImgDialog(mContext, true, bean.getGiftType(), code, new AlertDialogUtils.EventCallBack() {
                                @Override
                                public void ok() {

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(14);
        recyclerView.setLoadingMoreProgressStyle(14);

        // Refresh and load-more both go through selectData and differ only in the page number,
        // which selectData uses to choose between replacing and appending.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;

                selectData(pageNumber);
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                selectData(pageNumber);
            }
        });
    }

    @Override
    protected void onInitData() {
        // The first load uses the initial page 1.
        selectData(pageNumber);
    }

    /**
     * The callback captures this final parameter, not the field, so the branch it takes depends on
     * the page that was requested even if the field changes before the response arrives. The page
     * size is fixed at "20", and the same number is used as the threshold for detecting the last
     * page.
     */
    private void selectData(final int pageNumber) {
        presenter.giftRecordList(customerCardId, String.valueOf(pageNumber), "20", new MyCallBack<ExchangeRecordBean>() {
            @Override
            public void callback(ExchangeRecordBean obj) {
                // Code "0" is the success path; any other code shows the server message as a
                // failure tip for 1000 ms and falls back to the empty state.
                if (obj.getCode().equals("0")) {
                    dismissProgressDialog();
                    beans = obj.getData();
                    if (beans.size() > 0) {
                        showEmpyt(false);
                        if (pageNumber == 1) {
                            adapter.setData(beans);
                            recyclerView.refreshComplete();
                        } else {
                            // A short page means there is no more data: with 20 per page, a third
                            // page of 12 records is appended and setNoMore(true) stops further
                            // load-more calls. A full page of 20 leaves loading enabled.
                            if (beans.size() < 20) {
                                adapter.addData(beans);
                                recyclerView.loadMoreComplete();
                                recyclerView.setNoMore(true);
                            } else {
                                adapter.addData(beans);
                                recyclerView.loadMoreComplete();
                            }
                        }
                    } else {
                        // An empty first page switches to the empty view; an empty later page only
                        // ends loading and keeps what is already listed.
                        if (pageNumber == 1) {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1000L);

                    showEmpyt(true);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(ExchangeRecordBean obj) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Switches between the empty placeholder and the list; the false branch is what makes the list
     * visible again after an earlier empty result.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);

            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有查到哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a dialog from alert_dialog_exchange_result_success that shows the QR image loaded by
     * URL from qrcode and, unless type is 2 or 3, the code text in groups of four.
     */
    private static void showResultImgDialog(Context context, boolean isSuccess,int type, String qrcode, AlertDialogUtils.EventCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_exchange_result_success, null);
        final Dialog dialog = builder.create();

        ImageView qrImg=view.findViewById(R.id.qr_img);
        TextView codeTv=view.findViewById(R.id.code_tv);
        TextView title=view.findViewById(R.id.title);
        String QrUrl="https://app.mall.example/qrcode/400?code="+qrcode;
        ImageUtils.loadImageNormal(context,QrUrl,qrImg);
        // split the code into groups of four characters
        String regex="(.{4})";
        // Each full group of four characters gets two tabs appended, so "ABCDEFGHIJ" becomes
        // "ABCD\t\tEFGH\t\tIJ"; a tail shorter than four characters is left as is.
        String spacedCode=qrcode.replaceAll(regex, "$1\t\t");
        // For types 2 and 3 both the code text and its title are hidden, which leaves only the QR
        // image.
        if(type==2||type==3){
            codeTv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }else{
            codeTv.setText(spacedCode);
        }
        ImageView resultImg = view.findViewById(R.id.result_img);
        ImageView cancel=view.findViewById(R.id.cancel);
        // The cancel icon is the way to close the dialog, because outside taps are ignored below;
        // it dismisses the dialog before notifying the callback.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
        builder.setView(view);
        // The dialog was created before builder.setView, so its content is set on the window after
        // show(), and the window then gets transpent_bg as its background.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transpent_bg);
        dialog.setCanceledOnTouchOutside(false);

    }
}
