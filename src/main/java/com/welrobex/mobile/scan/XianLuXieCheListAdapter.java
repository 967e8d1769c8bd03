/*
 * Shows a list of goods rows followed by one extra footer row that reports the load-more status.
 * getItemCount adds one to the list size, and getItemViewType marks the last position as the
 * footer, so the list and the footer share one position range. Callers set the status with
 * setLoadStatus, which stores it and posts a refresh of the footer row. Each time the footer is
 * bound, its hint text is chosen from the stored status and the load-more listener, if one is set,
 * is asked for more data.
 */
package com.welrobex.mobile.scan;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.mobile.R;

import java.util.List;

public class XianLuXieCheListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1; //普通Item View
    private static final int TYPE_FOOTER = 2; //底部FootView
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //正在加载
    public static final int LOADING = 0;
    //加载完成
    public static final int LOAD_FINISH = 1;
    //没有数据
    public static final int IS_EMPTY = 2;
    //加载失败
    public static final int LOAD_ERROR = 3;
    //已经是最后一页
    public static final int LAST_PAGE=4;

    private LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<XianluXieCheBean> list;
    private boolean isYiXie = true;
    /**
     * Holds one of LOADING, LOAD_FINISH, IS_EMPTY, LOAD_ERROR or LAST_PAGE; it starts at 0, which
     * is LOADING.
     */
    private int loadMoreStatus=0;
    private OnLoadMoreListener mOnLoadMoreListener;

    public XianLuXieCheListAdapter(Context context, List<XianluXieCheBean> list, boolean isYiXie) {

        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.isYiXie = isYiXie;
        this.context = context;
    }
    public  int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
        notifyBottom();
    }

    public void  notifyBottom(){
        // A Handler made with no argument uses the calling thread's looper, so the refresh runs on
        // a later pass of that thread's message loop instead of at once.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                // The footer always sits at getItemCount()-1. For example, with 3 beans the rows
                // are 0..2 and the footer is 3, so only the footer is rebound.
                notifyItemChanged(getItemCount()-1);
            }
        };

        handler.post(r);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_yundan_mx, parent, false);
            final ItemViewHolder viewHolder = new ItemViewHolder(view);
            // The click listener is only attached to rows created while a listener is set, so
            // setOnItemClickListener must be called before the rows are first laid out.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the position reflects the
                        // row's place when tapped, not when the holder was made.
                        mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                    }
                });
            }
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_layout, parent, false);
            FooterViewHolder holder = new FooterViewHolder(view);
            holder.Tv= view.findViewById(R.id.tv);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            XianluXieCheBean f = list.get(position);
            itemViewHolder.huoHaoTv.setText(f.getHuohao());
            itemViewHolder.huoMingTv.setText(f.getHuoming());
            // The two counts are compared as strings. Equal text gives black and anything else
            // gives red, so "5" and "05" count as different.
            if (f.getYixiejianshu().equals(f.getYizhuangjianshu())) {

                itemViewHolder.jianShuTv.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            } else {
                itemViewHolder.jianShuTv.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            }
            // Shows the unloaded, loaded and total counts joined by slashes, for example 3/5/8.
            itemViewHolder.jianShuTv.setText(f.getYixiejianshu() + "/" + f.getYizhuangjianshu() + "/" + f.getJianshu());


        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // This default hint covers LOADING and any status value not matched below.
            String hint="加载中...";
            if (getLoadMoreStatus()==LOADING){

            }else if (getLoadMoreStatus()==LOAD_FINISH){
                hint="加载完成";
            }else if (getLoadMoreStatus()==LOAD_ERROR){
                hint="加载失败";
            }else if (getLoadMoreStatus()==LAST_PAGE){
                hint="已经是最后一页了";
            }else if (getLoadMoreStatus()==IS_EMPTY){
                hint="未加载到数据";
            }
            footerHolder.Tv.setText(hint);
            // The request fires every time the footer is bound, whatever the current status.
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
        }

    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (onLoadMoreListener != null) {
            this.mOnLoadMoreListener = onLoadMoreListener;
        }
    }
    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView huoHaoTv, huoMingTv, jianShuTv, riQiTv;

        ItemViewHolder(View view) {
            super(view);
            huoHaoTv = view.findViewById(R.id.huo_hao_tv);
            huoMingTv = view.findViewById(R.id.huo_ming_tv);
            jianShuTv = view.findViewById(R.id.jian_shu_tv);


        }
    }
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in by onCreateViewHolder right after the holder is built.
         */
        private TextView Tv;

        FooterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {

        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
}
