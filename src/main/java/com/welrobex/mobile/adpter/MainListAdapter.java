/*
 * Shows MainBean entries as rows of title and icon, dims entries whose isHavePer() is false, and
 * reports taps on the icon frame of permitted entries to an OnItemClickListener. The listener is
 * null-checked in onCreateViewHolder, so it has to be set before the RecyclerView creates its
 * holders. Binding and the tap handler read the same isHavePer() flag, so a dimmed row also
 * ignores taps.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.MainBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<MainBean> list;

    public MainListAdapter(Context context, List<MainBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Only null-checked at holder creation: holders created while it is null get no tap handler,
     * while handlers already attached call whatever listener is current when tapped.
     */
    private MainListAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView img;
        private LinearLayout linearLayout;
        private FrameLayout img_fl;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MainListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_main, parent, false);
        final MainListAdapter.ViewHolder viewHolder = new MainListAdapter.ViewHolder(view);
        viewHolder.title = view.findViewById(R.id.text);
        viewHolder.img = view.findViewById(R.id.img);
        viewHolder.linearLayout = view.findViewById(R.id.lin);
        viewHolder.img_fl = view.findViewById(R.id.item_img_fl);
        if (mOnItemClickListener != null) {
            viewHolder.img_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows moves in the laid-out list.
                    // The tap is dropped when the entry lacks permission, and the icon view, not
                    // the frame, is passed on.
                    if (list.get(viewHolder.getLayoutPosition()).isHavePer()) {
                        mOnItemClickListener.onItemClick(viewHolder.img, viewHolder.getLayoutPosition());
                    }
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainListAdapter.ViewHolder holder, final int position) {
        // Binds only positions that DataUtils.checkBound accepts; otherwise nothing is set and the
        // recycled holder keeps its previous content.
        if (DataUtils.checkBound(list, position)) {
            MainBean bean = list.get(position);
            holder.title.setText(bean.getTitle());
            holder.img.setImageResource(bean.getDrawableId());
            // Both branches set enabled and alpha because a recycled holder may carry the other
            // state, e.g. a row last bound at alpha 0.5 is restored to 1 when reused for a
            // permitted entry.
            if (bean.isHavePer()) {
                holder.linearLayout.setEnabled(true);
                holder.linearLayout.setAlpha(1f);
            } else {
                holder.linearLayout.setEnabled(false);
                holder.linearLayout.setAlpha(0.5f);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
