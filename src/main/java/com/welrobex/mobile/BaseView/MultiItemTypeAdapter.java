/*
 * Base RecyclerView adapter. onCreateViewHolder inflates a row through
 * ViewHolder.createViewHolder, using the layout a subclass picks for each view type, and wires a
 * click listener and a long-click listener once per holder. onBindViewHolder then hands the list
 * element to the subclass's convert, and getItemCount reads the same list. The list reference is
 * kept as given, so changes to it show only after the caller notifies the adapter.
 */
package com.welrobex.mobile.BaseView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.mobile.BaseView.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns: rows are inflated from the layout of their
 * view type, bound by convert, and clicks and long clicks go to the OnItemClickListener.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    protected Context mContext;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    protected List<T> mDatas;
    /**
     * Read when the click happens, so a listener set after rows exist still applies to them; while
     * it is null, clicks are ignored.
     */
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached here rather than in onBindViewHolder, so a recycled holder keeps
        // one pair instead of gaining new ones on every bind.
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getItemLayoutId(viewType));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at creation, because
                // the holder is reused for other rows. NO_POSITION (a row being removed or not yet
                // laid out) drops the click.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a normal click when the finger is released.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes mDatas directly, so the list must match what the adapter was last told
        // about.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
