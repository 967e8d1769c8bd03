/*
 * Wraps one inflated row. createViewHolder inflates the layout without attaching it to the parent.
 * getView looks a child up by id once and serves later calls from a cache, and setText builds on
 * getView to fill text fields in a chain.
 */
package com.welrobex.mobile.BaseView.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder that caches the views looked up in its row.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child found for it. An id that is not found is stored as null and
     * looked up again next time, because SparseArray.get returns null in both cases.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params that resolve the row's size attributes.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * V is fixed by the caller's assignment, so asking for the wrong view class fails with
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView in this row. Returning this lets calls chain, e.g.
        // holder.setText(a, x).setText(b, y).
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
