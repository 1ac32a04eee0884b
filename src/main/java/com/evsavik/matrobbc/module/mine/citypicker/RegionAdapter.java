/*
 * Shows one list of Region names at a time. Row taps go back to the listener passed at
 * construction, and that listener decides what a tap means. setData replaces the whole list and
 * redraws every row. getItem lets the listener turn a tapped position back into its Region.
 */
package com.evsavik.matrobbc.module.mine.citypicker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the places of one level (provinces, the cities of a province or the districts of a city)
 * and reports taps with the tapped row's position.
 */
class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {
    /**
     * Starts as an empty list rather than null, so getItemCount works before the first setData.
     */
    private List<Region> regions = new ArrayList<>();
    private OnCompatItemClickListener listener;

    RegionAdapter(OnCompatItemClickListener listener) {
        this.listener = listener;
    }

    void setData(List<Region> regions) {
        // The list is stored by reference, not copied. Later changes the caller makes to it appear
        // on the next redraw.
        this.regions = regions;
        notifyDataSetChanged();
    }

    Region getItem(int position) {
        return regions.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTv.setText(regions.get(position).getName());
        // getAdapterPosition is read at tap time rather than capturing position, so the index
        // stays right after the list changes. It can be RecyclerView.NO_POSITION (-1) while a
        // layout is pending.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.region_name_tv);
        }
    }
}
