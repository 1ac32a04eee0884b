package com.evsavik.matrobbc.module.mine.order.express.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that turns the phone numbers, web addresses and mail addresses in its text into links
 * and reports a tapped link to its OnLinkClickListener. Only touches that land on a link are
 * taken; any other touch is left to the parent, so a row holding this view stays clickable.
 */
public class LinkTextView extends TextView {

    /**
     * Mobile numbers (11 digits starting with 1), landlines with an area code and 400/800
     * numbers, not inside a longer run of digits (a tracking number is not a phone number).
     */
    private static final Pattern TEL = Pattern.compile(
            "(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|[48]00-?\\d{3}-?\\d{4})(?!\\d)");

    private OnLinkClickListener mOnLinkClickListener;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        mOnLinkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // Mail addresses first, then web addresses, then phone numbers; a later kind is not
        // linked where an earlier one already covers the text.
        SpannableString spannable = new SpannableString(text);
        addLinks(spannable, Patterns.EMAIL_ADDRESS, LinkSpan.MAIL);
        addLinks(spannable, Patterns.WEB_URL, LinkSpan.WEB);
        addLinks(spannable, TEL, LinkSpan.TEL);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void addLinks(SpannableString spannable, Pattern pattern, int kind) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (!covered(spannable, start, end)) {
                spannable.setSpan(new LinkSpan(kind, matcher.group()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private boolean covered(Spanned text, int start, int end) {
        for (LinkSpan span : text.getSpans(start, end, LinkSpan.class)) {
            if (text.getSpanStart(span) < end && text.getSpanEnd(span) > start) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = findSpanAt(event);
        if (span == null) {
            // Not on a link: handled as a plain TextView would, which lets the touch go on to the
            // parent.
            return super.onTouchEvent(event);
        }
        // The down is taken so the up arrives here; the up on the same link clicks it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            span.onClick(this);
        }
        return true;
    }

    /**
     * The link under the touch point, or null when the point is off the text or on plain text.
     */
    private ClickableSpan findSpanAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spannable) || layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spannable) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * One link; a click is passed to the listener set at that moment, by kind.
     */
    private class LinkSpan extends ClickableSpan {
        static final int TEL = 0;
        static final int WEB = 1;
        static final int MAIL = 2;

        private final int kind;
        private final String value;

        LinkSpan(int kind, String value) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public void onClick(View widget) {
            if (mOnLinkClickListener == null) {
                return;
            }
            switch (kind) {
                case TEL:
                    mOnLinkClickListener.onTelLinkClick(value);
                    break;
                case WEB:
                    mOnLinkClickListener.onWebUrlLinkClick(value);
                    break;
                case MAIL:
                    mOnLinkClickListener.onMailLinkClick(value);
                    break;
            }
        }
    }

    /**
     * Receives the text of the tapped link.
     */
    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onWebUrlLinkClick(String url);

        void onMailLinkClick(String mailAddress);
    }
}
