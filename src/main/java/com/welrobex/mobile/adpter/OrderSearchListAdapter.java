/*
 * Lists OrderHistoryBean search results, with the row content switched by the searchType passed to
 * the constructor. For searchType 2 a row shows huoming instead of beizhu and is tinted green when
 * getQianShouBiaoZhi() is 1. For any other type it shows beizhu and never sets the background.
 * Taps reach the OnItemClickListener only if it was set before the holders were created.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.OrderHistoryBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class OrderSearchListAdapter extends RecyclerView.Adapter<OrderSearchListAdapter.ViewHolder> {
    private List<OrderHistoryBean> list;
    private LayoutInflater mInflater;
    private Context context;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Fixed for the adapter's lifetime; only the value 2 changes what onBindViewHolder shows.
     */
    private int searchType;

    public OrderSearchListAdapter(Context context, List<OrderHistoryBean> list, int searchType) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.searchType = searchType;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_order_search, parent, false);
        final OrderSearchListAdapter.ViewHolder viewHolder = new OrderSearchListAdapter.ViewHolder(view);
        viewHolder.huoHaoTv = view.findViewById(R.id.huohao_tv);
        viewHolder.shouhuorenTv = view.findViewById(R.id.shouhuoren_tv);
        viewHolder.yunfei = view.findViewById(R.id.yunfei_tv);
        viewHolder.beizhu = view.findViewById(R.id.beizhu_tv);
        viewHolder.huomingTv = view.findViewById(R.id.huoming_tv);
        viewHolder.rootLin = view.findViewById(R.id.root_lin);
        // Null-checked once per holder, so a listener set after rows exist is not used by those
        // rows.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (DataUtils.checkBound(list, position)) {
            OrderHistoryBean bean = list.get(position);
            holder.huoHaoTv.setText(bean.getHuohao());
            holder.yunfei.setText(bean.getYunfei());
            holder.shouhuorenTv.setText(bean.getShouhuoren());
            holder.beizhu.setText(bean.getBeizhu());
            // Each branch sets both huomingTv and beizhu visibility because a recycled holder may
            // arrive in the other configuration.
            if (searchType == 2) {
                holder.huomingTv.setVisibility(View.VISIBLE);
                holder.huomingTv.setText(bean.getHuoming());
                holder.beizhu.setVisibility(View.GONE);
                // Both outcomes reset the background, so a green row recycled for a record whose
                // flag is not 1 returns to the standard list selector instead of staying green.
                if (bean.getQianShouBiaoZhi() == 1) {
                    holder.rootLin.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
                } else {
                    holder.rootLin.setBackgroundResource(android.R.drawable.list_selector_background);
                }
            } else {
                // Outside type 2 the background is never touched, so rows keep whatever the layout
                // gives them.
                holder.huomingTv.setVisibility(View.GONE);
                holder.beizhu.setVisibility(View.VISIBLE);
                holder.beizhu.setText(bean.getBeizhu());
            }

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView huoHaoTv;
        private TextView shouhuorenTv;
        private TextView huomingTv;
        private TextView yunfei;
        private TextView beizhu;
        private LinearLayout rootLin;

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
