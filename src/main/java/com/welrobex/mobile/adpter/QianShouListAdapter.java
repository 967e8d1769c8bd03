/*
 * Fills each row of a BaseQuickAdapter list from a ShouHuoLiShiBean: summary lines of numbers,
 * parties, route and fees, a status badge, and a detail block whose content depends on chaDanType.
 * convert runs on every bind and resets the views it touches, so recycled rows do not keep another
 * item's values. setMulti only changes the flag that convert reads, so the caller has to refresh
 * the adapter for rows already on screen to show or hide their selection buttons.
 */
package com.welrobex.mobile.adpter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrobex.mobile.R;
import com.welrobex.mobile.pagebean.ShouHuoLiShiBean;
import com.welrobex.mobile.utils.TextViewUtils;

import java.util.List;

public class QianShouListAdapter extends BaseQuickAdapter<ShouHuoLiShiBean, BaseViewHolder> {
    private boolean isMulti;
    /**
     * Set once in the constructor: 6 and 7 replace the status text with getLaiyuan(), 7 and 8 to
     * 11 fill the detail block, and any other value hides shenhe_lin and shows car_view.
     */
    private int chaDanType = 0;

    public QianShouListAdapter(int layoutResId, @Nullable List<ShouHuoLiShiBean> data, int type) {
        super(layoutResId, data);
        chaDanType = type;
    }


