/*
 * Holds a list of ShowCardBean.CardsBean in a Serializable wrapper, storing whatever list the
 * constructor or setter receives.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡列表
 */

public class CardListBean implements Serializable {
    private List<ShowCardBean.CardsBean> cardsBean;

    public CardListBean(List<ShowCardBean.CardsBean> cardsBean) {
        this.cardsBean = cardsBean;
    }

    /**
     * Never returns null: a missing list yields a fresh empty ArrayList each call, so anything
     * added to that list is not kept in the bean.
     */
    public List<ShowCardBean.CardsBean> getCardsBean() {
        return cardsBean == null ? new ArrayList<ShowCardBean.CardsBean>() : cardsBean;
    }

    public void setCardsBean(List<ShowCardBean.CardsBean> cardsBean) {
        this.cardsBean = cardsBean;
    }
}
