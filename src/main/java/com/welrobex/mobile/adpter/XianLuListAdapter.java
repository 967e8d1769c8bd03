/*
 * Binds NewXianLuBean items into rows through BaseQuickAdapter, which calls convert for each
 * visible item with a holder over the layout given to the constructor. That layout must contain
 * every view id set here.
 */
package com.welrobex.mobile.adpter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrobex.mobile.R;
import com.welrobex.mobile.scan.NewXianLuBean;

import java.util.List;

public class XianLuListAdapter extends BaseQuickAdapter<NewXianLuBean, BaseViewHolder> {


    public XianLuListAdapter(int layoutResId, @Nullable List<NewXianLuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewXianLuBean item) {
        helper.setText(R.id.lei_xing_tv,item.getLeixingshuoming());
        helper.setText(R.id.shi_jian_tv,item.getJingqueshijian());
        helper.setText(R.id.che_ci_tv,item.getCheci());
        // Values are joined by string concatenation, so a null field shows as the text null; for
        // example, station A with a null destination gives A→null.
        helper.setText(R.id.fa_dao_zhan_tv,item.getFazhan()+"→"+item.getDaozhan());
        helper.setText(R.id.zhuang_che_tv,"装车票数:"+item.getZhuangchepiaoshu()+" 装车件数"+item.getZhuangchejianshu());
        helper.setText(R.id.xie_che_tv,"卸车票数:"+item.getXiechepiaoshu()+" 卸车件数"+item.getXiechejianshu()+
                " 未卸票数:"+item.getWeixiepiaoshu()+
                " 未卸件数:"+item.getWeixiejianshu());
    }
}
