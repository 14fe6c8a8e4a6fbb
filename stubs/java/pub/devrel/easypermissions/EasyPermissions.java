package pub.devrel.easypermissions;

/* Stand-in for EasyPermissions: checks and requests runtime permissions and reports the answer to the host. */

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限工具：hasPermissions 检查是否都已授予；requestPermissions 必要时先弹出说明 rationale，
 * 再通过宿主上的一个无界面 Fragment 向系统申请。系统答复后：获准的交给
 * PermissionCallbacks.onPermissionsGranted，被拒的交给 onPermissionsDenied；全部获准时再调用宿主上
 * 标了 {@link AfterPermissionGranted}（同一请求码）的方法。
 */
public class EasyPermissions {

    private static final String FRAGMENT_TAG = "easy_permissions_request";

    /** 宿主（Activity 或 Fragment）实现它来接收申请结果。 */
    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host, perms)) {
            dispatch(host, requestCode, perms, allGranted(perms.length));
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        // Unlike the library, the stub sends the system's answer for FragmentActivity and Fragment
        // hosts to its own headless fragment and dispatches it there, so callbacks and annotated
        // methods run without help from the host. The library instead delivers the answer to the
        // host's onRequestPermissionsResult and expects the host to pass it on to
        // EasyPermissions.onRequestPermissionsResult, a method this stub does not have.
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (host instanceof FragmentActivity) {
                    requestFragment(((FragmentActivity) host).getSupportFragmentManager()).request(host, requestCode, perms);
                } else {
                    // 普通 Activity 没有 Fragment 可借，结果直接回到它的 onRequestPermissionsResult
                    ActivityCompat.requestPermissions(host, perms, requestCode);
                }
            }
        };
        askOrRun(host, host, rationale, requestCode, perms, showRationale, request);
    }

    public static void requestPermissions(final Fragment host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host.requireContext(), perms)) {
            dispatch(host, requestCode, perms, allGranted(perms.length));
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= host.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = new Runnable() {
            @Override
            public void run() {
                requestFragment(host.getChildFragmentManager()).request(host, requestCode, perms);
            }
        };
        askOrRun(host.requireActivity(), host, rationale, requestCode, perms, showRationale, request);
    }

    private static void askOrRun(Activity activity, final Object host, String rationale, final int requestCode, final String[] perms,
                                 boolean showRationale, final Runnable request) {
        if (!showRationale) {
            request.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] results = new int[perms.length];
                        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                        dispatch(host, requestCode, perms, results);
                    }
                })
                .show();
    }

    private static int[] allGranted(int count) {
        int[] results = new int[count];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        return results;
    }

    private static RequestFragment requestFragment(FragmentManager manager) {
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private static void dispatch(Object host, int requestCode, String[] perms, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
            }
        }
        if (host instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) host).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) host).onPermissionsDenied(requestCode, denied);
            }
        }
        // 申请被系统中断时两个列表都为空，不算获准
        if (denied.isEmpty() && !granted.isEmpty()) {
            runAnnotatedMethods(host, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object host, int requestCode) {
        for (Class<?> clazz = host.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("@AfterPermissionGranted 的方法不能有参数: " + method.getName());
                }
                try {
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    /** 无界面 Fragment：代宿主向系统申请权限，并把答复转给宿主。 */
    public static class RequestFragment extends Fragment {

        private final SparseArray<Object> pendingHosts = new SparseArray<>();

        void request(Object host, int requestCode, String[] perms) {
            pendingHosts.put(requestCode, host);
            requestPermissions(perms, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Object host = pendingHosts.get(requestCode);
            pendingHosts.remove(requestCode);
            if (host != null) {
                dispatch(host, requestCode, permissions, grantResults);
            }
        }
    }
}
