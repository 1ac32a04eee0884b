/*
 * Presenter tied to AccountSecurityActivity; it only stores the activity reference and defines no
 * requests of its own.
 */
package com.evsavik.matrobbc.module.mine.settings.presenter;

import com.evsavik.matrobbc.base.presenter.BasePresenter;
import com.evsavik.matrobbc.module.mine.settings.activity.AccountSecurityActivity;

class AccountSecurityPresenter extends BasePresenter {
    private AccountSecurityActivity view;

    public AccountSecurityPresenter(AccountSecurityActivity view) {
        this.view = view;
    }
}
