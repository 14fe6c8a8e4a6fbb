package com.talrivel.saidi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import backend.Seed;
import backend.Store;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;

import cn.sharesdk.framework.ShareSDK;

import com.koo96.sdk.Downloader;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.binder.DownloadBinder;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.util.ClickProxy;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NoDoubleClickUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.PreventClicks;
import com.talrivel.saidi.util.RecordStudyTools;
import com.talrivel.saidi.util.StudyRecordHelper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helpers: the backend stand-in, a signed-in user, and waiting for answers from Schedulers.io(). */
public final class Host {

    private Host() {
    }

    /** The key of the current test's token, renewed by {@link TestEnd} when a test ends. */
    static final String TEST_TOKEN = "host.test.token";
    /** The token of the test whose task this thread is running, so that the tasks it schedules keep it. */
    private static final ThreadLocal<Object> RUNNING_FOR = new ThreadLocal<>();
    /** The test the running stand-in was started for: each test starts from the seeded state. */
    private static Object startedFor = new Object();

    /**
     * The backend stand-in, up on the app's base URL, with its seeded state (started anew for
     * each test). Rx tasks (and the tasks they schedule in turn) are dropped once the test that
     * scheduled them has ended, so a late answer never reaches the screens of the next test.
     */
    public static BackendServer server() {
        RxJavaPlugins.setScheduleHandler(task -> {
            Object inherited = RUNNING_FOR.get();
            Object token = inherited != null ? inherited : System.getProperties().get(TEST_TOKEN);
            return () -> {
                if (token != System.getProperties().get(TEST_TOKEN)) {
                    return;
                }
                RUNNING_FOR.set(token);
                try {
                    task.run();
                } finally {
                    RUNNING_FOR.remove();
                }
            };
        });
        Object test = System.getProperties().get(TEST_TOKEN);
        if (test != startedFor) {
            BackendServer.stop();
            startedFor = test;
        }
        return BackendServer.start();
    }

    /**
     * What a device gives each start of the app, a new process: Robolectric keeps one class loader
     * for many tests, so the statics the app keeps per process (its singletons, the default
     * EventBus with the subscribers of earlier screens, the activity stack, the tap guards, and the
     * stand-ins' own: the 96k downloader, the sign-in service's client accounts) are set back
     * before the app starts.
     */
    public static void freshProcess() {
        try {
            Object[][] singletons = {{EventBus.class, "defaultInstance"}, {StudyRecordHelper.class, "helper"},
                    {GreenDaoManager.class, "instance"}, {RecordStudyTools.class, "instance"},
                    {DownloadBinder.class, "instance"}, {AppManager.class, "instance"}, {Downloader.class, "instance"}};
            for (Object[] singleton : singletons) {
                Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field stack = AppManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            ((Collection<?>) stack.get(null)).clear();
            Field clients = ShareSDK.class.getDeclaredField("PLATFORMS");  // the client accounts a test signed in
            clients.setAccessible(true);
            ((Map<?, ?>) clients.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        clearClickGuards();
    }

    /**
     * Lets the next tap through: the app's double-tap guards and ButterKnife's one-tap-a-frame flag
     * are static, so a tap in an ended test (or a second ago) would otherwise swallow it; a view's
     * own guard (ClickProxy) keeps its last tap in its listener.
     */
    public static void clearClickGuards(View... tapped) {
        try {
            for (View view : tapped) {
                if (shadowOf(view).getOnClickListener() instanceof ClickProxy) {
                    Field last = ClickProxy.class.getDeclaredField("lastClickTime");
                    last.setAccessible(true);
                    last.setLong(shadowOf(view).getOnClickListener(), 0);
                }
            }
            for (Class<?> guard : new Class<?>[] {NoDoubleClickUtils.class, PreventClicks.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Seed user 2's purchases, set paid here by the tests alone (the payment stand-in leaves every
     * order unpaid): course 1005 and the annual membership, each with its finished order.
     */
    public static void user2HasPaid() {
        Store store = server().store();
        Seed paid = new Gson().fromJson("{buys: [{userId: 2, courseId: 1005, orderNo: 'SD202403150001', createTime: '2024-03-15 21:05:33', price: 580}],"
                + " orders: [{id: 9001, orderNo: 'SD202403150001', userId: 2, status: 'SUCCESS', payType: 'ALIPAY', createTime: '2024-03-15 21:05:33',"
                + " details: [{shopType: 'COURSE', shopId: 1005, price: 580}]},"
                + " {id: 9002, orderNo: 'SD202403150002', userId: 2, status: 'SUCCESS', payType: 'WEIXIN', createTime: '2024-03-15 21:08:10',"
                + " details: [{shopType: 'MEMBER', shopId: 902, price: 398}]}]}", Seed.class);
        synchronized (store) {
            store.user(2).memberUser = true;
            store.user(2).memberEndTime = "2035-03-15";
            store.seed.buys.addAll(paid.buys);
            store.seed.orders.addAll(0, paid.orders);
        }
    }

    /** Signs the seeded user in the way the app stores a login. */
    public static void signIn(int userId) {
        PreferencesUtils.putInt(DemoApplication.getAppContext(), Constant.USERIDKEY, userId);
    }

    /** Idles the main looper until the condition holds (answers arrive from a background thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
