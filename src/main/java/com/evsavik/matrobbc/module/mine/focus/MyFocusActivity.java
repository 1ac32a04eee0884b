/*
 * Hosts a two-tab "my follows" screen whose title bar, select-all checkbox and delete button drive
 * an edit mode inside the tab fragments. The fragment list is handed to FocusTabAdapter together
 * with the radio group, and the adapter's current tab index picks the EventBus tag for every
 * command: tab 0 posts under "goods", any other tab under "store". The title-bar right texts, the
 * select-all row and the delete button are shown and hidden together, so edit and normal mode are
 * always switched as a set. Events posted back to this activity reset that UI or sync the
 * checkbox.
 */
package com.evsavik.matrobbc.module.mine.focus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.focus.adapter.FocusTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyFocusActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_type)
    RadioButton rbType;
    @BindView(R.id.rg_main_column)
    RadioGroup rgMain;
    @BindView(R.id.focus_fragment)
    FrameLayout focusFragment;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.checkbox_all_container)
    LinearLayout checkboxAllContainer;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_check_all)
    LinearLayout llCheckAll;
    /**
     * Owns tab switching; getCurrentTab() is read on every click, so commands always go to the tab
     * visible at that moment.
     */
    private FocusTabAdapter adapter;
    /**
     * Starting tab index, passed once to showTip; 0 opens the first tab.
     */
    private int page = 0;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Records the checkbox state after the click toggled it, and chooses between "select_all" and
     * "select_none".
     */
    private boolean isChecked;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus;
    }

    @Override
    protected void onInitView() {
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("我的关注");
        tl.showRightText(true);
        tl.setRightTextContent("编辑");
        tl.setRightTextContent2("取消");
        tl.backShow(true);
        GoodsFocusFragment f1 = new GoodsFocusFragment();
        StoreFocusFragment f2 = new StoreFocusFragment();
        fragments.add(f1);
        fragments.add(f2);
        // Fragment order fixes the tag mapping: index 0 is GoodsFocusFragment ("goods"), index 1
        // is StoreFocusFragment ("store").
        adapter = new FocusTabAdapter(mContext, fragments, R.id.focus_fragment, rgMain);
        showTip(page);
        // "Edit" swaps to the "Cancel" text, tells the current tab to enter edit mode, and reveals
        // the select-all row and delete button.
        tl.getRightText().setOnClickListener(v -> {
            tl.getRightText().setVisibility(View.GONE);
            tl.getRightText2().setVisibility(View.VISIBLE);
            if (adapter.getCurrentTab() == 0) {
                EventBus.getDefault().post(new JumpEvent("myAttention"),"goods");
            } else {
                EventBus.getDefault().post(new JumpEvent("myAttention"),"store");
            }
            llCheckAll.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
        });
        // "Cancel" reverses every visibility change made by the edit handler and tells the current
        // tab to leave edit mode.
        tl.getRightText2().setOnClickListener(v -> {
            tl.getRightText().setVisibility(View.VISIBLE);
            tl.getRightText2().setVisibility(View.GONE);
            if (adapter.getCurrentTab() == 0) {
                EventBus.getDefault().post(new JumpEvent("myAttention_cancel"),"goods");
            } else {
                EventBus.getDefault().post(new JumpEvent("myAttention_cancel"),"store");
            }
            llCheckAll.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        });
        // After posting the delete command, the bar returns to normal mode at once; any outcome of
        // the delete is handled in the fragment.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getCurrentTab() == 0) {
                    EventBus.getDefault().post(new JumpEvent("myAttention_delete"),"goods");
                } else {
                    EventBus.getDefault().post(new JumpEvent("myAttention_delete"),"store");
                }
                tl.getRightText().setVisibility(View.VISIBLE);
                tl.getRightText2().setVisibility(View.GONE);
                llCheckAll.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }
        });
        // The CheckBox has already toggled when onClick runs, so isChecked takes the new state,
        // and the matching select command goes to the current tab only.
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxAll.isChecked()) {
                    isChecked = true;
                    checkboxAll.setChecked(true);
                } else {
                    isChecked = false;
                    checkboxAll.setChecked(false);
                }
                if(isChecked) {
                    if(adapter.getCurrentTab() == 0) {
                        EventBus.getDefault().post(new JumpEvent("select_all"),"goods");
                    } else {
                        EventBus.getDefault().post(new JumpEvent("select_all"),"store");
                    }
                } else {
                    if(adapter.getCurrentTab() == 0) {
                        EventBus.getDefault().post(new JumpEvent("select_none"),"goods");
                    } else {
                        EventBus.getDefault().post(new JumpEvent("select_none"),"store");
                    }
                }
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shows the fragment at the given index and checks the radio button at the same child
     * position, so the index must exist in both the adapter and rgMain; for page 0 that is the
     * first button.
     */
    private void showTip(int page) {
        adapter.showTab(page);
        ((RadioButton) rgMain.getChildAt(page)).setChecked(true);
    }

    /**
     * Untagged subscriber delivered on the main thread, so its view changes need no thread switch.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        // "myAttention_chanage" applies the same normal-mode layout as the cancel handler, without
        // posting anything back.
        if (event.getMessage().equals("myAttention_chanage")) {
            tl.getRightText().setVisibility(View.VISIBLE);
            tl.getRightText2().setVisibility(View.GONE);
            llCheckAll.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }
        // "selectAll" and "selectAll_no" only set the checkbox; setChecked does not fire the click
        // listener, so no select command is re-posted.
        if (event.getMessage().equals("selectAll")) {
            checkboxAll.setChecked(true);
        }
        if (event.getMessage().equals("selectAll_no")) {
            checkboxAll.setChecked(false);
        }


    }

}
