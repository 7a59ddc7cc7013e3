package start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under its host (Robolectric): boots the app from its launcher intent, then runs the
 * steps of -Dstart.steps (separated by ';'): click:ID, click:ID#N, tap:TEXT, link:TEXT, type:ID=TEXT, back, wait:MS,
 * until:ID, install:APK, send:ACTION. After each step it prints the top activity with its visible texts and view
 * ids and saves target/start/step-N.png. Before the steps,
 * -Dstart.storage=DIR is copied into external storage, -Dstart.apks=A.apk,B.apk are installed as apps and
 * -Dstart.running=PKG,PKG are marked as running processes. Run it with tools/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The app's notification listener service (the system binds it once the user allows access). */
    private android.service.notification.NotificationListenerService listener;
    private CharSequence lastToast;
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;
    /** Who started each screen, so a result it sets on finishing goes back there. */
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

    @Test
    public void start() throws Exception {
        localserver.LocalServer.start();
        // as on a phone, frames come as time passes (the host would otherwise run a frame's time at once, and an
        // endless animation would never let it rest)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        preparePhone(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        launch.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        open(launch);
        report(0, "launch");
        String[] steps = System.getProperty("start.steps", "").split(";");
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) continue;
            run(step);
            report(++n, step);
        }
    }

    private void preparePhone(Context app) throws Exception {
        // as on a phone, there is one shared storage volume (Environment.isExternalStorageManager reads it)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // -Dstart.filesaccess=no: the app starts without all-files access (the system's page for it allows it)
        if ("no".equals(System.getProperty("start.filesaccess", ""))) filesAccess(app, android.app.AppOpsManager.MODE_IGNORED);
        // StatFs gives the figures of the volume the files are on (the host's StatFs answers 0 for any path)
        File data = app.getFilesDir();
        int block = org.robolectric.shadows.ShadowStatFs.BLOCK_SIZE;
        org.robolectric.shadows.ShadowStatFs.registerStats("/", (int) (data.getTotalSpace() / block), (int) (data.getFreeSpace() / block), (int) (data.getUsableSpace() / block));
        // and a battery: 80 %, 35.0 °C, 4.0 V, on USB power
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 350).putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(android.os.BatteryManager.EXTRA_PLUGGED, android.os.BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING));
        String storage = System.getProperty("start.storage", "");
        if (!storage.isEmpty()) {
            Path from = new File(storage).toPath();
            Path to = Environment.getExternalStorageDirectory().toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path target = to.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(target);
                    else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (String apk : System.getProperty("start.apks", "").split(",")) {
            if (apk.isEmpty()) continue;
            PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk, 0);
            if (info == null) throw new IllegalArgumentException("not an apk: " + apk);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // -Dstart.notify=PKG:TITLE:TEXT,..: notifications other apps show on the phone, seen by the app's listener service
        int nid = 0;
        for (String spec : System.getProperty("start.notify", "").split(",")) {
            if (spec.isEmpty()) continue;
            String[] p = spec.split(":", 3);
            if (listener == null) listener = listenerService(app);
            android.app.Notification n = new android.app.Notification.Builder(app, "start")
                    .setContentTitle(p.length > 1 ? p[1] : "").setContentText(p.length > 2 ? p[2] : "").build();
            shadowOf(listener).addActiveNotification(p[0], ++nid, n);
        }
        // -Dstart.wifi=SSID[:open|wpa]: the phone is on that Wi-Fi (access point 02:00:00:00:00:01, -55 dBm, DNS 192.168.1.1)
        String wifi = System.getProperty("start.wifi", "");
        if (!wifi.isEmpty()) {
            String[] w = wifi.split(":", 2);
            String caps = w.length > 1 && w[1].equals("open") ? "[ESS]" : "[WPA2-PSK-CCMP][ESS]";
            android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(w[0]);
            shadowOf(info).setBSSID("02:00:00:00:00:01");
            shadowOf(info).setNetworkId(1);
            shadowOf(info).setRssi(-55);
            shadowOf(wm).setConnectionInfo(info);
            android.net.wifi.ScanResult ap = new android.net.wifi.ScanResult();
            ap.SSID = w[0];
            ap.BSSID = "02:00:00:00:00:01";
            ap.capabilities = caps;
            ap.level = -55;
            shadowOf(wm).setScanResults(java.util.Collections.singletonList(ap));
            android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
            dhcp.dns1 = 0x0101A8C0; // 192.168.1.1
            dhcp.gateway = 0x0101A8C0;
            dhcp.ipAddress = 0x6401A8C0; // 192.168.1.100
            shadowOf(wm).setDhcpInfo(dhcp);
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        }
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String pkg : System.getProperty("start.running", "").split(",")) {
            if (pkg.isEmpty()) continue;
            ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, 10000 + running.size(), new String[]{pkg});
            p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
            running.add(p);
        }
        if (!running.isEmpty()) {
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
        }
    }

    /** The system creates a service the app started once, then delivers each start to it. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
            services.put(name, c);
        } else {
            c.withIntent(intent);
        }
        System.out.println("  service " + name + " started");
        c.startCommand(0, services.size());
    }

    /** The system's permission dialog: the user allows what the screen asked for, the screen gets the answer. */
    private boolean allowPermissions(Activity top) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        if (asked == null || asked == answered) return false;
        answered = asked;
        System.out.println("  permissions allowed: " + String.join(", ", asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        return true;
    }

    /** Taps a shown notification (by its title) or one of its actions (by the action's title). */
    private static void tap(String text) throws Exception {
        android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            if (n.actions != null) {
                for (android.app.Notification.Action a : n.actions) {
                    if (text.equals(String.valueOf(a.title))) {
                        a.actionIntent.send();
                        return;
                    }
                }
            }
            if (text.equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))) && n.contentIntent != null) {
                n.contentIntent.send();
                return;
            }
        }
        throw new IllegalArgumentException("no shown notification or action " + text);
    }

    @SuppressWarnings("unchecked")
    private static android.service.notification.NotificationListenerService listenerService(Context app) throws Exception {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(android.service.notification.NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        if (found.isEmpty()) throw new IllegalStateException("no notification listener service in the manifest");
        Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(found.get(0).serviceInfo.name);
        return (android.service.notification.NotificationListenerService) Robolectric.buildService(cls).create().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity caller = stack.isEmpty() ? null : stack.peek().get();
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (caller != null) callers.put(stack.peek().get(), caller);
        // a screen opened over another is not its task's root (Robolectric answers true for every one)
        if (caller != null) shadowOf(stack.peek().get()).setIsTaskRoot(false);
    }

    /** The result goes to the screen that started request for a result (one started without asking gets none). */
    private static void giveResult(Activity to, Intent request, int code, Intent data) {
        try {
            shadowOf(to).receiveResult(request, code, data);
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    private static void filesAccess(Context app, int mode) {
        android.app.AppOpsManager ops = app.getSystemService(android.app.AppOpsManager.class);
        ops.setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Lets queued work run a frame at a time, starts what the app started and drops what it finished. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper(org.robolectric.shadows.ShadowChoreographer.getFrameDelay().toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                continue;
            }
            if (!stack.isEmpty() && allowPermissions(stack.peek().get())) continue;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (ActivityController<? extends Activity> c : stack) {
                if (next == null) next = shadowOf(c.get()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null && next.getData() != null
                    && (Intent.ACTION_DELETE.equals(next.getAction()) || Intent.ACTION_UNINSTALL_PACKAGE.equals(next.getAction()))) {
                // the system's uninstaller: the user confirms, the app goes, the broadcast follows
                String pkg = next.getData().getSchemeSpecificPart();
                System.out.println("  uninstall " + pkg);
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(pkg);
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, next.getData()));
                // the screen under the uninstaller's dialog pauses while it shows and resumes after
                if (!stack.isEmpty()) stack.peek().pause().resume();
                continue;
            }
            if (next != null && (android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())
                    || android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction()))) {
                // the system's all-files access page: the user allows it and comes back
                filesAccess(RuntimeEnvironment.getApplication(), android.app.AppOpsManager.MODE_ALLOWED);
                System.out.println("  all-files access allowed");
                if (!stack.isEmpty()) {
                    // the screen that asked gets the page's answer (it sets no result: cancelled) as it comes back
                    stack.peek().pause();
                    giveResult(stack.peek().get(), next, Activity.RESULT_CANCELED, null);
                    stack.peek().resume();
                }
                continue;
            }
            if (next != null && android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(next.getAction())) {
                // the system's notification access page: the user allows the app, the system binds its listener
                Application app = RuntimeEnvironment.getApplication();
                if (listener == null) listener = listenerService(app);
                android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                        new ComponentName(app, listener.getClass()).flattenToString());
                System.out.println("  notification access allowed");
                listener.onListenerConnected();
                if (!stack.isEmpty()) stack.peek().pause().resume();
                continue;
            }
            if (next != null && next.getComponent() != null) {
                System.out.println("  -> " + next.getComponent().getClassName());
                open(next);
                continue;
            }
            boolean dropped = false;
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (!c.get().isFinishing()) continue;
                System.out.println("  <- " + c.get().getClass().getName() + " finished");
                boolean wasTop = c == stack.peek();
                it.remove();
                Activity caller = callers.remove(c.get());
                if (caller != null && !caller.isFinishing()) {
                    giveResult(caller, c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                if (wasTop) c.pause();
                c.stop().destroy();
                if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
                dropped = true;
            }
            if (!dropped) return;
        }
    }

    private void run(String step) throws Exception {
        settle();
        Activity top = top();
        if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.startsWith("wait:")) {
            // The app's worker threads run in real time: the wait passes on both clocks.
            for (long ms = Long.parseLong(step.substring(5)); ms > 0; ms -= 100) {
                tick(Math.min(ms, 100));
            }
        } else if (step.startsWith("until:")) {
            // waits (both clocks, up to 30 s) until a view with that id or text shows
            for (int ms = 0; !shows(step.substring(6)); ms += 100) {
                if (ms >= 30000) throw new IllegalStateException("no " + step.substring(6) + " within 30 s on " + top().getClass().getName());
                tick(100);
            }
        } else if (step.startsWith("click:")) {
            find(top, step.substring(6)).performClick();
        } else if (step.startsWith("tap:")) {
            tap(step.substring(4));
        } else if (step.startsWith("link:")) {
            // a link of the web page the screen shows
            android.webkit.WebView web = webView(top.getWindow().getDecorView());
            if (web == null) throw new IllegalArgumentException("no web page on " + top.getClass().getName());
            ((NetWebView) org.robolectric.shadow.api.Shadow.extract(web)).clickLink(step.substring(5));
        } else if (step.startsWith("install:")) {
            // an app is installed while the program runs: the package manager knows it, the broadcast follows
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager().getPackageArchiveInfo(step.substring(8), 0);
            if (info == null) throw new IllegalArgumentException("not an apk: " + step.substring(8));
            shadowOf(app.getPackageManager()).installPackage(info);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + info.packageName)));
        } else if (step.startsWith("send:")) {
            // a system broadcast, e.g. send:android.intent.action.SCREEN_OFF
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(step.substring(5)));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            android.view.View v = find(top, kv[0]);
            if (v instanceof android.widget.ProgressBar) ((android.widget.ProgressBar) v).setProgress(Integer.parseInt(kv[1])); // a seek bar moved to N
            else ((TextView) v).setText(kv.length > 1 ? kv[1] : "");
        } else {
            throw new IllegalArgumentException("unknown step " + step + " (click:ID, click:ID#N, tap:TEXT, link:TEXT, type:ID=TEXT, back, wait:MS, until:ID, install:APK, send:ACTION)");
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("the app has no activity left");
        return stack.peek().get();
    }

    /** ms pass on the looper's clock and in real time, then started and finished screens are followed. */
    private void tick(long ms) throws Exception {
        Thread.sleep(ms);
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    private boolean shows(String idOrText) {
        try {
            return !stack.isEmpty() && find(top(), idOrText).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The dialog on top of the screen, if one shows (a dialog of a screen under the top one is hidden by it). */
    private android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && !stack.isEmpty() && c != top() ? null : d;
    }

    private View find(Activity a, String idName) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idName);
        if (nth.matches()) {
            // ID#N: the N-th view with that id on the screen (e.g. the page a banner shows); the tap lands on the
            // nearest view that takes it
            int nid = a.getResources().getIdentifier(nth.group(1), "id", a.getPackageName());
            List<View> all = new ArrayList<>();
            android.app.Dialog d = dialog();
            if (d != null) withId(d.getWindow().getDecorView(), nid, all);
            withId(a.getWindow().getDecorView(), nid, all);
            int n = Integer.parseInt(nth.group(2));
            if (nid == 0 || n < 1 || n > all.size()) throw new IllegalArgumentException("no view " + idName + " on " + a.getClass().getName() + " (" + all.size() + " shown)");
            View target = all.get(n - 1);
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target;
        }
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        android.app.Dialog d = dialog();
        View v = id == 0 || d == null ? null : d.getWindow().getDecorView().findViewById(id);
        if (v == null && id != 0) v = a.getWindow().getDecorView().findViewById(id);
        if (v == null && d != null) v = byText(d.getWindow().getDecorView(), idName);
        if (v == null) v = byText(a.getWindow().getDecorView(), idName);
        if (v == null) throw new IllegalArgumentException("no view with id or text " + idName + " on " + a.getClass().getName());
        return v;
    }

    /** The shown web view in the tree, or null. */
    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView && v.isShown()) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The shown views with that id that are on the screen, in the order of the tree. */
    private static void withId(View v, int id, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v.getGlobalVisibleRect(new android.graphics.Rect())) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    /** A shown view whose text is exactly text (for views without an id). */
    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            // the tap lands on the nearest view that takes it (a tile around its title)
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.isClickable() ? target : v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report(int n, String step) throws Exception {
        settle();
        System.out.println("== step " + n + ": " + step);
        System.out.println("local server has received " + localserver.LocalServer.received().size() + " requests");
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("toast: " + toast);
        lastToast = toast;
        android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification shown : shadowOf(nm).getAllNotifications()) {
            StringBuilder line = new StringBuilder("notification: " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " | " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            if (shown.actions != null) for (android.app.Notification.Action a : shown.actions) line.append(" [").append(a.title).append("]");
            System.out.println(line);
        }
        if (stack.isEmpty()) {
            System.out.println("(no activity left: the app has closed)");
            return;
        }
        Activity a = top();
        System.out.println("top activity: " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root, a, "  ");
        android.app.Dialog d = dialog();
        if (d != null) {
            System.out.println("dialog: " + d.getClass().getName());
            print(d.getWindow().getDecorView(), a, "  ");
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start/step-" + n + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getPath());
        }
    }

    private void print(View v, Activity a, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + a.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), a, indent + "  ");
        }
    }
}
