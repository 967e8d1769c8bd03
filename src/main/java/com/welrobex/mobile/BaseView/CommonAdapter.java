/*
 * Narrows MultiItemTypeAdapter to one row layout. The constructor stores the layout id and passes
 * the context and list to the base class, so subclasses only write convert.
 */
package com.welrobex.mobile.BaseView;

import android.content.Context;

import com.welrobex.mobile.BaseView.base.ViewHolder;

import java.util.List;

/**
 * Single-layout adapter: every row uses layoutId and is bound by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // viewType is ignored, so every row inflates this same layout.
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
