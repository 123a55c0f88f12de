/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: asks
 * Android for runtime permissions and hands the answers on as RxJava 2 Observables.
 * Permissions already granted are answered at once, on subscribe; the others are asked for
 * through a headless Fragment, and answered when its onRequestPermissionsResult arrives.
 * Call from the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(list -> {
                    for (Permission permission : list) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                })
                .toObservable();
    }

    /** Emits one Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            PermissionsFragment fragment = null;
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                ReplaySubject<Permission> subject = fragment.pending.get(name);
                if (subject == null) {
                    // A ReplaySubject keeps the answer for concat, which subscribes in turn.
                    subject = ReplaySubject.create();
                    fragment.pending.put(name, subject);
                    toAsk.add(name);
                }
                answers.add(subject);
            }
            if (!toAsk.isEmpty()) {
                fragment.ask(toAsk.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(FRAGMENT_TAG);
        if (found instanceof PermissionsFragment) {
            return (PermissionsFragment) found;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** Headless Fragment that makes the request and receives Android's answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int FIRST_REQUEST_CODE = 42;

        final Map<String, ReplaySubject<Permission>> pending = new HashMap<>();
        private final Map<Integer, String[]> requests = new HashMap<>();
        private int nextRequestCode = FIRST_REQUEST_CODE;

        void ask(String[] permissions) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode >= 0xff ? FIRST_REQUEST_CODE : nextRequestCode + 1;
            requests.put(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            Map<String, Boolean> answered = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answered.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            List<String> names = new ArrayList<>(answered.keySet());
            String[] asked = requests.remove(requestCode);
            if (asked != null) {
                // An interrupted request comes back with empty arrays; the names it asked for
                // are still answered, from the permission's current state.
                for (String name : asked) {
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
            }
            for (String name : names) {
                ReplaySubject<Permission> subject = pending.remove(name);
                if (subject == null) {
                    continue;
                }
                FragmentActivity host = getActivity();
                Boolean granted = answered.get(name);
                if (granted == null) {
                    granted = host != null && ContextCompat.checkSelfPermission(host, name)
                            == PackageManager.PERMISSION_GRANTED;
                }
                boolean rationale = !granted && host != null
                        && ActivityCompat.shouldShowRequestPermissionRationale(host, name);
                subject.onNext(new Permission(name, granted, rationale));
                subject.onComplete();
            }
        }
    }
}
