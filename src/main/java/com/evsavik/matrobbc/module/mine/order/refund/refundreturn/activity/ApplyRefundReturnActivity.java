/*
 * Screen where the user picks items from one order to return or exchange, sets a reason and
 * optional remark for each item, attaches photos and submits the request. onInitData loads the
 * order's items and reason list into skusBean, and initSku adds one row per item to skusLayout in
 * list order, so row index i always matches item index i in submit and updateReasonUI. Selection,
 * reason and remark are stored on the item objects inside skusBean, while the quantity exists only
 * in each row's OrderAddSubView. On commit, photos are uploaded first and their URLs gathered in
 * fileNames, and submit posts the JSON once the number of gathered URLs equals the photo count.
 */
package com.evsavik.matrobbc.module.mine.order.refund.refundreturn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.UploadBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.adapter.ImageAdapterHasClear;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.ApplyRefundReturnBean;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.bean.BackOrderAddBean;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.presenter.ApplyRefundReturnPresenter;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.view.OrderAddSubView;
import com.evsavik.matrobbc.module.mine.order.refund.refundreturn.view.ReasonPopWindow;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.tornevan.android.lib.entity.PhotoEntry;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 提交申请
 */
public class ApplyRefundReturnActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.status_img)
    ImageView statusImg;
    //商品
    @BindView(R.id.skus_layout)
    LinearLayout skusLayout;
    @BindView(R.id.list_view_add_photo)
    RecyclerView listViewAddPhoto;
    @BindView(R.id.add_img_img)
    ImageView addImgImg;
    @BindView(R.id.commit)
    Button commit;

    private ApplyRefundReturnPresenter presenter;
    private ApplyRefundReturnBean skusBean;
    /**
     * Reasons offered in the picker popup; replaced by the server's list when the items load.
     */
    private List<String> refundCaseList = new ArrayList<>();
    private ImageAdapterHasClear imageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Chosen photos; kept parallel to listPhotoStr, with the same order and size, so a delete can
     * remove one position from both.
     */
    private ArrayList<PhotoEntry> listPhoto = new ArrayList<>();
    private MyCallBack<List<PhotoEntry>> photos;
    /**
     * Local paths shown by the image adapter, which is built on this same list instance.
     */
    private ArrayList<String> listPhotoStr = new ArrayList<>();
    /**
     * Uploaded image URLs, each followed by a comma, e.g. "a,b,"; the trailing comma is cut off
     * when counting and when sending.
     */
    private String fileNames = "";
    /**
     * Count of selected items, recomputed from zero on every commit tap.
     */
    private int selectGood = 0;
    private int selectReason = 0;
    /**
     * "1" sets the return titles and "2" the exchange title; in item rows any value other than "1"
     * gets the exchange reason title. It is also sent to the server as "type".
     */
    private String type = "";
    /**
     * Order number from the intent, used to load the items and sent as "sn".
     */
    private String mainSn = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_refund_apply;
    }

    @Override
    protected void onInitView() {
        // Pans the window instead of resizing it when the keyboard opens, so a focused remark
        // field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new ApplyRefundReturnPresenter(this);

        type = getIntent().getStringExtra("type");
        mainSn = getIntent().getStringExtra("mainSn");

        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        if (type.equals("1")) {
            tl.setTitle("退货申请");
        }
        if (type.equals("2")) {
            tl.setTitle("换货申请");
        }
        listViewAddPhoto.setHasFixedSize(true);// 使RecyclerView保持固定的大小

        // Horizontal strip of photo thumbnails.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        listViewAddPhoto.setLayoutManager(mLayoutManager);
        listViewAddPhoto.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ImageAdapterHasClear(mContext, listPhotoStr, 1);
        listViewAddPhoto.setAdapter(imageAdapter);

        //删除照片
        imageAdapter.setItemGridViewOnLisnter(new ImageAdapterHasClear.ItemGridViewOnLisnter() {
            @Override
            public void onItemListener(int position) {

                // Removes the same position from both lists to keep them parallel; the size checks
                // stop a removal from an already empty list.
                if (listPhotoStr.size() > 0) {
                    listPhotoStr.remove(position);
                }
                if (listPhoto.size() > 0) {
                    listPhoto.remove(position);
                }
                // The add button is hidden only while more than six photos are held.
                if (listPhotoStr.size() > 6) {
                    addImgImg.setVisibility(View.GONE);
                } else {
                    addImgImg.setVisibility(View.VISIBLE);
                }

                // An empty strip is hidden rather than left as a blank row.
                if (listPhotoStr.size() == 0) {
                    listViewAddPhoto.setVisibility(View.GONE);
                } else {
                    listViewAddPhoto.setVisibility(View.VISIBLE);
                }

                imageAdapter.notifyDataSetChanged();
            }

        });

        // Starts hidden until the first photos are chosen.
        listViewAddPhoto.setVisibility(View.GONE);

        addImgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection to the picker; a non-empty result replaces both
                // lists entirely rather than appending, and a null or empty result leaves the
                // previous photos in place.
                choosePhotoS(listPhoto, new MyCallBack<List<PhotoEntry>>() {
                    @Override
                    public void callback(List<PhotoEntry> obj) {
                        if (obj != null && obj.size() > 0) {
                            listPhotoStr.clear();
                            for (int i = 0; i < obj.size(); i++) {
                                listPhotoStr.add(obj.get(i).getPath());
                            }

                            listPhoto.clear();
                            listPhoto.addAll(obj);
                            listViewAddPhoto.setVisibility(View.VISIBLE);
                            imageAdapter.setData(listPhotoStr);
                            if (listPhotoStr.size() > 6) {
                                addImgImg.setVisibility(View.GONE);
                            } else {
                                addImgImg.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void failed(List<PhotoEntry> obj) {

                    }
                });
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGood = 0;
                // Taps before the items have loaded do nothing.
                if (skusBean == null) {
                    return;
                }
                for (int i = 0; i < skusBean.getSkus().size(); i++) {
                    if (skusBean.getSkus().get(i).isSelect()) {
                        selectGood++;
                        // The first selected item without a reason stops the commit with a tip,
                        // before any upload starts.
                        if (StringUtils.isEmpty(skusBean.getSkus().get(i).getReason())){
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "请选择原因", commit, 1000L);
                            return;
                        }
                    }
                }

                if (selectGood == 0) {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "请选择商品", commit, 1000L);
                } else {
                    // With photos, submit runs from the upload callbacks; without photos it runs
                    // straight away.
                    if (listPhoto.size() > 0) {
                        // Cleared so URLs from an earlier commit are not counted again.
                        fileNames = "";
                        for (int i = 0; i < listPhoto.size(); i++) {
                            if (!StringUtils.isEmpty(listPhoto.get(i).getPath())) {
                                // The entry keeps its local path, so a later commit uploads it
                                // again. Uploads may finish in any order.
                                uploadPic(listPhoto.get(i).getPath(), new MyCallBack<UploadBean>() {
                                    @Override
                                    public void callback(UploadBean obj) {
                                        fileNames = fileNames + obj.getUrl() + ",";

                                        // Example with three photos: after the third callback
                                        // fileNames is "a,b,c,", cutting the last comma gives
                                        // "a,b,c", which splits into 3 parts, matching
                                        // listPhoto.size() of 3, so submit runs once.
                                        if (fileNames.substring(0, fileNames.length() - 1).split(",").length == listPhoto.size()) {
                                            submit();
                                        }
                                    }

                                    @Override
                                    public void failed(UploadBean obj) {

                                    }
                                });
                            }
                        }
                    } else {
                        submit();
                    }
                }
            }
        });

    }

    @Override
    protected void onInitData() {
        presenter.addInfo(mainSn, type, new MyCallBack<BaseBean<ApplyRefundReturnBean>>() {
            @Override
            public void callback(BaseBean<ApplyRefundReturnBean> obj) {
                // Code "0" means success; any other code shows the server message and builds no
                // rows.
                if (obj.getCode().equals("0")) {
                    skusBean = obj.getData();
                    statusImg.setBackgroundResource(R.mipmap.bg_backorder_apply);
                    refundCaseList = obj.getData().getReasons();
                    // Rows are added in item order, which submit and updateReasonUI rely on.
                    for (int i = 0; i < skusBean.getSkus().size(); i++) {
                        initSku(skusLayout, i);
                    }
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), commit, 1000L);
                }
            }

            @Override
            public void failed(BaseBean<ApplyRefundReturnBean> obj) {

            }
        });
    }

    /**
     * Builds the request from the selected items only, each carrying its order item id, sku id,
     * quantity, reason and remark, plus the order number, type and joined image URLs, and posts it
     * through the presenter.
     */
    private void submit() {

        JSONObject jsonObject = new JSONObject();
        JSONArray skuArray = new JSONArray();
        for (int i = 0; i < skusBean.getSkus().size(); i++) {
            JSONObject skuObject = new JSONObject();
            if (skusBean.getSkus().get(i).isSelect()) {
                // Reads the quantity from the row at the same index as the item, so rows and items
                // must stay in matching order.
                OrderAddSubView subView = skusLayout.getChildAt(i).findViewById(R.id.numberAddSubView);
                skuObject.put("orderItemsId", skusBean.getSkus().get(i).getOrderItemsId());
                skuObject.put("skuId", skusBean.getSkus().get(i).getSkuId());
                // The quantity is sent as a string.
                skuObject.put("num", subView.getValue() + "");
                skuObject.put("backReason", skusBean.getSkus().get(i).getReason());
                skuObject.put("backRemark", skusBean.getSkus().get(i).getRemark());
                skuArray.add(skuObject);
            }
        }

        try {
            jsonObject.put("sn", mainSn);
            jsonObject.put("type", type);
            // Sends an empty string when there are no photos, otherwise the URLs with the trailing
            // comma removed, e.g. "a,b,c".
            jsonObject.put("backImgs", StringUtils.isEmpty(fileNames) ? "" : fileNames.substring(0, fileNames.length() - 1));
            jsonObject.put("skus", skuArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the JSON text as the raw request body with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        presenter.backOrderAdd(requestBody, new MyCallBack<BaseBean<BackOrderAddBean>>() {
            @Override
            public void callback(BaseBean<BackOrderAddBean> obj) {
                if (obj.getCode().equals("0")) {
                    // On success, opens the details screen for the new back order and closes this
                    // form, so back does not return to it. Non-"0" codes leave the form open
                    // and show the server message.
                    startActivity(new Intent(mContext, RefundReturnDetailsActivity.class).putExtra("backOrderId", obj.getData().getBackOrderId() + ""));
                    finish();
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), commit, 1000L);
                }
            }

            @Override
            public void failed(BaseBean<BackOrderAddBean> obj) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields from this activity's window through
        // ApplyRefundReturnActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Inflates the row for item i, fills in its goods details and quantity range, and wires
     * listeners that write selection, reason and remark back onto item i; i is captured by every
     * listener, so each row only changes its own item.
     */
    private void initSku(final LinearLayout parent, final int i) {
        // Inflated without a parent and appended to the end of parent below, so its child index
        // equals i.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_refund_good_info, null);

        final RelativeLayout layout = linearLayout.findViewById(R.id.cb_gov_container);
        final CheckBox checkBox = linearLayout.findViewById(R.id.cb_gov);
        ImageView goodImg = linearLayout.findViewById(R.id.good_img);
        TextView brandName = linearLayout.findViewById(R.id.good_brandName);
        TextView goodName = linearLayout.findViewById(R.id.product_name);
        TextView goodSku = linearLayout.findViewById(R.id.good_sku);
        TextView priceTv = linearLayout.findViewById(R.id.tv_price_gov);
        final OrderAddSubView subView = linearLayout.findViewById(R.id.numberAddSubView);
        TextView maxTv = linearLayout.findViewById(R.id.max_num_tv);

        ImageUtils.loadImage(mContext, skusBean.getSkus().get(i).getGoodsImg(), goodImg);
        brandName.setText(skusBean.getSkus().get(i).getBrandName());
        goodName.setText(skusBean.getSkus().get(i).getSkuName());
        goodSku.setText(skusBean.getSkus().get(i).getSpecs());
        priceTv.setText("¥ " + skusBean.getSkus().get(i).getPrice());

        // The quantity starts at 1 and is limited to the range 1 to the item's maximum returnable
        // count.
        subView.setValue(1);
        subView.setMinValue(1);
        subView.setMaxValue(skusBean.getSkus().get(i).getMaxNum());
        maxTv.setText("最多可退" + skusBean.getSkus().get(i).getMaxNum() + "件");

        final LinearLayout reasonLayout = linearLayout.findViewById(R.id.reason_layout);
        LinearLayout caseLayout = linearLayout.findViewById(R.id.refund_case_item);
        TextView view = linearLayout.findViewById(R.id.express_method);
        final EditText resonEt = linearLayout.findViewById(R.id.comment_id);
        TextView reasonTitle = linearLayout.findViewById(R.id.reason_title_tv);
        if (type.equals("1")) {
            reasonTitle.setText("退货原因");
        } else {
            reasonTitle.setText("换货原因");
        }
        // Tapping the checkbox area flips the item's select flag and shows or hides the reason
        // section to match, keeping the checkbox, the section and the item in step.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!skusBean.getSkus().get(i).isSelect()) {
                    skusBean.getSkus().get(i).setSelect(true);
                    reasonLayout.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                } else {
                    skusBean.getSkus().get(i).setSelect(false);
                    reasonLayout.setVisibility(View.GONE);
                    checkBox.setChecked(false);
                }
            }
        });

        caseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new popup on every tap, filled with the server's reason list and
                // anchored to the bottom of the screen.
                ReasonPopWindow popWindow = new ReasonPopWindow(mContext, refundCaseList, type);
                popWindow.setAnimationStyle(R.style.anim_sku_bottom);
                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popWindow.showAtLocation(commit, Gravity.BOTTOM, 0, 0);
                popWindow.setPopUpWindowItemClickListener(new ReasonPopWindow.OnPopUpWindowItemClickListener() {
                    @Override
                    public void onConfirmClick(String value, int position) {
                        // Stores the picked reason on item i only, then refreshes the reason text
                        // of every row.
                        skusBean.getSkus().get(i).setReason(value);
                        updateReasonUI();
                    }
                });
                // Dims the window behind the popup.
                setBackgroundAlpha(0.6f);
            }
        });

        resonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as "" so clearing the field also clears the remark that
                // will be sent.
                if (!StringUtils.isEmpty(s.toString())) {
                    skusBean.getSkus().get(i).setRemark(s.toString());
                } else {
                    skusBean.getSkus().get(i).setRemark("");
                }
            }
        });

        parent.addView(linearLayout);

    }

    /**
     * Rewrites each row's reason label from the item at the same index; rows whose item has no
     * reason yet show whatever getReason returns.
     */
    private void updateReasonUI() {
        for (int i = 0; i < skusLayout.getChildCount(); i++) {
            TextView textView = skusLayout.getChildAt(i).findViewById(R.id.express_method);
            textView.setText(skusBean.getSkus().get(i).getReason());
        }
    }
}
