/*
 * Binds address rows for the management list, each wrapped in a SlidingButtonView that is swiped
 * to reveal a delete button. The edit icon posts an "address" event and opens the detail screen
 * for that id. A row tap closes an open menu first; otherwise, in select mode, it returns the
 * address as the activity's result and finishes it. Delete taps go to the context's
 * IonSlidingViewClickListener, and mMenu keeps at most one row's menu open at a time.
 */
package com.evsavik.matrobbc.module.mine.address.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.address.activity.AddressDetailActivity;
import com.evsavik.matrobbc.module.mine.address.activity.ReceivingAddressManagementActivity;
import com.evsavik.matrobbc.module.mine.address.bean.RecevingAddressListBean;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.view.SlidingButtonView;
import com.tornevan.android.lib.Utils.Utils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class AddressRecyclerViewAdapter extends RecyclerView.Adapter<AddressRecyclerViewAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    private Context mContext;
    private List<RecevingAddressListBean.ListBean> mDatas;
    private int isSelectAddress;

    /**
     * Must match the activity's public keys, since its caller reads the result under those names.
     */
    private static final String NAME_EXTRA = "NAME_EXTRA";
    private static final String PHONE_NUM_EXTRA = "PHONE_NUM_EXTRA";
    private static final String ADDRESS_EXTRA = "ADDRESS_EXTRA";
    private static final String SHIPPING_WAY_ID = "SHIPPING_WAY_ID";

    private IonSlidingViewClickListener mIDeleteBtnClickListener;

    /**
     * The row whose menu is open, or null; menuIsOpen only tests this.
     */
    private SlidingButtonView mMenu = null;

    /**
     * The context must implement IonSlidingViewClickListener or the cast throws
     * ClassCastException. The list is kept as given, so changes here show in the caller's list.
     */
    public AddressRecyclerViewAdapter(Context context, List<RecevingAddressListBean.ListBean> datas,int isSelect) {
        mContext = context;
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        mDatas = datas;
        isSelectAddress = isSelect;
    }

    public void setData(List<RecevingAddressListBean.ListBean> datas) {
        // Clears before adding, so datas must be a different list from mDatas or the rows would be
        // lost.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(List<RecevingAddressListBean.ListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        RecevingAddressListBean.ListBean bean = mDatas.get(position);
        holder.receivingName.setText(bean.getReceiverName());

        // Needs a phone of at least 7 characters; "12345678901" becomes "123 **** 8901".
        String phone = bean.getReceiverPhone().substring(0,3)+" **** "+bean.getReceiverPhone().substring(7,bean.getReceiverPhone().length());

        holder.recevingPhone.setText(phone);
        holder.receivingDetail.setText(bean.getArea() + " " +bean.getAddress());

        // The default badge is shown when isDefault equals 0.
        if (mDatas.get(position).getIsDefault() == 0){
            holder.recevingDefaultSign.setVisibility(View.VISIBLE);
        }else{
            holder.recevingDefaultSign.setVisibility(View.GONE);
        }

        holder.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new JumpEvent("address"));

                mContext.startActivity(new Intent(mContext,AddressDetailActivity.class).putExtra("addressId", "" + mDatas.get(position).getId()));
            }
        });

        // Stretches the content to screen width, so the delete button beyond it is reached only by
        // swiping.
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext);
        holder.layout_content.setOnClickListener(v -> {
            if (menuIsOpen()) {
                closeMenu();
            } else {

                //响应点击事件
                int tableNumber = holder.getLayoutPosition()-1;


                // In select mode the area and address are joined with no space, unlike the
                // displayed text, and the result is set only when the context is the management
                // activity.
                if (isSelectAddress == 1){
                    Intent intent = new Intent();
                    intent.putExtra(NAME_EXTRA, bean.getReceiverName());
                    intent.putExtra(PHONE_NUM_EXTRA,  bean.getReceiverPhone());
                    intent.putExtra(ADDRESS_EXTRA,  bean.getArea() + bean.getAddress());
                    intent.putExtra(SHIPPING_WAY_ID, bean.getId());

                    if (ReceivingAddressManagementActivity.class.isInstance(mContext)) {

                        ReceivingAddressManagementActivity activity = (ReceivingAddressManagementActivity) mContext;
                        activity.setResult(Activity.RESULT_OK,intent);
                        activity.finish();
                    }

                }


            }

        });

        holder.btn_Delete.setOnClickListener(v -> {
            // Layout positions are treated as one ahead of data indexes; removeData adds the one
            // back when it notifies.
            int n = holder.getLayoutPosition()-1;
            mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);
            if (menuIsOpen()) {
                closeMenu();
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_receving_address, parent, false);
        return new MyViewHolder(view);
    }

    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position+1);
    }


    @Override
    public void onMenuIsOpen(View view) {
        // Records the row whose menu has just opened.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // A touch on any other row closes the menu that is open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView receivingName;
        TextView recevingPhone;
        TextView recevingDefaultSign;
        TextView receivingDetail;

        ImageView editImg;

        TextView btn_Delete;
        RelativeLayout layout_content;

        MyViewHolder(View itemView) {
            super(itemView);

            receivingName = itemView.findViewById(R.id.receiving_name);
            recevingPhone = itemView.findViewById(R.id.receving_phone);
            recevingDefaultSign = itemView.findViewById(R.id.receving_default_sign);
            receivingDetail = itemView.findViewById(R.id.receiving_detail);
            editImg = itemView.findViewById(R.id.edit_img);
            btn_Delete = itemView.findViewById(R.id.tv_delete);
            layout_content = itemView.findViewById(R.id.cl_content);
            //侧滑视图
            SlidingButtonView rootView = (SlidingButtonView) itemView;
            // Each row's root view must be a SlidingButtonView, or this cast fails.
            rootView.setSlidingButtonListener(AddressRecyclerViewAdapter.this);


        }
    }

    public interface IonSlidingViewClickListener {
        void onDeleteBtnCilck(View view, int position);
    }

    //删除或者打开的时候关闭另一个
    private void closeMenu() {
        // Needs mMenu to be set; every caller checks menuIsOpen first.
        mMenu.closeMenu();
        mMenu = null;
    }

    private Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
