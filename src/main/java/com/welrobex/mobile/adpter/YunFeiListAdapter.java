/*
 * Lists freight entries in a RecyclerView using the item_order_search row, writing four
 * YunFeiListBean values into four cached TextViews. onCreateViewHolder inflates the row, looks up
 * the views once and wires the click listener if one was already set. onBindViewHolder fills the
 * views for each position. Only onItemClick is wired, so this adapter never calls the interface's
 * onItemLongClick.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.YunFeiListBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class YunFeiListAdapter extends RecyclerView.Adapter<YunFeiListAdapter.ViewHolder> {
    private LayoutInflater mInflater;

    /**
     * Held by reference, not copied; a null list makes getItemCount throw NullPointerException.
     */
    private List<YunFeiListBean> list ;
    public YunFeiListAdapter(Context context, List<YunFeiListBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list ;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_search, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.huoHaoTv = view.findViewById(R.id.huohao_tv);
        viewHolder.shouhuorenTv = view.findViewById(R.id.shouhuoren_tv);
        viewHolder.yunfei = view.findViewById(R.id.yunfei_tv);
        viewHolder.beizhu = view.findViewById(R.id.beizhu_tv);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct for recycled
                    // holders.
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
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
        // Rows whose position DataUtils.checkBound rejects keep the texts from their previous
        // binding.
        if (DataUtils.checkBound(list, position)) {
            YunFeiListBean orderHistory = list.get(position);
            // Bean fields and view names do not line up: huoHaoTv gets getHuoming, shouhuorenTv
            // gets getJianshu and beizhu gets getDanjia, so follow these calls, not the view
            // names, when changing what a column shows.
            holder.huoHaoTv.setText(orderHistory.getHuoming());
            holder.yunfei.setText(orderHistory.getYunfei());
            holder.shouhuorenTv.setText(orderHistory.getJianshu());
            holder.beizhu.setText(orderHistory.getDanjia());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView huoHaoTv , shouhuorenTv ,yunfei,beizhu;

        ViewHolder(View view){
            super(view);

        }

    }
}
