/*
 * Callback contract for list item clicks and long clicks, giving the parent, the clicked view, its
 * item and its position.
 */
package wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击回调；position 为列表中的位置，含列表头部行
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
