// Stand-in for the QMUI Android library (com.qmuiteam.qmui), written for this project from the way
// its code calls it; not the library's own code.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen; the grid builder fills it with icon-over-text items.
 */
public class QMUIBottomSheet extends Dialog {

    QMUIBottomSheet(Context context) {
        super(context);
    }

    /**
     * Items with the same line number share a row, rows in the order their first item was added.
     */
    public static class BottomGridSheetBuilder {

        public interface OnSheetItemClickListener {
            /**
             * @param itemView the clicked item; its tag is the tag given to addItem
             */
            void onClick(QMUIBottomSheet dialog, View itemView);
        }

        private static class Item {
            final int imageRes;
            final CharSequence text;
            final Object tag;
            final int line;

            Item(int imageRes, CharSequence text, Object tag, int line) {
                this.imageRes = imageRes;
                this.text = text;
                this.tag = tag;
                this.line = line;
            }
        }

        private final Context context;
        private final List<Item> items = new ArrayList<>();
        private OnSheetItemClickListener listener;

        public BottomGridSheetBuilder(Context context) {
            this.context = context;
        }

        /**
         * This stub makes one row for each distinct line value, in the order each value is first
         * seen. The library has only a first and a second line, and it puts the first line on top
         * whatever order the items were added in.
         */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            items.add(new Item(imageRes, text, tag, line));
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sheet.setCanceledOnTouchOutside(true);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(0, dp(16), 0, dp(16));

            List<Integer> lines = new ArrayList<>();
            List<LinearLayout> rows = new ArrayList<>();
            for (final Item item : items) {
                int at = lines.indexOf(item.line);
                LinearLayout row;
                if (at < 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    lines.add(item.line);
                    rows.add(row);
                    root.addView(row, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    row = rows.get(at);
                }

                LinearLayout itemView = new LinearLayout(context);
                itemView.setOrientation(LinearLayout.VERTICAL);
                itemView.setGravity(Gravity.CENTER_HORIZONTAL);
                itemView.setPadding(0, dp(8), 0, dp(8));
                itemView.setTag(item.tag);
                ImageView icon = new ImageView(context);
                if (item.imageRes != 0) {
                    icon.setImageResource(item.imageRes);
                }
                itemView.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
                TextView text = new TextView(context);
                text.setText(item.text);
                text.setTextSize(12);
                text.setTextColor(0xFF666666);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, dp(6), 0, 0);
                itemView.addView(text);
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(sheet, v);
                    }
                });
                row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }

            sheet.setContentView(root);
            Window window = sheet.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        private int dp(float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
