package com.tbruyelle.rxpermissions2;

/* Stand-in for RxPermissions 2: asks the platform for runtime permissions and answers through an Observable. */

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * new RxPermissions(activity 或 fragment).request(perms...)：订阅时（须在主线程）若都已授予，立即发出 true；
 * 否则经宿主上的无界面 Fragment 向系统申请，系统答复后发出"是否全部获准"，然后结束。
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "rx_permissions_request";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // When any permission is missing, this stub asks the system again for every
                // permission passed, including those already granted. RxPermissions itself asks
                // only for the permissions not yet granted.
                requestFragment().request(permissions, new Answer() {
                    @Override
                    public void onAnswer(boolean granted) {
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = activity != null ? activity : fragment.requireContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment requestFragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (requestFragment == null) {
            requestFragment = new RequestFragment();
            manager.beginTransaction().add(requestFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return requestFragment;
    }

    interface Answer {
        void onAnswer(boolean granted);
    }

    /** 无界面 Fragment：代宿主申请权限，收到答复后回调对应的 Answer。 */
    public static class RequestFragment extends Fragment {

        private final SparseArray<Answer> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        void request(String[] permissions, Answer answer) {
            int requestCode = nextRequestCode;
            // 请求码须在 16 位以内，这里在 1..255 间循环
            nextRequestCode = nextRequestCode % 255 + 1;
            pending.put(requestCode, answer);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Answer answer = pending.get(requestCode);
            pending.remove(requestCode);
            if (answer == null) {
                return;
            }
            // 申请被中断时结果为空，按未获准处理
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onAnswer(granted);
        }
    }
}
