/*
 * Formats a phone number as it is typed: after each edit a TextWatcher rewrites the whole text
 * into 3-4-4 groups, and a flag stops the rewrite from re-entering. Both constructors run init, so
 * the keyboard, the length cap and the watcher are set however the view is created.
 */
package com.evsavik.matrobbc.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number box that shows the number grouped as "138 1234 5678" while it is typed;
 * getPhoneText gives the digits without the spaces.
 */
public class ZpPhoneEditText extends AppCompatEditText {

    /** 11 digits and the 2 spaces between the groups. */
    private static final int MAX_LENGTH = 13;

    /**
     * True only during the replace below; that replace fires the watcher again, and the nested
     * call returns at once.
     */
    private boolean formatting;

    public ZpPhoneEditText(Context context) {
        super(context);
        init();
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // The cap counts spaces: 11 digits become "138 1234 5678", which is 13 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    // Deleting just a space, e.g. "138 1234" to "1381234", comes back here as "138
                    // 1234".
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The typed number without spaces, e.g. "13812345678".
     */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    /**
     * Groups the digits 3-4-4 with single spaces.
     */
    private static String format(String text) {
        // Only spaces are removed, so any other typed character is kept and takes a digit
        // position.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // For "13812345678", spaces go in before i = 3 and i = 7, giving "138 1234 5678".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
