// Stand-in for the pickerview library (com.bigkoo.pickerview), written for this project from the
// way its code calls it; not the library's own code.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The items a {@link com.bigkoo.pickerview.lib.WheelView} shows; each row shows toString() of
 * its item.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
