/*
 * main passes the taps through a system property and runs Launch with JUnitCore, exiting 0 only
 * when it passes. Launch's run loop advances the main looper in 50 ms steps. Each step drains the
 * starts the app made: activities of the app go onto its own stack of ActivityControllers, and the
 * rest are answered. A finishing top screen is closed; otherwise the loop counts how long the top
 * has stayed put. At 1 s it takes a screenshot, after that it tries the next tap, and after 10 s
 * with nothing to do it stops. The stack is the only record of what shows; open, close, leave and
 * destroyFinishedBeneath drive the lifecycle calls in the order the system makes them.
 */
package com.syroro.proxy.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.VpnService;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.net.HttpsTester;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import hosts.ApiHost;
import hosts.ConfigHost;

/**
 * Starts the app the way Android does, outside the test run: Robolectric creates the application
 * from the manifest and launches the MAIN/LAUNCHER activity; then this host runs the main looper,
 * starts each activity the app starts, finishes those it finishes, answers the requests to system
 * screens (permission and VPN consent dialogs) as cancelled, there being no user to accept them,
 * and prints each screen shown, with a PNG of it under target/screens. The arguments are the
 * user's taps: view id names, each tapped when a screen or the dialog over it shows it (default:
 * btn_start, the first launch's consent), allow_vpn, the user's OK on the next VPN consent dialog,
 * and leave, the user's leave of the app for more than 30 s by the wall clock.
 */
public class StartApp {
    /** The taps, for the run: it sits in Robolectric's class loader, which has its own statics. */
    private static final String TAPS_PROPERTY = "start.taps";
    /** The tap that accepts the system's VPN consent dialog, when it is the next one. */
    private static final String ALLOW_VPN = "allow_vpn";
    /** The tap that leaves the app (Home) and comes back once the leave counts as long. */
    private static final String LEAVE = "leave";

