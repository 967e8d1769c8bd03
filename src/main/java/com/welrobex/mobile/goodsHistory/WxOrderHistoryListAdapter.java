/*
 * Turns a list of WXOrderHistoryBean into RecyclerView rows built from item_wx_order_history.
 * onCreateViewHolder inflates a row, caches its five TextViews in the holder and, when a listener
 * is set, wires row clicks to it; onBindViewHolder then fills those views from the bean at that
 * position. The adapter keeps the list reference given to its constructor, so the caller updates
 * rows by changing that list and notifying the adapter.
 */
package com.welrobex.mobile.goodsHistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.WXOrderHistoryBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class WxOrderHistoryListAdapter extends RecyclerView.Adapter<WxOrderHistoryListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<WXOrderHistoryBean> list;
    public OnItemClickListener mOnItemClickListener;

    public WxOrderHistoryListAdapter(Context context, List<WXOrderHistoryBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * The listener is read when a row view is created, so rows created before this call get no
     * click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView riqiTv;
        private TextView fahuorenTv;
        private TextView shouhuorenTv;
        private TextView huoHaoTv;
        private TextView huomingTv;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.item_wx_order_history, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.riqiTv = (TextView) view.findViewById(R.id.riqi_tv);
        viewHolder.huoHaoTv = (TextView) view.findViewById(R.id.huohao_tv);
        viewHolder.shouhuorenTv = (TextView) view.findViewById(R.id.shouhuoren_tv);
        viewHolder.fahuorenTv = (TextView) view.findViewById(R.id.fahuoren_tv);
        viewHolder.huomingTv = (TextView) view.findViewById(R.id.huowu_type_tv);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the holder's position at the moment of the click,
                    // not at creation time, since holders are reused.
                    mOnItemClickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A row whose position DataUtils.checkBound rejects keeps whatever text it had before.
        if (DataUtils.checkBound(list, position)) {
            WXOrderHistoryBean bean = list.get(position);
            String riqi = bean.getRiqi();
            // Drops everything up to and including the first hyphen, so a YYYY-MM-DD value shows
            // as MM-DD. With no hyphen, indexOf gives -1 and the whole string is kept.
            riqi = riqi.substring(riqi.indexOf("-") + 1, riqi.length());
            viewHolder.riqiTv.setText(riqi);
            viewHolder.huoHaoTv.setText(bean.getFazhan() + "-" + bean.getDaozhan());
            viewHolder.fahuorenTv.setText(bean.getFhr());
            viewHolder.shouhuorenTv.setText(bean.getShr());
            viewHolder.huomingTv.setText(bean.getHuoming());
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
