/*
 * RecyclerView adapter that shows AddressListBean entries as a name, an outlet name and one or two
 * phone lines. The list is kept by reference, not copied, so the caller's changes show up once the
 * adapter is notified. The click listener is captured in onCreateViewHolder, so
 * setOnItemClickListener must be called before the RecyclerView creates its holders. Holders
 * created earlier never get a click handler.
 */
package com.welrobex.mobile.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.AddressListBean;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ViewHolder> {

    private List<AddressListBean> list;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;


    public ContactsListAdapter(Context context, List<AddressListBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_address_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.nameTv = view.findViewById(R.id.name_tv);
        // The view id wangdain_tv is used exactly as it is named in the layout.
        viewHolder.wangDianTv = view.findViewById(R.id.wangdain_tv);
        viewHolder.phoneNumTv = view.findViewById(R.id.phoneNum_tv);

        // Checked only when the holder is created; a listener set later does not reach existing
        // holders.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the layout position at click time, so the index stays current after
                    // items move.
                    mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                }
            });
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // If DataUtils.checkBound rejects the position, nothing is bound, and a recycled holder
        // keeps the text it showed last.
        if (DataUtils.checkBound(list, position)) {
            final AddressListBean addressListBean = list.get(position);
            holder.nameTv.setText(addressListBean.getName());
            holder.wangDianTv.setText(addressListBean.getWangDianName());
            // A non-empty zj adds a second line: phone "P" with zj "Z" shows "P\nZ", and an empty
            // zj shows just "P".
            if (addressListBean.getZj().length() > 0) {
                holder.phoneNumTv.setText(String.format("%s\n%s", addressListBean.getPhoneNum(), addressListBean.getZj()));
            } else {
                holder.phoneNumTv.setText(addressListBean.getPhoneNum());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because its size is read directly.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView wangDianTv;
        private TextView phoneNumTv;

        ViewHolder(View view) {
            super(view);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
