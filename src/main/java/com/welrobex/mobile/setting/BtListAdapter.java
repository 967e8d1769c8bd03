/*
 * Adapter for a list of Bluetooth devices, where each row shows the device name plus either a
 * checkable radio button or a pairing hint. Bound devices show the radio button, checked from the
 * bean's selection flag. Unbound devices hide it and show the hint text instead. Taps and long
 * presses go to one listener interface with the row's position.
 */
package com.welrobex.mobile.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class BtListAdapter extends RecyclerView.Adapter<BtListAdapter.ViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
        void onLongClick(View v, int position);
    }
    public static final int PRINT_TYPE = 1664;
    private LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    private List<BtBean> list;

    public BtListAdapter(Context context, List<BtBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_bt_list_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.Tv1 = (TextView) view.findViewById(R.id.item_tv1);
        viewHolder.Tv2 = (TextView) view.findViewById(R.id.item_tv2);
        viewHolder.radioButton=(RadioButton)view.findViewById(R.id.radio);
        // Listeners are only attached when one is already set at creation time; rows created
        // earlier keep no listener.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(v, viewHolder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so Android also treats the
                    // release as a normal click and onItemClick follows.
                    return false;
                }
            });
        }
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows are only filled in when DataUtils.checkBound accepts the position.
        if (DataUtils.checkBound(list, position)) {
            BtBean bean = list.get(position);
            holder.Tv1.setText(bean.getName());
            holder.radioButton.setChecked(bean.isSelct());
            // Both branches set the visibility of the hint and of the radio button, because a
            // recycled row may still carry the other state.
            if (!bean.isBond()) {
                holder.Tv2.setVisibility(View.VISIBLE);
                holder.Tv2.setText("未配对,点击配对");
                holder.radioButton.setVisibility(View.GONE);
            } else {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.Tv2.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public int getItemCount() {

        // There is no header or footer, so the count is just the list size.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv1;
        private TextView Tv2;
        private RadioButton radioButton;
        ViewHolder(View view) {
            super(view);
        }
    }
}
