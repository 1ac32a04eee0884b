/*
 * Binds the five @BindView fields of ReceivingAddressManagementActivity to views and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws when an id is missing or has the wrong view type, and the quoted field name appears in
 * that error.
 */
package com.evsavik.matrobbc.module.mine.address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReceivingAddressManagementActivity_ViewBinding implements Unbinder {
    private ReceivingAddressManagementActivity target;

    @UiThread
    public ReceivingAddressManagementActivity_ViewBinding(ReceivingAddressManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceivingAddressManagementActivity_ViewBinding(ReceivingAddressManagementActivity target, View source) {
        this.target = target;

        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.addAddressBtn = Utils.findRequiredViewAsType(source, R.id.add_address_btn, "field 'addAddressBtn'", Button.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivingAddressManagementActivity target = this.target;
        // Unbinding works only once: target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from holding its views after unbinding.
        target.tl = null;
        target.recyclerView = null;
        target.addAddressBtn = null;
        target.emptyImg = null;
        target.emptyContent = null;
    }
}
