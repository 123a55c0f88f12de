/*
 * A generic list adapter that shows one item layout per row and leaves filling each row to
 * subclasses. getView gets a CommonViewHolder for the recycled or new row from
 * CommonViewHolder.getViewHolder, passes it with the position and item to setView, then returns
 * the holder's root view.
 */
package com.obdator.dialoglib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdator.dialoglib.CommonViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> mData;
    private int itemLayoutId;

    public CommonAdapter(Context context, List<T> mData, int itemLayoutId) {
        this.context = context;
        this.mData = mData;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Subclasses fill the row's views here. getView calls it once per shown row, with the item
     * already looked up by position.
     */
    public abstract void setView(CommonViewHolder holder, int position, T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getViewHolder(context, convertView, parent, itemLayoutId);
        setView(holder, position, getItem(position));
        return holder.getConvertView();
    }
}
