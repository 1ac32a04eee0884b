/*
 * Lists the member cards passed in by Intent and opens a member detail screen for the tapped card.
 * onInitView reads a serialized CardListBean, the store id and the store rules from the Intent,
 * then inflates one row per card into cardListLayout. It then attaches a click listener to each
 * child by index. A listener looks up the card at its index, copies that card's member fields into
 * a CustomerInfoBean wrapped in a MemberBean, and starts MemberDetailActivity. The index pairing
 * holds only while cardListLayout contains nothing but these rows.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.CardListBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.MemberBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.ShowCardBean;

public class LineCardListActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.card_list_layout)
    LinearLayout cardListLayout;

    private CardListBean cardListBean;
    private String storeId;
    private String storeRules;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_card_line;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("卡列表");
        tl.backShow(true);
        if (getIntent() != null) {
            cardListBean = (CardListBean) getIntent().getSerializableExtra("cardsBean");
            // storeId and storeRules are kept in fields because every click listener forwards them
            // unchanged.
            storeId = getIntent().getStringExtra("storeId");
            storeRules=getIntent().getStringExtra("storeRules");
            // Rows are added in list order, so three cards give rows at child indexes 0, 1 and 2.
            for (int i = 0; i < cardListBean.getCardsBean().size(); i++) {
                cardListLayout.addView(addCardItem(cardListBean.getCardsBean().get(i).getCardTypeName(), cardListBean.getCardsBean().get(i).getCardCode()));
            }
            for (int i = 0; i < cardListLayout.getChildCount(); i++) {
                // An effectively final copy of i is needed so the anonymous listener can capture
                // the index for that row.
                int finalI = i;
                cardListLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card is read again from cardListBean at click time by index, not
                        // from the row view, so row i must belong to card i.
                        final String cardId=cardListBean.getCardsBean().get(finalI).getCardId();
                        final String cardCode=cardListBean.getCardsBean().get(finalI).getCardCode();
                        final String cardTypeName=cardListBean.getCardsBean().get(finalI).getCardTypeName();
                        // Only the six member fields set below are carried over, and any other
                        // CustomerInfoBean fields keep their defaults.
                        ShowCardBean.CustomerInfoBean customerInfo = new ShowCardBean.CustomerInfoBean();
                        customerInfo.setMemberName(cardListBean.getCardsBean().get(finalI).getMemberName());
                        customerInfo.setSex(cardListBean.getCardsBean().get(finalI).getSex());
                        customerInfo.setBirthday(cardListBean.getCardsBean().get(finalI).getBirthday());
                        customerInfo.setIdentityId(cardListBean.getCardsBean().get(finalI).getIdentityId());
                        customerInfo.setProvince(cardListBean.getCardsBean().get(finalI).getProvince());
                        customerInfo.setContactAddress(cardListBean.getCardsBean().get(finalI).getContactAddress());

                        // The detail screen receives the member plus the card's id, code and type
                        // name, together with the store id and rules read at start.
                        startActivity(new Intent(LineCardListActivity.this, MemberDetailActivity.class)
                                .putExtra("memberInfo", new MemberBean(customerInfo))
                                .putExtra("storeId", storeId)
                                .putExtra("cardId",cardId)
                                .putExtra("cardCode",cardCode)
                                .putExtra("cardTypeName",cardTypeName)
                                .putExtra("storeRules",storeRules));
                    }
                });
            }
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields tl and cardListLayout from the content view that
        // super.onCreate set up.
        ButterKnife.bind(this);
    }

    /**
     * 添加卡item
     */
    private ConstraintLayout addCardItem(String cardType, String cardNo) {
        // The row is inflated with no parent, so its XML root layout params are dropped, and
        // addView later gives it the LinearLayout's default params.
        ConstraintLayout cardItem = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_card_list, null);
        TextView cardInfoTv = cardItem.findViewById(R.id.card_info_tv);
        // For example, type "Gold" and number "123" display as "Gold:   123", with three spaces
        // after the colon.
        cardInfoTv.setText(cardType + ":   " + cardNo);
        return cardItem;
    }
}
