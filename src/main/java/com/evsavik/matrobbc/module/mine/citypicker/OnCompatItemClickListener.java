/*
 * Listener for a click on a list item, given the clicked view and its position.
 */
package com.evsavik.matrobbc.module.mine.citypicker;

import android.view.View;

interface OnCompatItemClickListener {
    void onItemClick(View view, int position);
}
