package com.evsavik.matrobbc.module.mine.assets.parkingfee.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.presenter.BindCarNumPresenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Bottom popup for adding a plate to a store, typed on the plate keyboard, which opens over the
 * bottom of the activity with the popup just above it. The server keeps the whole plate list, so
 * the new plate is saved together with the plates already bound. After a successful save a JumpEvent
 * "refreshCar" tells BindCarNumActivity to reload.
 */
public class CarNumPop extends PopupWindow {
    private Context mContext;
    private BindCarNumPresenter presenter;
    /**
     * The plates bound now; only read here.
     */
    private List<String> beans;
    private String storeId;
    private BaseActivity activity;
    private PopupKeyboard keyboard;
    /**
     * The keyboard's view in the activity, while it is open.
     */
    private View keyboardView;

    public CarNumPop(Context context, BindCarNumPresenter presenter, List<String> beans, String storeId, BaseActivity activity) {
        this.mContext = context;
        this.presenter = presenter;
        this.beans = beans;
        this.storeId = storeId;
        this.activity = activity;
        initPop();
    }

    private void initPop() {
        View view = View.inflate(mContext, R.layout.pop_carnum, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Not focusable: the keys lie in the activity outside the popup, so taps there must reach
        // them. 取消 closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));

        InputView plateView = view.findViewById(R.id.input_view);
        keyboard = new PopupKeyboard(mContext);
        keyboard.attach(plateView, activity);
        // 新能源 switches between seven- and eight-character plates.
        keyboard.getController().bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl((Button) view.findViewById(R.id.lock_type)));
        TextView okTv = view.findViewById(R.id.ok_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(v -> dismiss());
        okTv.setOnClickListener(v -> {
            String carNum = plateView.getNumber();
            if (carNum.equals("")) {
                QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入车牌号", plateView, 1000L);
                return;
            }
            // For example, ["A","B"] plus "C" is saved as "A,B,C".
            String carNums = "";
            for (String bean : beans) {
                carNums += bean + ",";
            }
            carNums += carNum;
            presenter.saveCarNos(storeId, carNums, new MyCallBack<BaseBean>() {
                @Override
                public void callback(BaseBean obj) {
                    if (obj.getCode().equals("0")) {
                        dismiss();
                        EventBus.getDefault().post(new JumpEvent("refreshCar"));
                    } else {
                        QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), plateView, 1000L);
                    }
                }

                @Override
                public void failed(BaseBean obj) {

                }
            });
        });
    }

    /**
     * Opens the keyboard over the bottom of the activity and shows the popup just above it.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        keyboard.show(activity);
        keyboardView = content.getChildAt(content.getChildCount() - 1);
        keyboardView.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        super.showAtLocation(parent, gravity, x, y + keyboardView.getMeasuredHeight());
    }

    /**
     * However the popup closes, the keyboard closes with it and the screen behind it is no longer
     * dimmed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (keyboardView != null && keyboardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
        activity.setBackgroundAlpha(1f);
    }
}