    public void setMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouHuoLiShiBean item) {
        Log.d("LLLLL", isMulti+">>>");
        // setGone(id, true) makes the view visible and false makes it gone, so the selection
        // button shows only in multi-select mode.
        helper.setGone(R.id.select_rb, isMulti);
        helper.setChecked(R.id.select_rb, item.isSelect());
        helper.setText(R.id.huo_hao_tv, item.getHuohao() + " " + item.getHuoming());

        // Parsed as HTML so the strings from TextViewUtils.getUrlPhone can render as links inside
        // the text.
        helper.setText(R.id.jian_shu_tv, Html.fromHtml(item.getShouhuoren() + " " + TextViewUtils.getUrlPhone(item.getShrsj()) + " " + TextViewUtils.getUrlPhone(item.getShrzj()) + " "));
        ((TextView) helper.getView(R.id.jian_shu_tv)).setMovementMethod(LinkMovementMethod.getInstance());//--重要,显示超链接主要用这一句
        helper.setText(R.id.fa_dao_tv, item.getFazhan() + " → " + item.getDaozhan() + " " + item.getSonghuoquyu() + " " + item.getJingqueshijian());
        // Settlement shows '已结算' only for the exact string "1"; null or any other value gives
        // '未结算'. The null check has to come first, since equals on a null reference would throw.
        String stringBuilder = "到付:" +
                item.getTifu() +
                " 代收:" +
                item.getDaishou() +
                " 垫付:" +
                item.getDianfu() +
                " 总收:" +
                item.getDzzhj() +
                " " +
                (item.getDaozhanjiesuanzhuangtai() != null && item.getDaozhanjiesuanzhuangtai().equals("1") ? "已结算" : "未结算");
        helper.setText(R.id.address_tv, stringBuilder);
        TextView nameTextView = helper.getView(R.id.name_tv);
        // Hidden when getShrdz() is empty, so the row collapses rather than leaving a blank line.
        nameTextView.setVisibility(item.getShrdz().length() > 0 ? View.VISIBLE : View.GONE);
        nameTextView.setText(item.getShrdz());
        // The receipt count is appended only when getHuidanbiaozhi() is "1"; otherwise nothing is
        // added.
        String huidan = item.getHuidanbiaozhi().equals("1") ? (" 有" + item.getHuidanfenshu() + "份回单") : "";
        helper.setText(R.id.station_tv, "送货员:" + item.getSonghuoyuan() + " 备注:" + item.getShbz() + huidan);
        String zt = "";
        // "1" gives '已签', "2" gives '原返', anything else '未签'.
        if (item.getQsbz().equals("1")) {
            zt = "已签";
        } else if (item.getQsbz().equals("2")) {
            zt = "原返";
        } else {
            zt = "未签";
        }
        // For chaDanType 6 and 7 the badge shows getLaiyuan() instead of the sign status, yet its
        // colours below still follow getQsbz().
        helper.setText(R.id.zhuangtai_tv, chaDanType == 7 || chaDanType == 6 ? item.getLaiyuan() : zt);
        // Rows whose getQsbz() is "1" get white text on colorAccent; all others get black text on
        // un_bg.
        helper.setTextColor(R.id.zhuangtai_tv, ContextCompat.getColor(mContext, item.getQsbz().equals("1") ? android.R.color.white : android.R.color.black));
        helper.setBackgroundColor(R.id.zhuangtai_tv, ContextCompat.getColor(mContext, item.getQsbz().equals("1") ? R.color.colorAccent : R.color.un_bg));
        helper.setText(R.id.zhuagche_tv, "件数:" + item.getJianshu() + " 提货:" + item.getFazhuang() + " 中卸:" + item.getZhongxie() + " 中装:" + item.getZhongzhuang() + " 到卸:" + item.getDaoxie());
        // Cases 7 and 8 to 11 do the same set-up: select_rb1 and riqi_tv swap with isMulti,
        // shenhe_lin is shown and car_view hidden; they differ only in what huowu_type_tv shows.
        switch (chaDanType) {
            case 7:
                helper.setGone(R.id.select_rb1, isMulti);
                helper.setGone(R.id.riqi_tv, !isMulti);
                helper.setChecked(R.id.select_rb1, item.isSelect());
                helper.setGone(R.id.shenhe_lin, true);
                helper.setGone(R.id.car_view, false);
                String riqi = item.getRiqi();
                // Keeps the date after its first '-' ('aaaa-bb-cc' becomes 'bb-cc') and adds
                // getLaiyuan() in brackets on a second line.
                helper.setText(R.id.riqi_tv, riqi.substring(riqi.indexOf("-") + 1, riqi.length()) + "\n" + "(" + item.getLaiyuan() + ")");
                helper.setText(R.id.huohao_tv, item.getFazhan() + "-" + item.getDaozhan());
                helper.setText(R.id.fahuoren_tv, item.getFahuoren());
                helper.setText(R.id.shouhuoren_tv, item.getShouhuoren());
                helper.setText(R.id.huowu_type_tv, item.getHuoming() + "/" + item.getJianshu() + "件");
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                helper.setGone(R.id.select_rb1, isMulti);
                helper.setGone(R.id.riqi_tv, !isMulti);
                helper.setChecked(R.id.select_rb1, item.isSelect());
                helper.setGone(R.id.shenhe_lin, true);
                helper.setGone(R.id.car_view, false);
                String riqi12 = item.getRiqi();
                helper.setText(R.id.riqi_tv, riqi12.substring(riqi12.indexOf("-") + 1, riqi12.length()) + "\n" + "(" + item.getLaiyuan() + ")");
                helper.setText(R.id.huohao_tv, item.getFazhan() + "-" + item.getDaozhan());
                helper.setText(R.id.fahuoren_tv, item.getFahuoren());
                helper.setText(R.id.shouhuoren_tv, item.getShouhuoren());
                // Each of 8 to 11 maps to one count field, e.g. type 10 shows getZhongzhuang()
                // followed by '/' and getJianshu().
                String name = "";
                if (chaDanType == 8) {
                    name = item.getFazhuang();
                } else if (chaDanType == 9) {
                    name = item.getZhongxie();
                } else if (chaDanType == 10) {
                    name = item.getZhongzhuang();
                } else if (chaDanType == 11) {
                    name = item.getDaoxie();
                }
                helper.setText(R.id.huowu_type_tv, name + "/" + item.getJianshu());
                break;
            // Every other type, including 6, hides the detail block and shows car_view.
            default:
                helper.setGone(R.id.shenhe_lin, false);
                helper.setGone(R.id.car_view, true);
                break;
        }
    }

}
