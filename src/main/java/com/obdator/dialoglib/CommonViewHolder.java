/*
 * Reuses one holder per ListView row. getViewHolder returns the holder stored in a recycled view's
 * tag, and inflates a new row only when that tag is missing or of another type. The constructor
 * puts each new holder into its view's tag, so the next call for that recycled row finds it.
 * getView looks up a child by id once and then serves it from the sparse array.
 */
package com.obdator.dialoglib;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView 行的 ViewHolder：行布局只 inflate 一次，通过 tag 复用，子 View 查找结果缓存。
 */
public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so the ListView attaches the row itself, while parent still
        // supplies the layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static CommonViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(context, parent, layoutId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id stores null, and get treats null as absent, so such an id is looked up
            // again on every call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
