/*
 * Exercises the reason-picking dialog and its list adapter under Robolectric. The first test
 * builds an OutWhyDialog with two reasons and checks the title and row labels, and which row
 * carries the selected background. It then checks that a click moves that background, that a full
 * rebind keeps it, and that the positive button reports the dialog, the typed text and the chosen
 * reason's code. The second test checks that CommonAdapter refills a recycled row instead of
 * inflating a new one.
 */
package com.obdator.dialoglib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.autozimng.activity.EnvActivity;
import com.obdator.dialoglib.CommonViewHolder;
import com.obdator.dialoglib.R;
import com.obdator.dialoglib.adapter.CommonAdapter;
import com.obdator.dialoglib.entity.OutWhyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutWhyDialogTest {

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_dialog_outwhy)).getText().toString();
    }

    /**
     * Identifies a row's marker by the drawable resource its background was created from. i is a
     * child index, which matches the adapter position here because both rows are on screen and
     * nothing has scrolled.
     */
    private static int mark(RecyclerView list, int i) {
        View img = list.getChildAt(i).findViewById(R.id.img_item_dialog_outwhy);
        return shadowOf(img.getBackground()).getCreatedFromResId();
    }

    @Test
    public void picksReasonAndReportsTextAndCode() {
        EnvActivity activity = Robolectric.setupActivity(EnvActivity.class);
        List<Object> got = new ArrayList<>();
        OutWhyDialog dialog = new OutWhyDialog.Builder(activity).setTitle("退出原因")
                .setListData(new ArrayList<>(List.of(new OutWhyEntity("价格太高", "1"), new OutWhyEntity("不再需要", "2"))))
                .setMessage("", "请输入原因")
                .setPositiveButton("确定", (d, t, c) -> got.addAll(List.of(d, t, c)))
                .setNegativeButton("取消", null)
                .onCreate();
        dialog.show();
        // Lets the pending layout pass run. Before it, the RecyclerView has no child rows and
        // getChildAt returns null.
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.findViewById(R.id.recy_dialog_outwhy_list);
        assertEquals("退出原因", dialog.<TextView>findViewById(R.id.tv_dialog_outwhy_title).getText().toString());
        assertEquals(List.of("价格太高", "不再需要"), List.of(name(list.getChildAt(0)), name(list.getChildAt(1))));
        // on marks the selected reason and off marks the others. Right after show, the first
        // reason is the selected one.
        int on = R.drawable.rect_radius_orange, off = R.drawable.rect_radiusshape_orange;
        assertEquals(List.of(on, off), List.of(mark(list, 0), mark(list, 1)));

        dialog.<EditText>findViewById(R.id.et0_editTextDialog).setText("太贵了");
        list.getChildAt(1).performClick();
        assertEquals(List.of(off, on), List.of(mark(list, 0), mark(list, 1)));
        // 滚动后重新绑定的行仍显示所选原因
        list.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(off, on), List.of(mark(list, 0), mark(list, 1)));
        // The callback gets the dialog, the text typed before the click, and code "2" of the
        // clicked reason rather than "1" of the initial one.
        dialog.findViewById(R.id.bt0_editTextDialog).performClick();
        assertEquals(List.of(dialog, "太贵了", "2"), got);
    }

    @Test
    public void commonAdapterReusesRowView() {
        EnvActivity activity = Robolectric.setupActivity(EnvActivity.class);
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, List.of("first", "second"),
                R.layout.item_dialog_outwhy) {
            @Override
            public void setView(CommonViewHolder holder, int position, String item) {
                holder.<TextView>getView(R.id.tv_item_dialog_outwhy).setText(item);
            }
        };
        ListView parent = new ListView(activity);
        // With no view to reuse, the adapter inflates item_dialog_outwhy. Handing that row back as
        // convertView for position 1 must return the same object, rebound to "second".
        View row = adapter.getView(0, null, parent);
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("second", name(row));
    }
}
