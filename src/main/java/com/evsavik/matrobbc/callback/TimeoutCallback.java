package com.evsavik.matrobbc.callback;

import com.evsavik.matrobbc.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir shows this layout when a request timed out or there is no network; a tap on it
 * reloads.
 */
public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
