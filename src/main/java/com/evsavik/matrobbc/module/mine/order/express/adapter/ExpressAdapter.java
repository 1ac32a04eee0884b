/*
 * Shows tracking steps as a timeline list. Each row shows a date and time split from one time
 * string, a status text with clickable links, and connector lines above and below. The first and
 * last rows drop their outer connector, so the line starts and ends inside the list. Tapping a
 * phone link in a status opens a confirm dialog whose call action starts the dialer with that
 * number; web and mail links do nothing.
 */
package com.evsavik.matrobbc.module.mine.order.express.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.mine.order.express.bean.ExpressDetailBean;
import com.evsavik.matrobbc.module.mine.order.express.view.LinkTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<ExpressAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * This is the same list object passed to the constructor, not a copy, so setData changes the
     * caller's list as well.
     */
    private List<ExpressDetailBean.ListBean> mDatas;

    public ExpressAdapter(Context context, List<ExpressDetailBean.ListBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Replaces the rows in place with clear then addAll, then redraws every row with
     * notifyDataSetChanged.
     */
    public void setData(List<ExpressDetailBean.ListBean> datas) {
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_express_info, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ExpressDetailBean.ListBean bean = mDatas.get(position);
        // Example with three rows: row 0 gets no top line and grey text, row 2 gets no bottom line
        // and dark text, and row 1 gets both lines and grey text. With a single row only the first
        // branch runs, so that row keeps its bottom line.
        if (position == 0) {
            // Color 0 is fully transparent, which hides the line while keeping its space.
            holder.viewTopLine.setBackgroundColor(0);
            holder.viewBottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.cD8D8D8));
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.c999999));
        } else if (position == mDatas.size() - 1) {
            holder.viewTopLine.setBackgroundColor(mContext.getResources().getColor(R.color.cD8D8D8));
            holder.viewBottomLine.setBackgroundColor(0);

            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.c333333));
        } else {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.c999999));
            holder.viewTopLine.setBackgroundColor(mContext.getResources().getColor(R.color.cD8D8D8));
            holder.viewBottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.cD8D8D8));
        }
        // The time string must hold a space: for "D T" the part after it goes to the time view and
        // the part before it to the date view; without a space the index 1 lookup throws.
        holder.timeTv.setText(bean.getTime().split(" ")[1]);
        holder.dateTv.setText(bean.getTime().split(" ")[0]);
        holder.contentTv.setText(bean.getStatus());
        // The same listener instance serves every row.
        holder.contentTv.setOnLinkClickListener(mOnLinkClickListener);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View viewTopLine;
        View viewBottomLine;
        TextView timeTv;
        TextView dateTv;
        LinkTextView contentTv;

        MyViewHolder(View itemView) {
            super(itemView);
            viewTopLine = itemView.findViewById(R.id.view_top_line);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            timeTv = (TextView) itemView.findViewById(R.id.time);
            dateTv = (TextView) itemView.findViewById(R.id.date);
            contentTv = (LinkTextView) itemView.findViewById(R.id.tv_express_text);

        }
    }

    private LinkTextView.OnLinkClickListener mOnLinkClickListener = new LinkTextView.OnLinkClickListener() {
        @Override
        public void onTelLinkClick(final String phoneNumber) {
            int mCurrentDialogStyle = R.style.QMUI_Dialog;
            new QMUIDialog.MessageDialogBuilder(mContext)
                    .setMessage(phoneNumber)
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "呼叫", 2, (dialog, index) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        // NEW_TASK lets the dial screen start even when the context is not an
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    })
                    .create(mCurrentDialogStyle).show();
        }

        @Override
        public void onWebUrlLinkClick(String url) {

        }

        @Override
        public void onMailLinkClick(String mailAddress) {

        }

    };

}
