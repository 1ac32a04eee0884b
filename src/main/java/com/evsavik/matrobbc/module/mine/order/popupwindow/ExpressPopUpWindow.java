/*
 * Popup that collects an express company and an express order number for a return order and
 * submits them. The constructor stores the activity, order id and container, then calls initPop
 * once. initPop builds a full-screen, focusable view, creates an ExpressSetPresenter tied to the
 * activity, this popup and the container, and wires close, cancel and save. Save checks the two
 * inputs in order and shows an info tip for the first empty one. With both filled it calls
 * commitExpressInfo, and on code "0" it refreshes the BackOrderActivity and dismisses.
 */
package com.evsavik.matrobbc.module.mine.order.popupwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.mine.order.activity.BackOrderActivity;
import com.evsavik.matrobbc.module.mine.order.presenter.ExpressSetPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 添加快递信息的popupWindow
 */
public class ExpressPopUpWindow extends PopupWindow {

    /**
     * Typed as BackOrderActivity because a successful save calls its reFresh.
     */
    private final BackOrderActivity activity;
    private ExpressSetPresenter presenter;
    private String backOrderID;
    private OnPopUpWindowItemClickListener onConfirmClickListener;
    /**
     * Anchor view for the input tips, also handed to the presenter.
     */
    private View container;

    public ExpressPopUpWindow(BackOrderActivity context, String backOrderID, View container) {
        this.activity = context;
        this.backOrderID = backOrderID;
        this.container = container;
        initPop();
    }

    private void initPop() {
        presenter = new ExpressSetPresenter(activity, this, container);
        View popView = View.inflate(activity, R.layout.express_popup, null);
        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the two EditTexts can take keyboard input while the popup is showing.
        this.setFocusable(true);
        EditText expressCompany = popView.findViewById(R.id.express_company);
        EditText expressOrderNum = popView.findViewById(R.id.express_order_num);
        TextView expressCancel = popView.findViewById(R.id.express_cancel);
        TextView expressSave = popView.findViewById(R.id.express_save);
        ImageView close = popView.findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());
        expressCancel.setOnClickListener(v -> dismiss());
        expressSave.setOnClickListener(v -> {
            // With a null backOrderID the save button does nothing and shows no tip.
            if (backOrderID != null) {
                // Only zero length counts as empty, so input made only of spaces passes and is
                // submitted.
                if (expressCompany.getText().toString().length() == 0) {
                    QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入物流公司", container, 1500);
                } else if (expressOrderNum.getText().toString().length() == 0) {
                    QmuiUtils.Tips.showTips(activity, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入物流单号", container, 1500);
                } else {
                    presenter.commitExpressInfo(expressCompany.getText().toString(), expressOrderNum.getText().toString(),
                            backOrderID, new MyCallBack<BaseBean>() {
                                @Override
                                public void callback(BaseBean obj) {
                                    // Any other code leaves the popup open with the entered text,
                                    // and the failed callback does nothing.
                                    if (obj.getCode().equals("0")) {
                                        activity.reFresh();
                                        dismiss();
                                    }
                                }

                                @Override
                                public void failed(BaseBean obj) {

                                }
                            });
                }
            }
        });

    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setPopUpWindowItemClickListener(OnPopUpWindowItemClickListener l) {
        this.onConfirmClickListener = l;
    }

    private interface OnPopUpWindowItemClickListener {

        void onConfirmClick(String status, int position);

    }
}
