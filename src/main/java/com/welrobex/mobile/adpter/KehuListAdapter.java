/*
 * Shows each KeHuInfoBean as four text lines: the unit name, the handler followed by mobile and
 * landline, the settlement unit, and sswdmc with quyumingcheng. Unset fields appear as the text
 * "null" because they are concatenated.
 */
package com.welrobex.mobile.adpter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrobex.mobile.LaunchGoods.KeHuInfoBean;
import com.welrobex.mobile.R;

import java.util.List;

public class KehuListAdapter extends BaseQuickAdapter<KeHuInfoBean, BaseViewHolder> {

    public KehuListAdapter(@LayoutRes int layoutResId, @Nullable List<KeHuInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeHuInfoBean item) {
        helper.setText(R.id.tv1,"单位名称:"+item.getMingcheng());
        // There is no separator between jingbanren and shouji; only a space comes before zuoji.
        helper.setText(R.id.tv2,"经办人:"+item.getJingbanren()+item.getShouji()+" "+item.getZuoji());
        helper.setText(R.id.tv3,"结算单位:"+item.getSuoshujiesuandanwei());
        helper.setText(R.id.tv4,item.getSswdmc()+" "+item.getQuyumingcheng());
    }
}
