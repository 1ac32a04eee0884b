/*
 * LoadSir callback whose view for this state is inflated from layout_empty.
 */
package com.evsavik.matrobbc.callback;

import com.evsavik.matrobbc.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
