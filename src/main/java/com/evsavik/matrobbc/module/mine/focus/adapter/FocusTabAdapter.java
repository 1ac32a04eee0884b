package com.evsavik.matrobbc.module.mine.focus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.evsavik.matrobbc.module.main.adapter.FragmentTabAdapter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The tabs of 我的关注, switched as the main screen's tabs are; it also remembers the tab on show
 * and tells both lists when the user switches to the other tab.
 */
public class FocusTabAdapter extends FragmentTabAdapter {
    /**
     * Index of the fragment on show.
     */
    private int currentTab;

    public FocusTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        super(fragmentActivity, fragments, fragmentContentId, rgs);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup.indexOfChild(radioGroup.findViewById(checkedId)) != currentTab) {
            // Switching tabs ends edit mode: the activity hides its edit bar and both lists
            // leave edit mode and clear their selection.
            EventBus.getDefault().post(new JumpEvent("myAttention_chanage"));
            EventBus.getDefault().post(new JumpEvent("myAttention_chanage"), "goods");
            EventBus.getDefault().post(new JumpEvent("myAttention_chanage"), "store");
            super.onCheckedChanged(radioGroup, checkedId);
        }
    }

    @Override
    public void showTab(int idx) {
        super.showTab(idx);
        currentTab = idx;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
