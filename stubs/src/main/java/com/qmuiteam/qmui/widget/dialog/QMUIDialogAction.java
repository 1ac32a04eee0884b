// Stand-in for the QMUI Android library (com.qmuiteam.qmui), written for this project from the way
// its code calls it; not the library's own code.
package com.qmuiteam.qmui.widget.dialog;

/**
 * One button of a {@link QMUIDialog}: optional icon, text, kind and what a click does.
 */
public class QMUIDialogAction {

    /** A cancelling or destructive action; its text is red. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        /**
         * @param dialog the dialog the action belongs to
         * @param index  the action's position, counting from 0 in the order they were added
         */
        void onClick(QMUIDialog dialog, int index);
    }

    final int iconRes;
    final CharSequence text;
    final int prop;
    final ActionListener listener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
