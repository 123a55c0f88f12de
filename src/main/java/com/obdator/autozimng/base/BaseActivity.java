/*
 * Shared base for the app's activities. It locks portrait, applies screen scaling from a 1080x1920
 * design, colours the status bar, and registers with EventBus and the accelerometer for the
 * activity's whole life, undoing both in onDestroy. Subclasses get helpers for a plain progress
 * dialog, a GIF progress dialog with an optional after-dismiss callback, toasts, navigation and
 * runtime permission requests. A permission request stores one callback in a field that
 * onRequestPermissionsResult later reads, so only the latest request's callback is answered.
 * Touches reaching the activity while a view has focus hide the soft keyboard.
 */
package com.obdator.autozimng.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obdator.autozimng.R;
import com.obdator.autozimng.entity.EventBusEntity;
import com.obdator.autozimng.interf.CommonInterface;
import com.obdator.autozimng.interf.ICell;
import com.obdator.autozimng.resource.Contect;
import com.obdator.autozimng.utiles.CommonUtils;
import com.obdator.autozimng.utiles.LogUtils;
import com.obdator.autozimng.utiles.ScreenUtils;
import com.obdator.autozimng.utiles.ToastUtil;
import com.obdator.autozimng.view.ProgressDialog;
import com.obdator.dialoglib.ProgressGifDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * Design sizes fed to ScreenUtils: the width is the baseline in portrait and the height in
     * landscape. Being public and static, any change applies to every activity.
     */
    public static int widthInPx = 1080;
    public static int heightInPx = 1920;
    /**
     * Holds only one pending permission callback; each requestPermission call replaces it.
     */
    private CommonInterface.OnPermissionCallBack listener;
    private ProgressDialog dialog;
    //摇一摇
    private SensorManager senSensorManager;
    private Sensor senAccelerometer;
    /**
     * Time of the last accelerometer sample that was evaluated. Starting at 0 makes the first
     * sample's interval huge, so that sample only seeds last_x, last_y and last_z.
     */
    private long lastUpdate = 0;
    private float last_x;
    private float last_y;
    private float last_z;
    /**
     * Limit for the scaled speed computed in onSensorChanged.
     */
    private static final int SHAKE_THRESHOLD = 600;
    /**
     * Counts shakes over the threshold since the last reset; it resets at every third.
     */
    private int shakeCount;
    private ProgressGifDialog gifDialog;
    /**
     * Set when the GIF dialog is shown and compared against in dismissGifProgress.
     */
    private long gifShowTime = 0;


    /**
     * Orientation and soft input mode are set before super.onCreate so the window is created with
     * them; the EventBus registration here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtils.fullScreenWHITE(this, false);
        initScreenAdaption();
        senSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Listener stays registered for the activity's life and is unregistered in onDestroy.
        senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        CommonUtils.setAndroidNativeLightStatusBar(this, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(CommonUtils.getColor(R.color.statis_order_return));
    }

    /**
     * 适配屏幕
     */
    protected void initScreenAdaption() {
        // Picks the scaling axis by the current orientation: portrait scales against 1080 px of
        // width, landscape against 1920 px of height.
        if (ScreenUtils.isPortrait()) {
            ScreenUtils.adaptScreen4VerticalSlide(BaseActivity.this, widthInPx);
        } else {
            ScreenUtils.adaptScreen4HorizontalSlide(BaseActivity.this, heightInPx);
        }
    }

    /**
     * Sticky main-thread subscriber. On registration it also receives the latest sticky
     * EventBusEntity, and it logs only for message ids 1001 and 601.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventBusEntity mgr) {
        if (1001 == mgr.getMsgId()||mgr.getMsgId()== 601) {
            LogUtils.e("eventBus:onEventMainThread: BaseActivity");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.d("`````````当前内存级别:" + level);
    }

    /**
     * Works only while Contect.isTestHttp is true. Samples within about 100 ms of the last
     * evaluated one are dropped whole, including the stored axes. Speed is the change in the axis
     * sum per millisecond, times 10000. A sum change of 8 over 120 ms gives about 667, which
     * passes 600 and counts as one shake; the third such shake reads the test URL preference and
     * resets the count.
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

    /**
     * Dismisses the plain progress dialog and detaches the sensor listener before super.onDestroy.
     * EventBus unregisters after it, matching the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        senSensorManager.unregisterListener(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Answers only request code 1, which requestPermission uses, and looks only at the first
     * result, since one permission is requested at a time. An empty result array, which arrives
     * when the request is cancelled, calls neither callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length == 0) {
                // 取消
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意授权
                Log.i("Meet10", "5");
                if (listener != null) {
                    listener.onPermissionGranted();

                }
            } else {
                Log.i("Meet10", "6");
                if (listener != null) {
                    listener.onPermissionDenied();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * Creates a new dialog only when none is showing, so a second call while one is up keeps the
     * first message.
     */
    public void showProgress(String msg) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(this, msg);
            dialog.show();
        }
    }

    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Follows the same rule as showProgress; the show time is stored for dismissGifProgress.
     */
    public void showGifProgress(String msg) {
        if(gifDialog==null||!gifDialog.isShowing()) {
            gifShowTime = System.currentTimeMillis();
            gifDialog = new ProgressGifDialog(this, msg);
            gifDialog.show();
        }
    }
    public boolean isShowGifProgress(){
        if(gifDialog!=null) {
            return gifDialog.isShowing();
        }
        return false;
    }
    /**
     * Does nothing when no GIF dialog is showing. The posted branch is taken only when the clock
     * reads earlier than the stored show time, and it re-checks isFinishing before dismissing.
     */
    public void dismissGifProgress() {
        if (gifDialog != null && gifDialog.isShowing()) {
            if(System.currentTimeMillis()-gifShowTime<0){
                UCApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()) {
                            gifDialog.dismiss();
                        }
                    }
                }, 0);
            } else {
                gifDialog.dismiss();
            }
        }
    }

    /**
     * Runs iCell with an empty string right after the dialog closes. If no GIF dialog is showing,
     * or the posted branch finds the activity finishing, the callback is never called.
     */
    public void dismissGifProgress(ICell iCell) {
        if (gifDialog != null && gifDialog.isShowing()) {
            if(System.currentTimeMillis()-gifShowTime<0){
                UCApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()) {
                            gifDialog.dismiss();
                            if(iCell!=null){
                                iCell.cell("");
                            }
                        }
                    }
                }, 0);
            } else {
                gifDialog.dismiss();
                if(iCell!=null){
                    iCell.cell("");
                }
            }

        }
    }

    /**
     * Null until showGifProgress has run once.
     */
    public ProgressGifDialog getGifDialog() {
        return gifDialog;
    }

    public void ShowToast(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }


    /**
     * 请求对应的动态权限
     *
     * @param permission 权限名
     * @param callBack   授权回调
     */

    public void requestPermission(String permission, CommonInterface.OnPermissionCallBack callBack) {
        // Below API 23 permissions are granted at install, so the callback hears granted at once.
        // From API 23 on: a permission already granted reports granted; when a rationale is
        // needed, onPrompt is called and no request is made; otherwise the system dialog is shown
        // with code 1 and the answer arrives through onRequestPermissionsResult.
        listener = callBack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果App的权限申请曾经被用户拒绝过，就需要在这里跟用户做出解释
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                Log.i("Meet10", "1");
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permission)) {
                    Log.i("Meet10", "2");
                    if (listener != null) {
                        listener.onPrompt();
                    }

                } else {
                    Log.i("Meet10", "3");
                    //申请权限
                    ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
                }
            } else {
                Log.i("Meet10", "4");
                if (listener != null) {
                    listener.onPermissionGranted();
                }
            }

        } else {
            if (listener != null) {
                listener.onPermissionGranted();
            }
        }

    }

    /**
     * While a view has focus, a touch reaching the activity hides the soft keyboard and returns
     * that call's result without passing the event to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Starts m from context c and finishes this activity, so Back does not return here.
     */
    public void goToActivity(Context c, Class m) {
        startActivity(new Intent(c, m));
        finish();
    }
}
