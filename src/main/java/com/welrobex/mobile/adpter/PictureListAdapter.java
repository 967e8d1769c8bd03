/*
 * Shows images loaded from file paths, where the final list entry is always drawn as an add icon
 * rather than an image, and forwards taps and long presses to an OnItemClickListener. The caller
 * therefore keeps one extra trailing entry in the paths list: with three entries, positions 0 and
 * 1 load their files and position 2 shows the add icon. Both handlers are attached only when a
 * listener is set before holders are created.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welrobex.mobile.R;
import com.welrobex.mobile.utils.DataUtils;

import java.io.File;
import java.util.List;

public class PictureListAdapter extends RecyclerView.Adapter<PictureListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept by reference, so the caller's edits show up on the next bind once the adapter is
     * notified.
     */
    private List<String> list;
    private Context context;

    public PictureListAdapter(Context context, List<String> paths) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = paths;
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public PictureListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_picture_upload, parent, false);
        final PictureListAdapter.ViewHolder viewHolder = new PictureListAdapter.ViewHolder(view);
        viewHolder.imageView = view.findViewById(R.id.img);
        // Null-checked once per holder; rows created without a listener get neither tap nor
        // long-press handling.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onItemLongClick(view, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so Android performs no normal
                    // click on release and onItemClick does not follow onItemLongClick.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PictureListAdapter.ViewHolder holder, final int position) {
        if (DataUtils.checkBound(list, position)) {
            // The add icon is chosen by index, not by content, so whatever string sits at the end
            // is never loaded; an empty list binds nothing since getItemCount is 0.
            if (position == list.size() - 1) {
                //这是最后一个
                holder.imageView.setImageResource(R.drawable.ic_add_black_24dp);
            } else {
                String path = list.get(position);
                Log.d("path", path);
                // Picasso loads and decodes the file asynchronously and sets the result into the
                // ImageView once ready.
                Picasso.with(context).load(new File(path)).into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
