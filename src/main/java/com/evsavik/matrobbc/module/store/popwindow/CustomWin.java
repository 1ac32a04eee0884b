/*
 * Builds a translucent popup menu over an activity with shortcuts to the home page, the personal
 * page, messages and sharing. Each navigation entry starts its target activity and then finishes
 * the host activity, so the chosen screen replaces the current one instead of stacking on top of
 * it. The share entry opens a share sheet and, by the chosen position, shares either a
 * mini-program store page for the stored store id or an app download link. Dismissing sets the
 * host activity's background alpha back to 1.
 */
package com.evsavik.matrobbc.module.store.popwindow;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.message.activity.MessageActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.utils.WXShareUtils;

import org.simple.eventbus.EventBus;

public class CustomWin extends PopupWindow {

    private OnConfirmCheckedListener onConfirmCheckedListener;
    private BaseActivity activity;
    /**
     * Used only to build the shared store page path.
     */
    private String storeId;


    public CustomWin(BaseActivity activity,String storeId) {
        this.activity =activity;
        this.storeId = storeId;
        initPop();
    }


    private void initPop(){
        View popView = View.inflate(activity, R.layout.pop_menu, null);
        setContentView(popView);
        // Wraps to the menu's own size; focusable and outside-touchable with a transparent
        // background make outside taps and the back key dismiss it.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new poponDismissListener());

        LinearLayout menuLayout = (LinearLayout) popView.findViewById(R.id.pop_menu_layout);
        // Makes the menu 70% opaque so the page behind shows through.
        menuLayout.setAlpha(0.7f);

        //首页
        TextView homeTv=(TextView)popView.findViewById(R.id.home_tv);
        homeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the "goHome" JumpEvent to EventBus subscribers, then starts MainActivity
                // with no page extra.
                EventBus.getDefault().post(new JumpEvent("goHome"));
                activity.startActivity(new Intent(activity,MainActivity.class));
                // Finishing removes the current activity, so pressing back does not return to it.
                activity.finish();
            }
        });
        //我的
        TextView mineTv=(TextView)popView.findViewById(R.id.mine_tv);
        mineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes page 4, the personal centre, so MainActivity opens there instead of its default.
                activity.startActivity(new Intent(activity,MainActivity.class).putExtra("page", 4));
                activity.finish();
            }
        });
        //消息
        TextView msgTv=(TextView)popView.findViewById(R.id.msg_tv);
        msgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity,MessageActivity.class));
                activity.finish();
            }
        });
        //分享
        TextView shareTv=(TextView)popView.findViewById(R.id.share_tv);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the tapped option's position; positions other than 0 and 1
                // do nothing.
                QmuiUtils.sharePopViewInit(activity, new QmuiUtils.SharePopViewCB() {
                    @Override
                    public void callback(int position) {
                        if(position==0){
                            // Position 0 shares a mini-program page path carrying the store id,
                            // e.g. storeId 42 gives pages/store/store?storeId=42.
                            WXShareUtils.shareWXProgress(activity,
                                    "pages/store/store?storeId="+storeId,"",
                                   "店铺分享","");
                        }else if(position==1){
                            // Position 1 shares the app download page with a fixed title and
                            // description that do not depend on the store.
                            WXShareUtils.shareUrl(1,activity, "http://download.example/appdown" +
                                            "/down/index.jsp","乐购",
                                    "加入乐购，享受生活");
                        }
                    }
                });
            }
        });
    }

    private interface OnConfirmCheckedListener {
        void onConfirmChecked(String selectCatId,int position);
    }

    public void setOnConfirmCheckedListener(OnConfirmCheckedListener onConfirmCheckedListener) {
        this.onConfirmCheckedListener = onConfirmCheckedListener;
    }

    /**
     * pop消失监听
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // Returns the host activity to full background alpha and clears the confirm listener.
            activity.setBackgroundAlpha(1f);
            onConfirmCheckedListener = null;
        }

    }
}
