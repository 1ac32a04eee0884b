/*
 * Assigns each @BindView field of MemberDetailActivity its view by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup uses ButterKnife's findRequired helpers, which throw if the
 * id is missing or the view has the wrong type. unbind may run only once, since it nulls target
 * and a second call throws.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class MemberDetailActivity_ViewBinding implements Unbinder {
    private MemberDetailActivity target;

    @UiThread
    public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
        // Searching from the decor view finds ids anywhere in the activity's window, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
        this.target = target;

        // Writes straight into the activity's fields, which is why they cannot be private; the
        // quoted field name appears in the exception if the view is missing.
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
        target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_forgetPassword_submit, "field 'submitBtn'", Button.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
        target.rulesTv = Utils.findRequiredViewAsType(source, R.id.rules_tv, "field 'rulesTv'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
        target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birthTv'", TextView.class);
        target.birthLayout = Utils.findRequiredViewAsType(source, R.id.birth_layout, "field 'birthLayout'", LinearLayout.class);
        target.ideEdit = Utils.findRequiredViewAsType(source, R.id.ide_edit, "field 'ideEdit'", EditText.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.tvMemberTip = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'tvMemberTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MemberDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference, so any later use of these fields in the activity sees null.
        target.tl = null;
        target.viewDivide = null;
        target.submitBtn = null;
        target.addressEt = null;
        target.rulesTv = null;
        target.nameEdit = null;
        target.sexTv = null;
        target.sexLayout = null;
        target.birthTv = null;
        target.birthLayout = null;
        target.ideEdit = null;
        target.addTv = null;
        target.addLayout = null;
        target.itemLayout = null;
        target.tvMemberTip = null;
    }
}
