/*
 * Binds a list of banner DataBean items to rows through the quick-adapter base class, which holds
 * the list given to the constructor.
 */
package com.obdator.autozimng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.adapter.DataBean;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    public ImageAdapter(List<DataBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataBean item) {

    }
}