    /** Runs the app (Launch), with the user's taps. */
    public static void main(String[] args) throws Exception {
        // Joined with commas here and split on commas in Launch, so a tap that contained a comma
        // would become two taps.
        System.setProperty(TAPS_PROPERTY, args.length > 0 ? String.join(",", args) : "btn_start");
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status 0 only when the run passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's run, as one Robolectric test. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public static class Launch {
        /**
         * All times below count looper time in STEP_MS steps, except LEAVE_MS, which is measured
         * on the wall clock.
         */
        private static final long STEP_MS = 50;
        private static final long SETTLE_MS = 1000;
        /**
         * With shownFor held at SETTLE_MS after each tap, the run ends about 9 s after the last
         * tap or screen change.
         */
        private static final long QUIET_END_MS = 10000;
        /**
         * A hard cap of 2400 steps of looper time.
         */
        private static final long MAX_MS = 120000;
        /**
         * One second past the 30 s that makes a leave count as long.
         */
        private static final long LEAVE_MS = 31000;
        private static ConfigHost config;
        private static ApiHost api;

        /**
         * A mutable list: each tap is removed from the front once it is used.
         */
        private final List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty(TAPS_PROPERTY, "").split(",")));
        /**
         * The top screen sits at the head, through push and peek.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final File dir = new File("target/screens");
        /**
         * Counts the screenshots and numbers the PNG files with the same count.
         */
        private int screens;
        /**
         * Remembered so that a request repeated step after step is printed once until a different
         * one comes.
         */
        private String lastCancelled;

        /**
         * Starts the local replacements of the servers the app talks to (stubs/hosts: the config
         * host and the API server, on 127.0.0.1) beside the app, which they encrypt through, and
         * points the app's settings at them before the app starts.
         */
        @BeforeClass
        public static void startHosts() throws Exception {
            config = ConfigHost.start(new File("stubs/hosts"), 0);
            api = ApiHost.start(0);
            // Set before run starts the app, so that it reads these URLs.
            System.setProperty(ConfigHost.URL_PROPERTY, config.getBaseUrl());
            System.setProperty(ApiHost.URL_PROPERTY, api.getBaseUrl());
            System.setProperty(HttpsTester.URL_PROPERTY, config.getBaseUrl() + "release/ad_config.json");
            System.out.println("config host " + config.getBaseUrl() + ", API server " + api.getBaseUrl());
        }

        @AfterClass
        public static void reportHosts() {
            System.out.println("config host served " + config.getRequests() + "; API server received " + api.getReceived());
        }

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            dir.mkdirs();
            // The launcher intent opens the first screen, which becomes the task root because the
            // stack is empty.
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            long shownFor = 0;
            // The loop also ends when the stack empties, once the last screen has finished and
            // been closed.
            for (long now = 0; now < MAX_MS && !stack.isEmpty(); now += STEP_MS) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                // Real time for background threads, which the looper's simulated time does not
                // advance.
                Thread.sleep(10);
                // Read before the starts are handled, so the checks below concern the screen that
                // showed during this step.
                Activity top = stack.peek().get();
                // Safe to call here because the loop condition keeps the stack non-empty.
                destroyFinishedBeneath();
                // The starts made so far; those that their handling makes wait for the next step.
                List<Intent> starts = new ArrayList<>();
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                    starts.add(started);
                }
                boolean opened = false;
                for (Intent started : starts) {
                    if (open(started)) {
                        opened = true;
                    } else {
                        // Answered to the current top, which may be a screen opened earlier in
                        // this same loop.
                        answer(stack.peek().get(), started);
                    }
                }
                // An open with a finishing top does not close it here: the next step's
                // destroyFinishedBeneath destroys it under the new top.
                if (opened || top.isFinishing()) {
                    if (!opened) {
                        close();
                    }
                    shownFor = 0;
                } else if ((shownFor += STEP_MS) == SETTLE_MS) {
                    screenshot(top);
                } else if (shownFor > SETTLE_MS && tap(top)) {
                    // Reset to SETTLE_MS, not 0, so a tap that leaves the screen in place takes no
                    // new screenshot but restarts the quiet time.
                    shownFor = SETTLE_MS;
                } else if (shownFor > QUIET_END_MS) {
                    break;
                }
            }
            System.out.println("done: " + screens + " screens");
            // Profile details are printed only when the core has a profile.
            Profile profile = Core.a.getProfile();
            System.out.println("VPN core " + Core.a.q() + (profile == null ? "" : " on " + profile + ", per-app "
                    + profile.proxyApps + ", bypass " + profile.bypass + ", apps " + profile.individual.replace('\n', ' ')));
        }

        /** Starts the activity of an intent over the current one, as the system does. */
        private boolean open(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            // An intent with neither a component nor an action names no activity.
            ResolveInfo info = intent.getComponent() == null && intent.getAction() == null ? null
                    : app.getPackageManager().resolveActivity(intent, 0);
            // Only activities of the app's own package are opened here; the caller hands the
            // others to answer.
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                return false;
            }
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) {
                // The screen beneath is paused before the new one is set up and stopped after it,
                // in the order the system uses.
                below.pause();
            }
            boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Set before setup, so it already holds during the lifecycle calls setup makes. The
            // first screen, or one that clears the task, is the root.
            shadowOf(controller.get()).setIsTaskRoot(below == null || clearTask);
            controller.setup();
            if (below != null) {
                below.stop();
            }
            // Clearing the task destroys every earlier screen after the new one is up, leaving the
            // new one alone on the stack.
            while (clearTask && !stack.isEmpty()) {
                stack.pop().destroy();
            }
            stack.push(controller);
            return true;
        }

        /** Destroys the finished top activity and resumes the one beneath. */
        private void close() {
            ActivityController<? extends Activity> finished = stack.pop();
            System.out.println("finished: " + finished.get().getClass().getName());
            // The finished screen pauses first, the one beneath resumes, and only then does the
            // finished one stop and get destroyed.
            finished.pause();
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
            finished.stop().destroy();
        }

        /**
         * Answers a request to a system screen outside the app (a permission or VPN consent
         * dialog) as cancelled, there being no user to accept it; the VPN consent is accepted, and
         * then remembered as the system does, when the next tap is allow_vpn.
         */
        private void answer(Activity top, Intent intent) {
            String request = intent.toString();
            // Allowed only when the next tap is allow_vpn and the intent equals the one
            // VpnService.prepare returns right now. When prepare returns null, filterEquals is
            // false, so nothing is allowed.
            boolean allow = !taps.isEmpty() && taps.get(0).equals(ALLOW_VPN) && intent.filterEquals(VpnService.prepare(top));
            if (allow) {
                taps.remove(0);
                // A null prepare result makes later prepare calls return null, so the app sees the
                // consent as already given.
                ShadowVpnService.setPrepareResult(null);
                System.out.println("system screen " + request + ": allowed");
            } else if (!request.equals(lastCancelled)) {
                System.out.println("system screen " + request + ": cancelled");
                lastCancelled = request;
            }
            try {
                shadowOf(top).receiveResult(intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            } catch (RuntimeException e) {
                // Not started for a result: nothing to answer.
            }
        }

        /** Destroys the activities under the top one that have finished. */
        private void destroyFinishedBeneath() {
            // The head is the top screen; it is skipped here because the run loop closes it
            // through close.
            Iterator<ActivityController<? extends Activity>> beneath = stack.iterator();
            beneath.next();
            while (beneath.hasNext()) {
                ActivityController<? extends Activity> controller = beneath.next();
                if (controller.get().isFinishing()) {
                    System.out.println("finished: " + controller.get().getClass().getName());
                    // Removing through the iterator removes the entry from the deque itself.
                    beneath.remove();
                    controller.destroy();
                }
            }
        }

        /**
         * Taps the next of the user's taps when the screen, or the dialog over it, shows it, visible
         * and enabled.
         */
        private boolean tap(Activity top) throws InterruptedException {
            if (taps.isEmpty()) {
                return false;
            }
            if (taps.get(0).equals(LEAVE)) {
                taps.remove(0);
                leave();
                // Returning true makes run hold shownFor at SETTLE_MS, so the screen shown after
                // coming back gets its own quiet time.
                return true;
            }
            // The id is looked up by name in the app's package; 0 means no such id, and then
            // nothing is tapped.
            int id = top.getResources().getIdentifier(taps.get(0), "id", top.getPackageName());
            // When a dialog shows, it is searched instead of the screen, so a dialog's button is
            // found before a view of the same id under it.
            View view = id == 0 ? null : shownWindow(top).findViewById(id);
            if (view == null || !view.isShown() || !view.isEnabled()) {
                return false;
            }
            System.out.println("tap " + taps.remove(0) + " on " + top.getClass().getSimpleName());
            // A tap on a view that takes none goes to the row or panel around it, as on a screen.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return true;
        }

        /**
         * The user presses Home: the top screen stops, and the app runs on in the background until
         * the wall clock has passed the 30 s of a long leave; then the user comes back to it.
         */
        private void leave() throws InterruptedException {
            ActivityController<? extends Activity> top = stack.peek();
            System.out.println("leave the app for " + LEAVE_MS / 1000 + " s");
            // Pausing and then stopping is what pressing Home does to the top screen.
            top.pause().stop();
            // Timed by the wall clock, not by steps: the looper keeps running 50 ms of its time
            // per 50 ms of sleep, about 620 rounds.
            for (long back = System.currentTimeMillis() + LEAVE_MS; System.currentTimeMillis() < back; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                Thread.sleep(STEP_MS);
            }
            System.out.println("back to " + top.get().getClass().getSimpleName());
            // A stopped screen comes back through restart and then resume.
            top.restart().resume();
        }

        /** The dialog's window when a dialog shows over the screen, else the screen's. */
        private static View shownWindow(Activity activity) {
            // Only the latest dialog is checked; an older one still showing under a dismissed
            // latest one is not seen.
            Dialog dialog = ShadowDialog.getLatestDialog();
            return (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        }

        private void screenshot(Activity activity) throws Exception {
            View decor = activity.getWindow().getDecorView();
            // A width of 0 means the window was never laid out, and Bitmap.createBitmap rejects a
            // 0 size, so the window is measured and laid out at the display's size.
            if (decor.getWidth() == 0) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            View shown = shownWindow(activity);
            if (shown != decor) {
                // A dialog's window, laid out when shown, is centred on the screen, as the system places it.
                canvas.translate((decor.getWidth() - shown.getWidth()) / 2f, (decor.getHeight() - shown.getHeight()) / 2f);
                shown.draw(canvas);
            }
            String name = activity.getClass().getSimpleName() + (shown == decor ? "" : "-dialog");
            // ++screens runs before use, so files are numbered from 1 in the order they were
            // shown.
            File file = new File(dir, (++screens) + "-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + screens + ": " + activity.getClass().getName() + (shown == decor ? "" : " with a dialog")
                    + " -> " + file.getPath());
        }
    }
}
