/*
 * Binds each CheCiBean to a swipeable card row in one of two modes, fixed for the whole adapter by
 * zhuangche. In zhuangche mode the heading shows the scanned piece count, and a route line adds
 * its loaded count only when that count is positive. In the other mode the info and print buttons
 * are hidden, swiping is turned off, and both loaded and unloaded counts always show. Every bind
 * rebuilds one child view per route entry inside lu_you_lin. All clicks go to a single
 * OnItemClickListener: the root, print and info views report the view and its layout position,
 * while a route's button reports that route's zcxlid.
 */
package com.welrobex.mobile.adpter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.welrobex.mobile.R;
import com.welrobex.mobile.component.BGASwipeItemLayout;
import com.welrobex.mobile.scan.CheCiBean;
import com.welrobex.mobile.utils.StringUtils;

import java.util.List;

public class CheCiListAdapter extends BaseQuickAdapter<CheCiBean,BaseViewHolder> {

    /**
     * May be null; every click handler checks it at click time, so it can be set after rows are
     * bound.
     */
    public OnItemClickListener mOnItemClickListener;
    private boolean zhuangche;
    public CheCiListAdapter(@LayoutRes int layoutResId, @Nullable List<CheCiBean> data, boolean zhuangche) {
        super(layoutResId, data);
        this.zhuangche = zhuangche;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, CheCiBean item) {
        holder.setText(R.id.time_tv, item.getZhuangcheshijian());
        ImageView signPicView = holder.getView(R.id.sign_pic);
        // The picture shows only when picurl is longer than 5 characters, so an empty string hides
        // it. Note that the test reads picurl, but the image loaded is minpic.
        holder.setGone(R.id.sign_pic,item.getPicurl().length() > 5);
        if (item.getPicurl().length() > 5) {
            Picasso.with(mContext).load(item.getMinpic()).into(signPicView);
        }

        final BGASwipeItemLayout bGASwipeItemLayout = holder.getConvertView().findViewById(R.id.bga_sw_layout);
        // Rows are recycled, yet these views are hidden here and never shown again. That holds
        // only because zhuangche is fixed per adapter, so every row shares one mode.
        if (!zhuangche) {
            holder.setGone(R.id.info_btn,false);
            holder.setGone(R.id.print_btn,false);

            bGASwipeItemLayout.setSwipeAble(false);
        }
        TextView cheHaoTv = holder.getConvertView().findViewById(R.id.che_hao_tv);
        TextView sijiTv = holder.getConvertView().findViewById(R.id.si_ji_tv);
        TextView cheCiTv = holder.getConvertView().findViewById(R.id.che_ci_tv);
        LinearLayout luYouLin = holder.getConvertView().findViewById(R.id.lu_you_lin);
        LinearLayout itemRootLin = holder.getConvertView().findViewById(R.id.item_root_lin);

        // In zhuangche mode, chehao "A1" with yisaojianshu "12" gives "车号：A1 (装12件)".
        if (zhuangche) {
            // 装车车次
            cheHaoTv.setText("车号：" + item.getChehao() + " (装" + item.getYisaojianshu() + "件)");
        } else {
            // For example chehao "A1" with 12 loaded and 3 unloaded gives "车号：A1 (装12卸3)".
            cheHaoTv.setText("车号：" + item.getChehao() + " (装" + item.getZhuangchejianshu() + "卸" + item.getXiechejianshu() + ")");
        }

        sijiTv.setText("司机：" + item.getSiji());
        cheCiTv.setText("车次：" + item.getCheci());// 装车车次

        // 设置动态数据
        // 设置整体点击
        itemRootLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, so it reflects the current
                    // layout rather than the position at bind time.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        // 打印
        holder.getConvertView().findViewById(R.id.print_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        // xllist must be non-null, because its size is read directly.
        final List<CheCiBean.Xllist> xllist = item.getXllist();

        // A recycled row still holds the route views from its previous bind; without this clear,
        // route lines would pile up on every rebind.
        luYouLin.removeAllViews();

        for (int i = 0; i < xllist.size(); i++) {

            final CheCiBean.Xllist xllist_item = xllist.get(i);

            // Inflating with a null parent means the layout_* attributes on the item layout's root
            // are ignored when the view is added below.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.car_list_dialog_item_lu_you,null);
            TextView luYouTv = itemView.findViewById(R.id.lu_you_tv);
            Button button = itemView.findViewById(R.id.item_info_btn);

            // 设置数据
            if (zhuangche) {
                // The loaded-count suffix is added only when StringUtils.decode of the count is
                // above zero. For example fazhan "X", daozhan "Y" and a count of "0" give just
                // "X→Y", while "4" gives "X→Y (装4件)".
                luYouTv.setText(xllist_item.getFazhan() + "→" + xllist_item.getDaozhan() + (StringUtils.decode(xllist_item.getZhuangchejianshu()) > 0 ? " (装" + xllist_item.getZhuangchejianshu() + "件)" : ""));
            } else {
                // Both counts are always shown, even when they are zero, e.g. "X→Y (装0卸2)".
                luYouTv.setText(xllist_item.getFazhan() + "→" + xllist_item.getDaozhan() + " (装" + xllist_item.getZhuangchejianshu() + "卸" + xllist_item.getXiechejianshu() + ")");
            }

            luYouLin.addView(itemView);

            // 设置点击事件
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // A route button reports the route's zcxlid instead of a position, which
                        // is why the listener has a second overload.
                        mOnItemClickListener.onItemClick(xllist_item.getZcxlid());
                    }
                }
            });
        }

        // 信息
        holder.getConvertView().findViewById(R.id.info_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe row is closed with an animation before the listener is notified.
                bGASwipeItemLayout.closeWithAnim();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Implementers must handle both overloads: position-based clicks from the card, print and info
     * views, and id-based clicks from route buttons.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onItemClick(String zcxlid);
    }
}
