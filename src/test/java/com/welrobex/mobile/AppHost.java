package com.welrobex.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welrobex.backend.Backend;

import java.io.IOException;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Does the host's part: Android's start of the app (Robolectric made MyApp from the manifest), then the launcher activity. */
public final class AppHost {
    private AppHost() {
    }

    /** The phone: its IMEI and the runtime permissions the user grants when the app asks. */
    public static final String IMEI = "860123456789012";

    /** Starts the activity of the MAIN/LAUNCHER intent, as the home screen does. */
    public static Activity launch() throws ClassNotFoundException {
        // Android's SecurityManager checks nothing; the JVM's, which FileUtils asks before deleting a file,
        // asks the policy: here it allows all, as on the phone.
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                return true;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive on it), or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until every request the app sent is answered and its answer handled. */
    public static void answered() throws Exception {
        java.lang.reflect.Field client = com.welrobex.mobile.Resquset.OkHttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        AppHost.waitFor("answers", () -> dispatcher.runningCallsCount() == 0);
        AppHost.idle();
    }

    /**
     * Waits until no thread is still inside the app's printer code. A print job keeps its connection open and closes
     * it after the pages it was seen to send; left running, it would close the next test's printer connection.
     */
    public static void waitForPrintJobs() {
        waitFor("print jobs to end", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("com.welrobex.mobile.printUtils."))));
    }

    /** The backend stand-in, in-process; the code's fixed host names reach it through the JVM's proxy settings. */
    public static Backend startBackend() throws IOException {
        Backend backend = new Backend(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    /** Starts the activity that {@code from} asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Configures company 1001 in the first-start dialog, the way a user does. */
    public static Activity configure(String code) throws ClassNotFoundException {
        Activity login = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(code);
        dialog.findViewById(R.id.search_btn).performClick();
        TextView ipTv = dialog.findViewById(R.id.ip_tv);
        waitFor("company lookup", () -> ipTv.getText().length() > 0);
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        return login;
    }

    /** Logs in from the login screen with the given user and returns the screen that opens. */
    public static <T extends Activity> T login(Activity login, String user, String password) throws ClassNotFoundException {
        ((EditText) login.findViewById(R.id.user_name_et)).setText(user);
        ((EditText) login.findViewById(R.id.user_pass_et)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        waitFor("login", login::isFinishing);
        return next(login);
    }

    /** From the app's start to the main screen as the seed's admin user. */
    public static <T extends Activity> T loginAsAdmin() throws ClassNotFoundException {
        return login(configure("1001"), "admin", "123456");
    }

    /** The texts a user sees: the activity's visible views, then each dialog shown over it. */
    public static List<String> screen(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.add("[dialog]");
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    /** The visible TextView showing exactly this text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && tv instanceof EditText && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
