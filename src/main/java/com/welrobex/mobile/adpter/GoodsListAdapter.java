/*
 * RecyclerView adapter for GoodsInfo rows, with static helpers for view size and screen metrics.
 * orderType is fixed at construction. When it equals "签收", each row shows a select box and its
 * sign status, and signed rows are dimmed; any other value hides the select area. The click,
 * long-click and select listeners are attached in onCreateViewHolder, and only if a listener was
 * set before the holders are created.
 */
package com.welrobex.mobile.adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.javaBean.GoodsInfo;
import com.welrobex.mobile.utils.DataUtils;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    private List<GoodsInfo> list;
    private LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    private String orderType;

    public GoodsListAdapter(Context context, List<GoodsInfo> list, String orderType) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.orderType = orderType;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_goods, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.root_lin = view.findViewById(R.id.root_lin);/*根布局*/
        viewHolder.select_lin = view.findViewById(R.id.select_lin);/*选择布局*/
        viewHolder.huoHaoTv =  view.findViewById(R.id.huo_hao_tv);/*货号*/
        viewHolder.huoMingTv =  view.findViewById(R.id.huo_ming_tv);/*货名*/
        viewHolder.jianShuTv = view.findViewById(R.id.jian_shu_tv); /*件数*/
        viewHolder.select_cb = view.findViewById(R.id.select_cb); /*选择框*/

        // Captured at holder creation; a listener set after rows exist is never attached to them.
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
                    mOnItemClickListener.onItemLongClick(v, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so on release onItemClick does not
                    // fire.
                    return true;
                }
            });

            viewHolder.select_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is reported, and the adapter never toggles isSelect
                    // itself. The listener must update the model and notify the adapter for the
                    // box to change.
                    mOnItemClickListener.onSelectCheck(viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Binding is skipped for positions that DataUtils.checkBound rejects.
        if (!DataUtils.checkBound(list, position)) return;

        final GoodsInfo mInfo = list.get(position);

        // Huo hao and dao zhan are joined with no separator.
        holder.huoHaoTv.setText(mInfo.getHuoHao() + mInfo.getDaoZhan());
        holder.huoMingTv.setText(mInfo.getHuoMing());

        // 选择框，拼装数据
        holder.select_cb.setChecked(mInfo.isSelect());

        // The checkbox is reset from the model on every bind, so a recycled holder never shows a
        // previous item's check state.
        if (orderType.equals("签收")) {
            holder.select_lin.setVisibility(View.VISIBLE);
            // Only "1" counts as signed; any other value, including empty, shows "未签". For example
            // 3 scanned out of 5 unsigned gives "未签\n3/5".
            String qianshouType = mInfo.getIsQianShou().equals("1") ? "已签收" : "未签";

            holder.jianShuTv.setText(qianshouType + "\n" + mInfo.getYiSaoJianShu() + "/" + mInfo.getJianShu());

            // Alpha is set in both branches because holders are recycled; otherwise an unsigned
            // item could inherit a dimmed row.
            if (mInfo.getIsQianShou().equals("1")) {
                holder.root_lin.setAlpha(0.5f);
            } else {
                holder.root_lin.setAlpha(1f);
            }

        } else {
            holder.select_lin.setVisibility(View.GONE);
            holder.jianShuTv.setText(mInfo.getYiSaoJianShu() + "/" + mInfo.getJianShu());
        }

        // The counts are compared as strings, so "5" and "05" count as different. For example 5/5
        // shows in black and 3/5 in dark red.
        if (mInfo.getYiSaoJianShu().equals(mInfo.getJianShu())) {
            holder.jianShuTv.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        } else {
            holder.jianShuTv.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        }
    }

    /**
     * 设置view的宽高,单位为像素
     * @param view view
     * @param width 宽度
     * @param height 高度
     */
    public static void setViewDimen(View view, int width, int height) {
        // The view must already have layout params, for example from sitting in a parent;
        // getLayoutParams returns null otherwise.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // Setting the params again is what requests a new layout; changing the fields alone would
        // not take effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 获取屏幕的宽度
     * @param activity activity
     * @return
     */
    public static int getScreenWidth(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width in physical pixels of the default display, read through the given activity's
        // window manager.
        return metrics.widthPixels;
    }

    /**
     * dp转px
     * @param activity activity
     * @param dpVal dp
     * @return
     */
    public static int getDp(Activity activity, int dpVal){
        // The result is truncated, not rounded: 10 dp at density 2.75 gives 27 px, not 28.
        return (int)(dpVal * getScreenDensity(activity));
    }

    /**
     *  获取屏幕密度
     * @param activity activity
     * @return
     */
    public static float getScreenDensity(Activity activity){
        DisplayMetrics metrics=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The scale factor from dp to px, for example 2.0 on a screen with twice the baseline
        // density.
        return metrics.density;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Its fields are filled once in onCreateViewHolder and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root_lin;
        private LinearLayout select_lin;
        private TextView huoHaoTv;
        private TextView huoMingTv;
        private TextView jianShuTv;
        private CheckBox select_cb;

        ViewHolder(View view) {
            super(view);
        }
    }


    /**
     * All three callbacks report a layout position; the select-area callback passes no view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
        void onSelectCheck(int postion);
    }
}
