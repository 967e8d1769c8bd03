/*
 * Shows a strip of picture thumbnails in a RecyclerView, one item_picture_bottom cell per
 * PictureBean, with the focused picture highlighted. onCreateViewHolder inflates the cell, caches
 * its ImageView and root LinearLayout, and wires the optional click listener. onBindViewHolder
 * loads the bean's URL through Picasso and sets the highlight. The listener is attached only to
 * holders created after setOnItemClickListener is called.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.PictureBean;
import com.welrobex.mobile.utils.DataUtils;
import com.welrobex.mobile.utils.LogUtils;

import java.util.List;

public class ShowBottomListAdapter extends RecyclerView.Adapter<ShowBottomListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Held by reference, not copied; a null list makes getItemCount throw NullPointerException.
     */
    private List<PictureBean> list ;
    public ShowBottomListAdapter(Context context, List<PictureBean> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context ;
        this.list = list ;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_picture_bottom, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageView =  view.findViewById(R.id.img);
        viewHolder.rootLin =  view.findViewById(R.id.root_lin);

        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time, so it stays correct after the
                    // holder is recycled for another picture.
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(v, viewHolder.getLayoutPosition());
                    return false;
                }
            });
        }
        return viewHolder;
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // When DataUtils.checkBound rejects the position the cell is left exactly as it was last
        // bound.
        if (DataUtils.checkBound(list, position)) {
            PictureBean orderInfo = list.get(position);
            Log.d("path",LogUtils.get(orderInfo.getUrl()));
            // Picasso loads asynchronously, shows ic_img_placeholder until the image arrives and
            // scales it to 70 by 70 pixels; binding into the same ImageView again replaces any
            // pending request for it.
            Picasso.with(context)
                    .load(orderInfo.getUrl())
                    .resize(70, 70)
                    .placeholder(R.drawable.ic_img_placeholder)
                    .into(holder.imageView);
            // White marks the focused picture and transparent marks every other one; setting both
            // cases stops a recycled cell from keeping an old highlight.
            if(orderInfo.isFouces()){
                holder.rootLin.setBackgroundColor(ContextCompat.getColor(context,android.R.color.white));
            }else {
                holder.rootLin.setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView ;
        private LinearLayout rootLin ;
        public ViewHolder(View view){
            super(view);

        }

    }
}
