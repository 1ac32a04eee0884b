// Stand-in for LoadSir (com.kingja.loadsir), written for this project from the way its code uses it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (empty, timeout, ...) that a LoadService can show in place of its target.
 * Subclasses name the page's layout in {@link #onCreateView()}.
 */
public abstract class Callback {

    /** Called when the user taps a shown state page. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource of this page. */
    protected abstract int onCreateView();

    /** Inflates a new view of this page; a tap on it goes to {@code listener}. */
    public View getRootView(Context context, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return view;
    }
}
