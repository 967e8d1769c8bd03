/*
 * Shows scanned orders in a RecyclerView, one item_order row per OrderInfo, filling in the bar
 * code, station, goods name, scan type and goods count, and colouring the station and bar code
 * cells from the item's flags. onCreateViewHolder inflates the row, caches its five TextViews in
 * the ViewHolder and wires the optional click listener. onBindViewHolder then fills those cached
 * views for a position. The listener is attached only to holders created after
 * setOnItemClickListener runs, so set it before the RecyclerView builds its rows.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.OrderInfo;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private String orderType;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after a
     * notify call; a null list makes getItemCount throw NullPointerException.
     */
    private List<OrderInfo> list ;
    public ScanListAdapter(Context context,List<OrderInfo> list,String orderType) {
        mInflater = LayoutInflater.from(context);
        this.context = context ;
        this.list = list ;
        this.orderType = orderType;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.item_order, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.orderKeyTv = (TextView) view.findViewById(R.id.order_key_tv);
        viewHolder.daozhanTv = view.findViewById(R.id.daozhan_tv);
        viewHolder.huomingTv = view.findViewById(R.id.huoming_tv);
        viewHolder.goodsNumTv = view.findViewById(R.id.goods_num_tv);
        viewHolder.orderInputType = view.findViewById(R.id.order_input_type);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at
                    // creation, because a recycled holder shows different items over time.
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(v, viewHolder.getLayoutPosition());
                    // Returning false does not consume the long press, so the view's normal click
                    // handling may still follow it.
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

        // When DataUtils.checkBound rejects the position nothing is set, so the recycled row keeps
        // its previous texts and colours.
        if (DataUtils.checkBound(list, position)) {
            OrderInfo orderInfo = list.get(position);
            holder.orderKeyTv.setText(orderInfo.getBarCode());
            holder.daozhanTv.setText(orderInfo.getDaozhan());
            holder.huomingTv.setText(orderInfo.getGoodsName());
            holder.orderInputType.setText(orderInfo.getScanType());


            holder.goodsNumTv.setText(orderInfo.getGoodsNum());

            // Both branches set a background because a recycled row would otherwise keep the red
            // of an earlier item; only the exact string 是 turns it red.
            if (orderInfo.isChuanHuo() != null && orderInfo.isChuanHuo().equals("是"))
                holder.daozhanTv.setBackgroundColor(ContextCompat.getColor(context, R.color.light_red));
            else holder.daozhanTv.setBackgroundResource(android.R.drawable.list_selector_background);

            if(orderInfo.isUpload()==null)
                holder.orderKeyTv.setBackgroundResource(android.R.drawable.list_selector_background);
            // Upload state maps 是 to green, ERROR to dark red, and null or any other value to the
            // default selector; for example, a value of NO gets the selector.
            if (orderInfo.isUpload() != null && orderInfo.isUpload().equals("是"))
                holder.orderKeyTv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_green_light));
            else if (orderInfo.isUpload() != null && orderInfo.isUpload().equals("ERROR"))
                holder.orderKeyTv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            else holder.orderKeyTv.setBackgroundResource(android.R.drawable.list_selector_background);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView orderKeyTv , daozhanTv,huomingTv ,orderInputType,goodsNumTv;

        ViewHolder(View view){
            super(view);

        }

    }
}
