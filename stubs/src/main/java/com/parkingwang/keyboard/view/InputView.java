// Stand-in for the parkingwang licence-plate keyboard (com.parkingwang.keyboard), written for this
// project from the way its code calls it; not the library's own code.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a licence-plate number one character to a cell: seven cells, eight for a new-energy plate.
 * The characters come from a {@link com.parkingwang.keyboard.PopupKeyboard} attached to it.
 */
public class InputView extends LinearLayout {

    private static final int CELLS = 8;

    private final TextView[] cells = new TextView[CELLS];
    private String number = "";
    private boolean newEnergy;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = dp(2);
        for (int i = 0; i < CELLS; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setTextColor(Color.BLACK);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), 0xFFCCCCCC);
            bg.setCornerRadius(dp(3));
            cell.setBackground(bg);
            LayoutParams lp = new LayoutParams(0, dp(40), 1);
            lp.setMargins(margin, margin, margin, margin);
            addView(cell, lp);
            cells[i] = cell;
        }
        show();
    }

    /** The plate number typed so far. */
    public String getNumber() {
        return number;
    }

    /** Shows the given number; newEnergy shows the eighth cell. */
    public void updateNumber(String number, boolean newEnergy) {
        this.number = number == null ? "" : number;
        this.newEnergy = newEnergy;
        show();
    }

    private void show() {
        for (int i = 0; i < CELLS; i++) {
            cells[i].setText(i < number.length() ? String.valueOf(number.charAt(i)) : "");
        }
        cells[CELLS - 1].setVisibility(newEnergy ? VISIBLE : GONE);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
