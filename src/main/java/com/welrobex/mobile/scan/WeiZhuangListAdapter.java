/*
 * Displays a list of WeiZhuangMXBean rows in a RecyclerView, always followed by one extra footer
 * row that shows the load-more status. getItemCount reports the list size plus one, and
 * getItemViewType marks the last position as the footer, so onCreateViewHolder and
 * onBindViewHolder both branch on that type. Callers move the footer through its states with
 * setLoadStatus, which stores the status and schedules a rebind of the footer. Each footer bind
 * also calls the OnLoadMoreListener. The bean list is held by reference, so the caller changes it
 * and then issues the matching notify call.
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
import com.welrobex.mobile.utils.StringUtils;

import java.util.List;

public class WeiZhuangListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<WeiZhuangMXBean> list;
    /**
     * Read only in onCreateViewHolder, so a listener set after rows exist reaches only holders
     * created later.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * Holds one of the five status constants below and starts at LOADING.
     */
    private int loadMoreStatus = 0;
    private Context context;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;

    /**
     * 底部加载更多的状态
     */
    public static final int LOADING = 0;
    public static final int LOAD_FINISH = 1;
    public static final int IS_EMPTY = 2;
    public static final int LOAD_ERROR = 3;
    public static final int LAST_PAGE = 4;

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Stores the new footer status and rebinds the footer so its text follows. That rebind also
     * reaches onLoadMoreRequested in onBindViewHolder.
     */
    public void setLoadStatus(int status) {
        this.loadMoreStatus = status;
        notifyBottom();
    }

    public void notifyBottom() {
        // 通过handler延后刷新最后一个item（footer）
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // getItemCount() is evaluated when the runnable runs: with 5 beans it is 6, so
                // position 5, the footer, is refreshed.
                notifyItemChanged(getItemCount() - 1);
            }
        });

    }

    public WeiZhuangListAdapter(Context context, List<WeiZhuangMXBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context=context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_yundan_mx, parent, false);
            final ItemViewHolder viewHolder = new ItemViewHolder(view);
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the index matches the row as
                        // currently laid out; it equals the list index because the footer comes
                        // last.
                        mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition());
                    }
                });
            }
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_layout, parent, false);
            FooterViewHolder footViewHolder = new FooterViewHolder(view);
              // The footer TextView is looked up once here and reused on every rebind.
              footViewHolder.Tv = (TextView) view.findViewById(R.id.tv);
            return footViewHolder;
        }
        return null ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // position is a valid list index here, because only positions below list.size() get
            // TYPE_ITEM.
            WeiZhuangMXBean bean = list.get(position);
            itemViewHolder.huoHaoTv.setText(bean.getHuohao() + bean.getDaoZhan());
            itemViewHolder.huoMingTv.setText(bean.getHuoming());
            itemViewHolder.riqiTv.setText(bean.getRiqi());
            // The string comparison means only the exact text "0" shows black; any other text,
            // including "00", shows dark red.
            if ((bean.getWeizhuangjianshu()).equals("0")) {
                itemViewHolder.jianShuTv.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            } else {
                itemViewHolder.jianShuTv.setTextColor(ContextCompat.getColor(context,android.R.color.holo_red_dark));
            }
            // Shows the decoded total minus the decoded weizhuang count, then a slash and the raw
            // total: if decode gives 10 and 3, the text is "7/10".
            itemViewHolder.jianShuTv.setText((StringUtils.decode(bean.getJianshu())-StringUtils.decode(bean.getWeizhuangjianshu())) + "/" + bean.getJianshu());

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Starts as the loading text, so a status outside the five constants also shows
            // loading.
            String statusText = "加载中...";
            if (getLoadMoreStatus() == LOADING) {
                //正在加载
                statusText = "加载中...";
            } else if (getLoadMoreStatus() == LOAD_FINISH) {
                //加载完成
                statusText = "加载完成";
            } else if (getLoadMoreStatus() == LOAD_ERROR) {
                statusText = "加载失败";
            } else if (getLoadMoreStatus() == LAST_PAGE) {
                statusText = "已经是最后一页了";
            } else if (getLoadMoreStatus() == IS_EMPTY) {
                statusText = "未加载到数据";
            }

            footerViewHolder.Tv.setText(statusText);
            // Runs on every footer bind, including the rebind posted by setLoadStatus; the
            // listener can read getLoadMoreStatus to tell these cases apart.
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv;

        FooterViewHolder(View view) {
            super(view);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView huoHaoTv;
        private TextView huoMingTv;
        private TextView riqiTv;
        private TextView jianShuTv;

        ItemViewHolder(View view) {
            super(view);

            huoHaoTv = (TextView) view.findViewById(R.id.huo_hao_tv);
            huoMingTv = (TextView) view.findViewById(R.id.huo_ming_tv);
            jianShuTv = (TextView) view.findViewById(R.id.jian_shu_tv);
            riqiTv = (TextView) view.findViewById(R.id.riqi_tv);

        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields one row, the footer.
        return list.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    private OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // Null is ignored, so a listener once set stays until another non-null one replaces it.
        if (loadMoreListener != null) {
            this.mOnLoadMoreListener = loadMoreListener;
        }


    }
    @Override
    public int getItemViewType(int position) {
        // With 3 beans getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // items.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }

    }
}
