/*
 * Shows a single-choice list of OutWhyEntity names in a RecyclerView and gives the chosen row a
 * different background. Selection state is kept in two places: a Boolean tag on each row's
 * itemView, and selectedPosition together with lastClickViewHolder on the adapter.
 * onBindViewHolder sets the tag from selectedPosition. convert reads the tag to pick the
 * background and attaches a click handler. A click swaps the tags and backgrounds of the old and
 * new rows directly, records the new position, then reports it to the listener passed to
 * setItemClickListener.
 */
package com.obdator.dialoglib.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.obdator.dialoglib.R;
import com.obdator.dialoglib.entity.OutWhyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutWhyListAdapter extends BaseQuickAdapter<OutWhyEntity, BaseViewHolder> {

    /**
     * Called from the row click handler with the clicked row's layout position, after the
     * selection has been updated.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Row currently drawn as selected, set on bind and on click, so the next click can reset it
     * without rebinding.
     */
    private BaseViewHolder lastClickViewHolder;
    /**
     * Layout position of the selected row. It starts at 0, so the first entry is selected until a
     * row is clicked.
     */
    private int selectedPosition = 0;

    public OutWhyListAdapter(List<OutWhyEntity> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The selected position (first the dialog's default selectItem, the first entry) is marked
        // on every bind. The tag must be set before super binds, because convert reads it.
        if (position == selectedPosition) {
            holder.itemView.setTag(true);
            lastClickViewHolder = holder;
        } else {
            holder.itemView.setTag(false);
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected int getDefItemViewType(int i) {
        return super.getDefItemViewType(i);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, OutWhyEntity outWhyEntity) {
        baseViewHolder.setText(R.id.tv_item_dialog_outwhy, outWhyEntity.getName());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击变色，先还原上次点击颜色
                if ((boolean) baseViewHolder.itemView.getTag()) {
                    // Clicking the row that is already selected only reapplies its selected look,
                    // and no other row changes.
                    setTag(baseViewHolder, true);
                } else {
                    // The previously selected row loses its tag and selected background before the
                    // clicked row takes the selection, so only one row looks chosen.
                    setTag(lastClickViewHolder, false);
                    setTag(baseViewHolder, true);
                }
                lastClickViewHolder = baseViewHolder;
                selectedPosition = baseViewHolder.getLayoutPosition();
                onItemClickListener.onItemClick(OutWhyListAdapter.this, baseViewHolder.itemView, baseViewHolder.getLayoutPosition());
            }
        });
        // Rebound rows take their background from the tag, so recycled holders match the current
        // selection.
        if ((boolean)baseViewHolder.itemView.getTag()){
            baseViewHolder.setBackgroundRes(R.id.img_item_dialog_outwhy, R.drawable.rect_radius_orange);
        }else {
            baseViewHolder.setBackgroundRes(R.id.img_item_dialog_outwhy, R.drawable.rect_radiusshape_orange);
        }
    }

    /**
     * 设置点击条目的标记
     * @param baseViewHolder
     * @param tag  true（选中状态） false（未选中状态）
     */
    private void setTag(BaseViewHolder baseViewHolder, boolean tag) {
        // Keeps the tag and the background in step, so a later bind or click reads the same state
        // the row shows.
        baseViewHolder.itemView.setTag(tag);
        if (tag){
            baseViewHolder.setBackgroundRes(R.id.img_item_dialog_outwhy, R.drawable.rect_radius_orange);
        }else {
            baseViewHolder.setBackgroundRes(R.id.img_item_dialog_outwhy, R.drawable.rect_radiusshape_orange);
        }
    }
}
