/*
 * Shared base for the app's fragments. It registers with EventBus from onCreate to onDestroy and
 * logs every delivered event, and it logs resume, pause and hidden changes with the concrete class
 * name. It also offers a progress dialog and a reused toast. Its onSensorChanged applies the same
 * shake detection as BaseActivity when given accelerometer events.
 */
package com.obdator.autozimng.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obdator.autozimng.entity.EventBusEntity;
import com.obdator.autozimng.resource.Contect;
import com.obdator.autozimng.utiles.CommonUtils;
import com.obdator.autozimng.utiles.LogUtils;
import com.obdator.autozimng.view.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements SensorEventListener {
    private ProgressDialog dialog;
    /**
     * One Toast is kept and its text replaced, so quick repeated messages update a single toast
     * instead of queuing.
     */
    private Toast mToast;
    private SensorManager senSensorManager;
    private Sensor senAccelerometer;
    private long lastUpdate = 0;
    private float last_x;
    private float last_y;
    private float last_z;
    private static final int SHAKE_THRESHOLD = 600;
    private int shakeCount;

    /**
     * Registration here is balanced by the unregister in onDestroy; because the subscriber is
     * sticky, it also gets the last sticky event right away.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Logs every message id, unlike the activity base, which filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventBusEntity mgr) {
        LogUtils.e("eventBus:baseFragment" + mgr.getMsgId());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("..........onResume:" + this.getClass().getSimpleName());

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("..........onPause:" + this.getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("..........hidd:" + hidden + this.getClass().getSimpleName());

    }

    /**
     * Builds the dialog on getActivity(), so call it only while the fragment is attached; a dialog
     * already showing keeps its message.
     */
    public void showProgress(String msg) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(getActivity(), msg);
            dialog.show();
        }
    }

    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void ShowToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(CommonUtils.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();

    }

    /**
     * Follows the same rules as the activity base: it works only while Contect.isTestHttp is true,
     * samples under about 100 ms apart are skipped whole, and every third shake above 600 resets
     * the count.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (!Contect.isTestHttp) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            long curTime = System.currentTimeMillis();
            if ((curTime - lastUpdate) > 100) {
                long diffTime = (curTime - lastUpdate);
                lastUpdate = curTime;
                float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;
                if (speed > SHAKE_THRESHOLD) {
                    try {
                        shakeCount = shakeCount + 1;
                        if (shakeCount % 3 == 0) {
                            CommonUtils.getBooleanSharedPreferences("BASE_URL", "SP_ISTEST_URL", false);
                            shakeCount = 0;
                            Log.i("lgq", "yyyyyy=--------" + shakeCount);
                        }
                    } catch (Exception e) {

                    }
                }
                last_x = x;
                last_y = y;
                last_z = z;
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
