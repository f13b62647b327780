/*
 * Adapts a list of strings to a RecyclerView, inflating one row layout per item and putting the
 * string at the same index into the row's text view. The adapter reads the list on every bind and
 * count rather than copying it. A tap on a row reports that row's adapter position to whichever
 * listener was set last.
 */
package com.developer.masterapp.robotapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per name. A tap on a row passes its position to the click listener.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    private final List<String> names;
    private final LayoutInflater inflater;
    private ItemClickListener clickListener;

    public MyRecyclerViewAdapter(Context context, List<String> names) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so after changing it the caller must call a
        // notify method for the rows to follow.
        this.names = names;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recyclerview_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.deviceName.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView deviceName;

        ViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.tvDeviceName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Calls the listener with no null check, so setClickListener has to run before any row
            // can be tapped.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
