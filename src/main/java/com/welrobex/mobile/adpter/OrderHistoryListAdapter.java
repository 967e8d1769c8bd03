/*
 * Lists OrderHistoryBean records, one row per record, filling nine text views from the bean's
 * getters, and forwards row taps to an OnItemClickListener. The holder's views are looked up once
 * in onCreateViewHolder and filled on every onBindViewHolder. The tap handler is only attached
 * when a listener is already set at holder creation, so setOnItemClickListener has to come before
 * the list is shown.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.OrderHistoryBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class OrderHistoryListAdapter extends RecyclerView.Adapter<OrderHistoryListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<OrderHistoryBean> list;
    private Context context;

    public OrderHistoryListAdapter(Context context, List<OrderHistoryBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public OrderHistoryListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_history, parent, false);
        final OrderHistoryListAdapter.ViewHolder viewHolder = new OrderHistoryListAdapter.ViewHolder(view);
        viewHolder.riqiTv = view.findViewById(R.id.riqi_tv);
        viewHolder.huoHaoTv = view.findViewById(R.id.huohao_tv);
        viewHolder.shouhuorenTv = view.findViewById(R.id.shouhuoren_tv);
        viewHolder.fahuorenTv = view.findViewById(R.id.fahuoren_tv);
        viewHolder.huomingTv = view.findViewById(R.id.huowu_type_tv);
        viewHolder.xianFuTv = view.findViewById(R.id.xianfu_tv);
        viewHolder.dianFuTv = view.findViewById(R.id.dianfu_tv);
        viewHolder.jianShuTv = view.findViewById(R.id.jianshu_tv);
        viewHolder.zhongXieTv = view.findViewById(R.id.zhongxie_tv);
        // Null-checked once per holder; rows created while no listener is set never respond to
        // taps.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the index matches the row's
                    // current place in the laid-out list rather than the position it was first
                    // bound to.
                    mOnItemClickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderHistoryListAdapter.ViewHolder holder, final int position) {
        // Positions rejected by DataUtils.checkBound are skipped, leaving the recycled row's old
        // texts in place.
        if (DataUtils.checkBound(list, position)) {
            OrderHistoryBean bean = list.get(position);
            String riqi = bean.getRiqi();
            // Drops everything up to and including the first '-': 'aaaa-bb-cc' shows as 'bb-cc'.
            // With no '-', indexOf returns -1, the start becomes 0 and the whole string is shown;
            // a null date throws.
            String riqi1 = riqi.substring(riqi.indexOf("-") + 1, riqi.length());
            holder.riqiTv.setText(riqi1);
            holder.huoHaoTv.setText(bean.getHuohao());
            holder.fahuorenTv.setText(bean.getFahuoren());
            holder.shouhuorenTv.setText(bean.getShouhuoren());
            holder.huomingTv.setText(bean.getHuoming());
            holder.xianFuTv.setText(bean.getXianFu());
            holder.dianFuTv.setText(bean.getFazhuang());
            holder.jianShuTv.setText(bean.getJianshu());
            holder.zhongXieTv.setText(bean.getZhongxie());
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by onCreateViewHolder, not by the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView riqiTv;
        private TextView huoHaoTv;
        private TextView huomingTv;
        private TextView fahuorenTv;
        private TextView shouhuorenTv;
        private TextView xianFuTv;
        private TextView dianFuTv;
        private TextView jianShuTv;
        private TextView zhongXieTv;

        ViewHolder(View view) {
            super(view);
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
