/*
 * A dialog, which cannot be cancelled by the user, for picking one reason from a list and entering
 * text, built through the nested Builder. The Builder's setters collect the title, list data,
 * prefilled text with its hint, and button labels with their callbacks. onCreate inflates the
 * layout, sizes the window, wires the list adapter and the buttons, and returns the dialog without
 * showing it. The chosen entry is kept in the Builder's selectItem, which starts at the first
 * entry and is replaced on each list click. Each button passes the dialog, the typed text and that
 * entry's code to its EditTextDialogOnClick callback.
 */
package com.obdator.dialoglib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdator.dialoglib.ClearEditText;
import com.obdator.dialoglib.R;
import com.obdator.dialoglib.adapter.OutWhyListAdapter;
import com.obdator.dialoglib.entity.OutWhyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutWhyDialog extends Dialog {

    public OutWhyDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
    }

    public static class Builder {

        private String title;
        private String message1;
        private String hint1;
        private String positive;
        private String negative;
        private EditTextDialogOnClick positiveButtonClickListener;
        private EditTextDialogOnClick negativeButtonClickListener;
        private Context context;
        private List<OutWhyEntity> data;
        /**
         * Entry whose code the buttons report. onCreate sets it, and the list's click listener
         * updates it for as long as the dialog is used.
         */
        private OutWhyEntity selectItem;

        public Builder(Context context) {
            // Empty defaults let setText and setSelection in onCreate work when setTitle or
            // setMessage was never called.
            this.title = "";
            this.message1 = "";
            this.hint1 = "";
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListData(ArrayList<OutWhyEntity> data) {
            // The list is stored as given, and the item click listener indexes into this same list
            // by position.
            this.data = data;
            return this;
        }

        public Builder setMessage(String message1, String hint1) {
            this.message1 = message1;
            this.hint1 = hint1;
            return this;
        }

        public Builder setPositiveButton(String msg, EditTextDialogOnClick onClickListener) {
            this.positive = msg;
            positiveButtonClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String msg, EditTextDialogOnClick onClickListener) {
            this.negative = msg;
            negativeButtonClickListener = onClickListener;
            return this;
        }

        public OutWhyDialog onCreate() {
            View rootView = View.inflate(context, R.layout.dialog_outwhy, null);
            TextView tvTitle = rootView.findViewById(R.id.tv_dialog_outwhy_title);
            RecyclerView rvList = rootView.findViewById(R.id.recy_dialog_outwhy_list);
            final ClearEditText et = rootView.findViewById(R.id.et0_editTextDialog);
            Button btPositive = rootView.findViewById(R.id.bt0_editTextDialog);
            Button btNegative = rootView.findViewById(R.id.bt1_editTextDialog);

            final OutWhyDialog dialog = new OutWhyDialog(context);
            dialog.setContentView(rootView);
            // Back presses and outside touches do not dismiss it, so closing is left to the button
            // callbacks, which receive the dialog.
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int width = dm.widthPixels;// 屏幕宽度

                WindowManager.LayoutParams params = window.getAttributes();
                // Integer division runs first, so the width is a little under five sevenths of the
                // screen, e.g. 1080 / 7 = 154, times 5 = 770 pixels instead of 771.
                params.width = width / 7 * 5;
                window.setAttributes(params);
            }

            rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // Defaults the choice to the first entry, matching the adapter's initial
            // selectedPosition of 0, so the highlighted row and the reported code agree.
            if (data != null && !data.isEmpty()) {
                selectItem = data.get(0);
            }
            OutWhyListAdapter listAdapter = new OutWhyListAdapter(data, R.layout.item_dialog_outwhy);
            listAdapter.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectItem = data.get(position);
                }
            });
            rvList.setAdapter(listAdapter);

            tvTitle.setText(title);
            et.setHint(hint1);
            et.setText(message1);
            // Puts the cursor after the prefilled text.
            et.setSelection(message1.length());

            // A button whose label was never set is hidden, so only buttons configured through
            // their setters appear.
            if (null == positive) {
                btPositive.setVisibility(View.GONE);
            } else {
                btPositive.setText(positive);
                btPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text and the code are read at click time, so they reflect the
                        // current input and the latest list selection.
                        positiveButtonClickListener.onClick(dialog, et.getText().toString(), selectItem.getCode());
                    }
                });
            }
            if (null == negative) {
                btNegative.setVisibility(View.GONE);
            } else {
                btNegative.setText(negative);
                btNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, et.getText().toString(), selectItem.getCode());
                    }
                });
            }
            // The caller shows the returned dialog itself.
            return dialog;
        }
    }

    public interface EditTextDialogOnClick {
        /**
         * code is the getCode value of the entry selected when the button was pressed.
         */
        void onClick(Dialog dialog, String text, String code);
    }
}
