/*
 * Covers the app's entry and exit paths on Robolectric's paused main looper: the splash screen's
 * timed hand-off, each way the dashboard signs out, the dialogs its list request shows on failure,
 * and the scan screen's camera and gallery round trips. The looper clock is moved on by hand, so
 * delays run at known times. Shared preferences opened on the application are seeded before each
 * run and read back to see what sign-in or sign-out left behind.
 */
package com.talrilio.mipeople.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.talrilio.mipeople.Harness;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.ActivityMainBinding;
import com.talrilio.mipeople.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;

import androidx.databinding.DataBindingUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndSignOutTest extends Harness {
    /**
     * Opened on the application context; the tests seed and check credentials through it.
     */
    private final SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());

    /** Runs a splash screen out and returns the screen it opened. */
    private static String splashOpens() {
        // t0 and t1 bracket create(), and the two later checks use both, so the splash delay is
        // pinned between them however long create took.
        long t0 = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).create();
        long t1 = SystemClock.uptimeMillis();
        // Looked at before it is shown: visible() plays the animation out and clears it.
        assertTrue(c.get().findViewById(R.id.splashIcon).getAnimation() instanceof ScaleAnimation);
        SplashActivity splash = c.start().resume().visible().get();
        // Up to 2650 ms after create began, nothing has started. By 2701 ms after it ended, the
        // splash has started its next screen and is finishing.
        idleUntil(t0 + 2650);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(t1 + 2701);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
    }

    private static void idleUntil(long uptime) {
        // Moves the main looper's clock on by the gap from now to uptime, running the tasks that
        // fall due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    @Test
    public void splashOpensLoginUnlessCredentialsAreSaved() {
        // With nothing saved the splash opens login, and saved credentials send it to the
        // dashboard. Clearing just the password is enough to send it back to login.
        assertEquals(".activities.LoginActivity", splashOpens());
        signedIn("recruiter");
        assertEquals(".activities.MainActivity", splashOpens());
        prefs.setString("userPassword", null);
        assertEquals(".activities.LoginActivity", splashOpens());
    }

    /** Waits for the sign-out: credentials cleared and the login screen opened. */
    private void assertSignedOut(MainActivity main) {
        // Polled rather than checked once, so a sign-out that completes later still passes.
        waitFor(() -> prefs.getString("userPassword") == null);
        assertNull(prefs.getString("auth"));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerLogoutAsksThenSignsOut() {
        signedIn("recruiter");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = DataBindingUtil.findBinding(main.findViewById(R.id.drawerLayout));
        // Waits until the counter shows something other than its "00" start before the drawer is
        // used.
        waitFor(() -> !"00".contentEquals(b.txtCount.getText()));
        b.navView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals("Logout: Are you sure ! want to logout?", messageShown());
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirmation dialog hides its OK button and offers yes and cancel instead.
        assertEquals(View.GONE, d.findViewById(R.id.btnOK).getVisibility());
        d.findViewById(R.id.btnCancel).performClick();
        // Idling lets the dismissal run before the dialog is checked; cancel must leave the saved
        // password as it was.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals("secret", prefs.getString("userPassword"));

        b.navView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        messageShown();
        // The threads alive now are recorded, and uncaught exceptions from any thread land in
        // escaped. The previous handler is restored in finally so later tests keep it.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Throwable[] escaped = {null};
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> escaped[0] = e);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
            assertSignedOut(main);
            // The Firebase id is deleted on a plain thread of its own: it must end without throwing.
            waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> !before.contains(t) && t.getName().startsWith("Thread-")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(escaped[0]);
    }

    @Test
    public void unauthorizedAnswerSignsOutOnOk() {
        signedIn("recruiter");
        // A 200 answer with success 0 is shown as an UnAuthorized dialog, and its OK signs out.
        server.answerNext(200, "{\"success\":0,\"message\":\"Session expired\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("UnAuthorized: Session expired", messageShown());
        pressOk();
        assertSignedOut(main);
    }

    /** Opens the dashboard and returns the message its interview-list request ends in. */
    private String listError() {
        Robolectric.buildActivity(MainActivity.class).setup();
        String shown = messageShown();
        // Dismissed so that the next call reads its own dialog.
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    @Test
    public void listErrorsShowTheirDialogs() {
        signedIn("recruiter");
        String wentWrong = RuntimeEnvironment.getApplication().getString(R.string.requestWentWrong);
        // A JSON error body shows its message. A 500 body that is not JSON falls back to the
        // requestWentWrong string, and a 200 that is not JSON is reported as a parsing error.
        server.answerNext(500, "{\"status\":500,\"message\":\"Database down\"}");
        assertEquals("Response Error: Database down", listError());
        server.answerNext(500, "oops");
        assertEquals("Response Error: " + wentWrong, listError());
        server.answerNext(200, "not json");
        assertTrue(listError().startsWith("Success Error: Parsing Error"));
        String port = System.getProperty("apiserver.port");
        // With the port at 1 the request fails to connect, giving the generic failure message. The
        // old port is put back in finally for the later steps and tests.
        System.setProperty("apiserver.port", "1");
        try {
            assertEquals("Response Error: Something things went wrong", listError());
        } finally {
            System.setProperty("apiserver.port", port);
        }
        // A rejected token: the 401 body's dialog, whose OK signs out.
        prefs.setString("auth", "bad");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Unauthorized: Unauthorized access", messageShown());
        pressOk();
        assertSignedOut(main);
    }

    @Test
    public void scanDocOpensCameraOrGalleryOrClosesAndReturnsTheImage() {
        // The camera choice must request ACTION_IMAGE_CAPTURE under CAPTURE_IMAGE. Its 4x3 bitmap
        // comes back as a file whose decoded width is 4, so the photo itself was saved.
        ScanDocActivity a = scan("Camera");
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ScanDocActivity.CAPTURE_IMAGE, camera.requestCode);
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Uri saved = shadowOf(a).getResultIntent().getParcelableExtra("scannedResult");
        assertEquals(4, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        a = scan("gallery");
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertEquals(ScanDocActivity.PICK_IMAGE, gallery.requestCode);
        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(a.isFinishing());
        assertEquals(picked, shadowOf(a).getResultIntent().getParcelableExtra("scannedResult"));

        // With no pick extra the screen finishes at once and starts nothing.
        Activity none = Robolectric.buildActivity(ScanDocActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertNull(shadowOf(none).getNextStartedActivityForResult());
    }

    private static ScanDocActivity scan(String pick) {
        // Passes the choice as the pick extra and checks the screen stays open, waiting for its
        // result.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScanDocActivity.class).putExtra("pick", pick);
        ScanDocActivity a = Robolectric.buildActivity(ScanDocActivity.class, i).setup().get();
        assertFalse(a.isFinishing());
        return a;
    }
}
