package com.evsavik.matrobbc.module.mine.focus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evsavik.matrobbc.module.mine.event.JumpEvent;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Shows one fragment of the list in the container, the one whose RadioButton is checked (the
 * n-th child of the RadioGroup shows the n-th fragment). Fragments are added on first show and
 * hidden, not removed, afterwards.
 */
public class FocusTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity fragmentActivity;
    private List<Fragment> fragments;
    private int fragmentContentId;
    private RadioGroup rgs;
    /**
     * Index of the fragment on show.
     */
    private int currentTab;

    public FocusTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        this.rgs = rgs;
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId && i != currentTab) {
                // Switching tabs ends edit mode: the activity hides its edit bar and both lists
                // leave edit mode and clear their selection.
                EventBus.getDefault().post(new JumpEvent("myAttention_chanage"));
                EventBus.getDefault().post(new JumpEvent("myAttention_chanage"), "goods");
                EventBus.getDefault().post(new JumpEvent("myAttention_chanage"), "store");
                showTab(i);
                break;
            }
        }
    }

    /**
     * Shows the fragment at idx and hides the others.
     */
    public void showTab(int idx) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == idx) {
                if (!fragment.isAdded()) {
                    ft.add(fragmentContentId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        currentTab = idx;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
