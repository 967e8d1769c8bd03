/*
 * Lists YunDanStateBean entries as barcode and state text pairs and forwards row taps to an
 * optional OnItemClickListener. Every row gets a tap handler, and the listener is looked up on
 * each tap, so setOnItemClickListener may be called before or after the rows appear.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.YunDanStateBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class MoreYunDanStateListAdapter extends RecyclerView.Adapter<MoreYunDanStateListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<YunDanStateBean> list;

    public MoreYunDanStateListAdapter(Context context, List<YunDanStateBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * May stay null; the tap handler checks it on every tap instead of at holder creation.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView barcodeTv;
        private TextView stateTv;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MoreYunDanStateListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_yundan_state, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.barcodeTv = view.findViewById(R.id.barcode_tv);
        holder.stateTv = view.findViewById(R.id.state_tv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives NO_POSITION while the row is being removed or a data
                // change is not yet laid out; such taps are dropped rather than reaching the
                // listener with an invalid index.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MoreYunDanStateListAdapter.ViewHolder holder, int position) {
        // Positions rejected by DataUtils.checkBound are left unbound, so the holder keeps the
        // texts of its previous item.
        if (DataUtils.checkBound(list, position)) {
            YunDanStateBean bean = list.get(position);
            holder.barcodeTv.setText(bean.getBarcode());
            holder.stateTv.setText(bean.getState());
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
