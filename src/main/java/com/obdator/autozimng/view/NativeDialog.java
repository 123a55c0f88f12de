/*
 * Shows a dialog that lets the user pick an installed map app to navigate to a destination, or
 * offers web navigation when no map app is found. Each constructor stores the points and the
 * description, then fetches at most five apps through MapUtiles and builds the view once, so the
 * content is fixed when the dialog is created. With apps present, each app becomes an icon tile
 * tagged with its package name, laid out three to a row, and a tap opens that app and dismisses
 * the dialog. Otherwise a default layout's confirm button opens web navigation. show() sizes the
 * window to 85% of the screen width.
 */
package com.obdator.autozimng.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdator.autozimng.R;
import com.obdator.autozimng.entity.MapInfo;
import com.obdator.autozimng.utiles.MapUtiles;
import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;
import java.util.List;

public class NativeDialog extends Dialog {
    private TextView title;
    private TextView positiveButton, negativeButton;
    private String msg = "选择您需要打开的应用";

    private String msg_default = "您的手机中没有安装地图导航工具，我们将打开浏览器进行web导航，我们任建议您下载百度或高德地图进行导航";
    private String positiveStr = "确定", negativeStr = "取消";
    /**
     * Set only by the four-argument constructor. With the three-argument one it stays null and is
     * passed as-is to openWebMap.
     */
    private LatLng loc_now;
    private LatLng loc_end;

    private String locDesc;
    private List<MapInfo> apps;
    private Context context;
    private LinearLayout lay_apps;

    public NativeDialog(Context context, LatLng loc_now, LatLng loc_end, String desc) {
        super(context, R.style.NativeDialog);
        this.context = context;
        this.loc_now = loc_now;
        this.loc_end = loc_end;
        this.locDesc = desc;

        initApps();
        setMsgDialog();
        setCanceledOnTouchOutside(true);
    }

    public NativeDialog(Context context, LatLng loc_end, String desc) {
        super(context, R.style.NativeDialog);
        this.context = context;
        this.loc_end = loc_end;
        this.locDesc = desc;

        initApps();
        setMsgDialog();
        setCanceledOnTouchOutside(true);
    }

    private void initApps() {

        // Keeps the first five entries as a subList view. For example, 7 found apps leave 5 tiles.
        apps = MapUtiles.getMapApps(context);
        if (apps != null) {

            if (apps.size() > 5)
                apps = apps.subList(0, 5);
        }
    }

    private View.OnClickListener deflistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private View.OnClickListener applistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the package name set while building the tiles. A package other than
            // the three checked here opens nothing, but the dialog is still dismissed.
            String pak = (String) v.getTag();
            if (pak.equals(MapUtiles.BaiduPak)) {
                // The cast requires that the dialog was created with an Activity context.
                MapUtiles.openBaiduMap((Activity) context, loc_end.latitude, loc_end.longitude, locDesc);
            } else if (pak.equals(MapUtiles.GaoDePak)) {
                MapUtiles.openGaoDeMap((Activity) context, loc_end, locDesc);
            } else if (pak.equals(MapUtiles.tencentPak)) {
                MapUtiles.openTencent((Activity) context, loc_end, locDesc);
            }
            dismiss();
        }
    };

    private View.OnClickListener weblistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens web navigation from loc_now, labelled with the fixed start text, to loc_end
            // with locDesc.
            MapUtiles.openWebMap(context, loc_now, "我的位置", loc_end.latitude, loc_end.longitude, locDesc, "xyt");
            dismiss();
        }
    };

    private void setMsgDialog() {

        View v;
        // A null or empty app list falls through to the default layout with the web-navigation
        // button.
        if (apps != null && apps.size() != 0) {

            v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_native, null);
            title = v.findViewById(R.id.title);
            negativeButton = v.findViewById(R.id.negativeButton);
            if (title != null) {
                title.setText(msg);
            }
            if (negativeButton != null) {
                negativeButton.setText(negativeStr);
            }
            if (negativeButton != null) {
                negativeButton.setOnClickListener(deflistener);
            }


            // 每行最多放 3 个应用
            LinkedList<TextView> linkedList = new LinkedList<>();
            lay_apps = v.findViewById(R.id.lay_apps);
            lay_apps.setOrientation(LinearLayout.VERTICAL);
            // Tiles gather in linkedList and are flushed as one horizontal row when three have
            // gathered or the last app is reached. For example, 5 apps give rows of 3 and 2.
            for (int i = 0; i < apps.size(); i++) {
                MapInfo info = apps.get(i);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                para.setMargins(15, 0, 15, 0);
                para.gravity = Gravity.CENTER;
                TextView childView = new TextView(context);
                childView.setCompoundDrawablesWithIntrinsicBounds(null, info.icon, null, null);
                childView.setText(info.appName);
                childView.setLayoutParams(para);
                childView.setGravity(Gravity.CENTER_HORIZONTAL);

                childView.setSingleLine(true);
                childView.setEllipsize(TextUtils.TruncateAt.END);
                childView.setMaxEms(6);
                childView.setTag(info.packageName);
                childView.setOnClickListener(applistener);

                linkedList.add(childView);
                if (linkedList.size() == 3 || i == apps.size() - 1) {
                    LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    para1.setMargins(0, 30, 0, 0);
                    para1.gravity = Gravity.CENTER;
                    LinearLayout ll = new LinearLayout(context);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                    ll.setLayoutParams(para1);
                    for (TextView v1 : linkedList) {
                        ll.addView(v1);
                    }
                    lay_apps.addView(ll);
                    // Clearing the list lets the next row start empty. The tiles already added
                    // stay in ll.
                    linkedList.clear();
                }

            }
        } else {

            v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_native_default, null);
            title = v.findViewById(R.id.title);
            positiveButton = v.findViewById(R.id.positiveButton);
            negativeButton = v.findViewById(R.id.negativeButton);

            if (title != null) {
                title.setText(msg_default);
            }
            if (positiveButton != null) {
                positiveButton.setText(positiveStr);
            }
            if (negativeButton != null) {
                negativeButton.setText(negativeStr);
            }
            if (positiveButton != null) {
                positiveButton.setOnClickListener(weblistener);
            }
            if (negativeButton != null) {
                negativeButton.setOnClickListener(deflistener);
            }
        }
        // The super call is needed because this class's own setContentView overrides do nothing.
        // Any later setContentView call from outside is ignored, and the view built here stays.
        super.setContentView(v);
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }


    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view) {
    }

    /**
     * The width is changed after super.show(), on the window that is now showing. For example, a
     * 1080-pixel-wide screen gives a width of 918.
     */
    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);            //取得屏幕尺寸
        lp.width = (int) (dm.widthPixels * 0.85);    //窗口的宽度为屏幕的0.85
        window.setAttributes(lp);
    }

    /**
     * Replaces deflistener on the cancel button, so the dialog is no longer dismissed unless the
     * new listener does it.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

}
