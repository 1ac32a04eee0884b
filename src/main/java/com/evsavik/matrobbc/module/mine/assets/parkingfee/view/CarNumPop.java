package com.evsavik.matrobbc.module.mine.assets.parkingfee.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.mine.assets.parkingfee.presenter.BindCarNumPresenter;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.utils.QmuiUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Bottom popup for adding a plate to a store. The server keeps the whole plate list, so the new
 * plate is saved together with the plates already bound. After a successful save a JumpEvent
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
        // Focusable so the plate can be typed; a tap outside or the back key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        EditText carNumEt = view.findViewById(R.id.carnum_et);
        TextView okTv = view.findViewById(R.id.ok_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(v -> dismiss());
        okTv.setOnClickListener(v -> {
            String carNum = carNumEt.getText().toString().trim();
            if (carNum.equals("")) {
                QmuiUtils.Tips.showTips(mContext, 4, "请输入车牌号", carNumEt, 1000L);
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
                        QmuiUtils.Tips.showTips(mContext, 3, obj.getMessage(), carNumEt, 1000L);
                    }
                }

                @Override
                public void failed(BaseBean obj) {

                }
            });
        });
    }

    /**
     * However the popup closes, the screen behind it is no longer dimmed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        activity.setBackgroundAlpha(1f);
    }
}
