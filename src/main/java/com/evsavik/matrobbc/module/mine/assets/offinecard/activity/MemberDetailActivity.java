/*
 * Collects a member's name, sex, birthday, ID number, region and street address, and sends them to
 * the server through MemberDetailPresenter. The form is prefilled from an optional MemberBean
 * extra or from a findMemberInfo lookup. The intent extras read in onInitView pick the mode: with
 * neither cardId nor customerCardId it opens a new card and shows a sign-up tip, with
 * customerCardId it updates existing details, and with only cardId it binds that card. The region
 * comes back from AddressCheckActivity through onActivityResult. A create or bind that returns
 * code "0" opens LineCardDetailActivity with the returned card, and the submit button stays
 * unclickable while a request runs.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.AddCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardDetailBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.MemberBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.MemberInfoBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.MemberDetailPresenter;
import com.evsavik.matrobbc.module.mine.citypicker.AddressCheckActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.utils.Util;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class MemberDetailActivity extends BaseActivity {
    @BindView(R.id.ide_edit)
    EditText ideEdit;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    /**
     * Sex labels in the order the picker shows them; positions 0, 1 and 2 are sent on submit as
     * the codes "0", "1" and "2".
     */
    private ArrayList<String> sexList = new ArrayList<>();
    /**
     * Member values taken from the memberInfo extra or from findMemberInfo; they are copied into
     * the views only when non-empty, and sex also holds the code sent on submit.
     */
    private String name;
    private String sex;
    private String birth;
    private String ide;
    private String storeRules;
    private String add;
    private String addrecont;
    /**
     * Parts of the picked region, filled by parseAddress; they stay empty until an address result
     * arrives.
     */
    private String selectedPro="";
    private String selectedCity="";
    private String selectedArea="";
    private MemberBean bean;
    /**
     * Created in onInitView; submit and onInitData both call through it.
     */
    private MemberDetailPresenter presenter;
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.birth_layout)
    LinearLayout birthLayout;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.rules_tv)
    TextView rulesTv;
    @BindView(R.id.view_divide)
    View viewDivide;
    @BindView(R.id.tv_member_tip)
    TextView tvMemberTip;
    //提交
    @BindView(R.id.btn_forgetPassword_submit)
    Button submitBtn;
    //门店id
    private String storeId;
    /**
     * Put into the sign-up tip text; if the extra was absent, string concatenation prints "null".
     */
    private String storeName;
    /**
     * Card extras default to "" rather than null, so the StringUtils.isEmpty checks can pick the
     * submit branch and the tip visibility.
     */
    private String cardId="";
    private String cardCode="";
    private String cardTypeName="";
    private String customerCardId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void onInitView() {
        //初始化presenter
        presenter=new MemberDetailPresenter(this);

        // The order here is the index order the submit code relies on when mapping labels to
        // codes.
        sexList.add("男");
        sexList.add("女");
        sexList.add("保密");

        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("会员资料");
        tl.backShow(true);


        // Every extra is optional and is copied only when present, so each field otherwise keeps
        // its default.
        Intent intent=getIntent();
        if (intent!=null){
            //上一页面可能传过来的会员信息
            if (intent.getSerializableExtra("memberInfo")!=null){
                // The extra must be a MemberBean or this cast throws ClassCastException; only the
                // values from its inner getBean() object are kept.
                bean= (MemberBean) intent.getSerializableExtra("memberInfo");
                name=bean.getBean().getMemberName();
                sex=bean.getBean().getSex();
                birth=bean.getBean().getBirthday();
                // Only the province is stored, so the region line shows just that until the user
                // picks a new address.
                add=bean.getBean().getProvince();
                addrecont=bean.getBean().getContactAddress();
                ide=bean.getBean().getIdentityId();
            }



            if (intent.getStringExtra("storeId")!=null){
                storeId=intent.getStringExtra("storeId");
            }

            //接收从上一个页面传过来的门店名称
            if (intent.getStringExtra("storeName")!=null){
                storeName=intent.getStringExtra("storeName");
            }

            //接收从上一个页面传过来的会员规则
            if (intent.getStringExtra("storeRules")!=null){
                storeRules=intent.getStringExtra("storeRules");
            }
            //接收上一个页面传过来的卡信息
            if (intent.getStringExtra("cardId")!=null){
                cardId=intent.getStringExtra("cardId");
            }
            if (intent.getStringExtra("cardCode")!=null){
                cardCode=intent.getStringExtra("cardCode");
            }
            if (intent.getStringExtra("cardTypeName")!=null){
                cardTypeName=intent.getStringExtra("cardTypeName");
            }
            if (intent.getStringExtra("customerCardId")!=null){
                customerCardId = intent.getStringExtra("customerCardId");
            }


        }

        //上一页面传过来的可能的会员信息
        if (bean!=null){
            if (!StringUtils.isEmpty(name)){
                nameEdit.setText(name);
            }
            if (!StringUtils.isEmpty(sex)){
                sexTv.setText(sex);
            }
            if (!StringUtils.isEmpty(birth)){
                birthTv.setText(birth);
            }
            if (!StringUtils.isEmpty(ide)){
                ideEdit.setText(ide);
            }
            if (!StringUtils.isEmpty(add)){
                addTv.setText(add);
            }
            if (!StringUtils.isEmpty(addrecont)){
                addressEt.setText(addrecont);
            }
        }

        sexLayout.setOnClickListener(view->{
            // The picker returns a position, and the label at that position in sexList is written
            // into sexTv.
            Util.alertBottomWheelOption(mContext, "选择性别", sexList, (view1, postion) -> sexTv.setText(sexList.get(postion)));
            sexTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        });



        birthLayout.setOnClickListener(view->{
            // Util writes the picked date into birthTv itself, and submit reads it from there.
            Util.initCustomTimePickerYYYYMMDD(mContext, "选择日期", birthTv);
            birthTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        });

        //选择地址
        addLayout.setOnClickListener(view->{
            selectAddress();
        });


        //submit提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The street address is optional and is sent untrimmed.
                String addressContent=addressEt.getText().toString();
                //比对所有的信息是否填写完整
                if (StringUtils.isEmpty(nameEdit.getText().toString().trim())
                        || StringUtils.isEmpty(sexTv.getText().toString().trim())
                        || StringUtils.isEmpty(birthTv.getText().toString().trim())
                        ||StringUtils.isEmpty(addTv.getText().toString().trim())){

                    // Name, sex, birthday and region must be non-blank after trimming, while ID
                    // number and street address may be empty; if one is missing, only the tip
                    // shows and nothing is sent.
                    QmuiUtils.Tips.showTips(MemberDetailActivity.this,QMUITipDialog.Builder.ICON_TYPE_FAIL,"请完善会员资料",submitBtn,1000L);
                }
                else {
                    // Blocks repeat taps while a request runs; the callbacks make the button
                    // clickable again.
                    submitBtn.setClickable(false);
                    //转换性别
                    if (sexTv.getText().toString().equals("男")){
                        // Each label maps to a code, e.g. "女" becomes "1". Text that matches none
                        // of the three, such as a raw value shown from server data, leaves sex at
                        // its earlier value.
                        sex="0";
                    }
                    if (sexTv.getText().toString().equals("女")){
                        sex="1";
                    }
                    if (sexTv.getText().toString().equals("保密")){
                        sex="2";
                    }

                    //若没有卡的信息,说明是直接成为会员,使用addCustomerCard接口
                    if (StringUtils.isEmpty(cardId)&&StringUtils.isEmpty(customerCardId)){
                        // Branch order: both ids empty reaches addCustomerCard here; a non-empty
                        // customerCardId reaches updateMemberInfo even when cardId is also set;
                        // only when cardId is set and customerCardId is empty does bindCard run.
                        // For example, cardId "5" with customerCardId "" binds the card.
                        presenter.addCustomerCard(storeId
                                , nameEdit.getText().toString()
                                , sex
                                , birthTv.getText().toString()
                                , ideEdit.getText().toString()
                                , addTv.getText().toString()
                                , addressContent
                                , new MyCallBack<BaseBean<AddCardBean>>() {
                                    @Override
                                    public void callback(BaseBean<AddCardBean> obj) {
                                        // Only code "0" counts as success; any other code just
                                        // makes the button clickable again.
                                        if (obj.getCode().equals("0")){
                                            QmuiUtils.Tips.showTips(MemberDetailActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"成功",submitBtn,1000L);
                                            //跳转到线下卡号详情页
                                            startActivity(new Intent(MemberDetailActivity.this, LineCardDetailActivity.class)
                                                    .putExtra("cardBean", new CardDetailBean(obj.getData())));
                                        }
                                        // Runs for every returned code, not only on success.
                                        submitBtn.setClickable(true);
                                    }

                                    @Override
                                    public void failed(BaseBean<AddCardBean> obj) {
                                        submitBtn.setClickable(true);
                                    }
                                });
                    }
                    //有customerCardId时走更新资料接口
                    else if (!StringUtils.isEmpty(customerCardId)){
                        //调用更新资料接口
                        presenter.updateMemberInfo(customerCardId
                                , nameEdit.getText().toString()
                                , sex
                                , birthTv.getText().toString()
                                , ideEdit.getText().toString()
                                , addTv.getText().toString()
                                , addressContent
                                , new MyCallBack<BaseBean>() {
                                    @Override
                                    public void callback(BaseBean obj) {
                                        // Unlike the create and bind paths, success here opens no
                                        // new screen.
                                        if (obj.getCode().equals("0")){

                                            QmuiUtils.Tips.showTips(MemberDetailActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"成功",submitBtn,1000L,true);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean obj) {
                                        // A failed update makes the button clickable again so the
                                        // user can retry.
                                        submitBtn.setClickable(true);
                                    }
                                });
                    }
                    //有卡信息时走绑定卡接口
                    else {
                        //调用绑定卡接口
                        presenter.bindCard(cardId
                                , cardCode
                                , cardTypeName
                                , storeId
                                , nameEdit.getText().toString()
                                , sex
                                , birthTv.getText().toString()
                                , ideEdit.getText().toString()
                                , addTv.getText().toString()
                                , addressContent
                                , new MyCallBack<BaseBean<AddCardBean>>() {
                                    @Override
                                    public void callback(BaseBean<AddCardBean> obj) {
                                        // Same as the create path: the returned AddCardBean is
                                        // wrapped in a CardDetailBean for the detail screen.
                                        if (obj.getCode().equals("0")){

                                            QmuiUtils.Tips.showTips(MemberDetailActivity.this,QMUITipDialog.Builder.ICON_TYPE_SUCCESS,"成功",submitBtn,1000L);
                                            //跳转到线下卡号详情页
                                            startActivity(new Intent(MemberDetailActivity.this, LineCardDetailActivity.class)
                                                    .putExtra("cardBean", new CardDetailBean(obj.getData())));
                                        }
                                        submitBtn.setClickable(true);
                                    }

                                    @Override
                                    public void failed(BaseBean<AddCardBean> obj) {
                                        submitBtn.setClickable(true);
                                    }
                                });
                    }

                }
            }
        });
        //没有卡信息时显示办理提示,否则隐藏
        if (StringUtils.isEmpty(cardId)&&StringUtils.isEmpty(customerCardId)){
            // Uses the same test as the create branch, so the tip shows only when submitting would
            // open a new card.
            tvMemberTip.setVisibility(View.VISIBLE);
            viewDivide.setVisibility(View.GONE);
            tvMemberTip.setText("请填写以下资料办理"+storeName+"线下卡");
        }else {
            // In update and bind modes, the divider shows in place of the tip.
            tvMemberTip.setVisibility(View.GONE);
            viewDivide.setVisibility(View.VISIBLE);
        }
    }

    private void selectAddress() {
        Intent intent = new Intent(this, AddressCheckActivity.class);
        // Request code 666 must match the case in onActivityResult, or the picked address is never
        // read.
        startActivityForResult(intent,666);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results are ignored, so the region text stays unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case 666:
                    parseAddress(data);
                    break;
            }
        }
    }


    private void parseAddress(Intent data) {
        // Joins the three parts with "-"; for example "P", "C" and "A" give "P-C-A". A missing
        // extra is concatenated as "null". This joined text is what submit sends as the region.
        selectedPro = data.getStringExtra("selectedPro");
        selectedCity = data.getStringExtra("selectedCity");
        selectedArea = data.getStringExtra("selectedArea");
        addTv.setText(selectedPro+"-"+ selectedCity+"-"+ selectedArea);
    }

    @Override
    protected void onInitData() {
        // Runs the lookup only in update mode; customerCardId is set only in onInitView, so that
        // must have run first.
        MyCallBack<BaseBean<MemberInfoBean>> callBack;
        //customerCardId存在时查询会员资料并填充
        if (!StringUtils.isEmpty(customerCardId)){

            callBack=new MyCallBack<BaseBean<MemberInfoBean>>() {
                @Override
                public void callback(BaseBean<MemberInfoBean> obj) {
                    ShowCardBean.CustomerInfoBean customerCard=new ShowCardBean.CustomerInfoBean();
                    // Assumes getData() and getCustomerInfo() are non-null. storeRules is replaced
                    // even when empty, while the views are overwritten only with non-empty values.
                    name=obj.getData().getCustomerInfo().getMemberName();
                    sex=obj.getData().getCustomerInfo().getSex();
                    birth=obj.getData().getCustomerInfo().getBirthday();
                    addrecont=obj.getData().getCustomerInfo().getContactAddress();
                    add=obj.getData().getCustomerInfo().getProvince();
                    ide=obj.getData().getCustomerInfo().getIdentityId();
                    storeRules=obj.getData().getStoreRules();

                    if (!StringUtils.isEmpty(name)){
                        nameEdit.setText(name);
                    }
                    if (!StringUtils.isEmpty(sex)){
                        // Shows the raw sex value from the server, not one of the sexList labels.
                        sexTv.setText(sex);
                    }
                    if (!StringUtils.isEmpty(birth)){
                        birthTv.setText(birth);
                    }
                    if (!StringUtils.isEmpty(ide)){
                        ideEdit.setText(ide);
                    }
                    if (!StringUtils.isEmpty(add)){
                        addTv.setText(add);
                    }
                    if (!StringUtils.isEmpty(addrecont)){
                        addressEt.setText(addrecont);
                    }
                }
                // On failure the form keeps whatever the extras prefilled.
                @Override
                public void failed(BaseBean<MemberInfoBean> obj) {
                }
            };
            presenter.findMemberInfo(customerCardId,callBack);
        }

        // storeRules is read at click time, so RulesActivity gets the latest value from the extra
        // or from findMemberInfo, passed as "url".
        rulesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RulesActivity.class)
                        .putExtra("url", storeRules));
            }
        });
    }


}
