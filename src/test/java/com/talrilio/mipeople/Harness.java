package com.talrilio.mipeople;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilio.mipeople.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Routing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the API server stand-in, fresh for each test, and the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = Routing.install();
        // Clears the requests and submissions recorded by the test server, so nothing carries from
        // one test into the next.
        server.reset();
    }

    /** Saves what sign-in saves for a user of the stand-in's data, as after a sign-in. */
    protected void signedIn(String user) {
        // The same preferences file the app reads, so screens start as signed in.
        SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());
        prefs.setString("companyName", "acme");
        prefs.setString("userName", user);
        prefs.setString("userPassword", "secret");
        prefs.setString("displayName", "Rita Shah");
        // The profile photo path depends on this id and the image name, e.g.
        // "user_profile/7/rita.png".
        prefs.setInt("userId", 7);
        prefs.setString("userProfileImage", "rita.png");
        // A token the test server issued itself, so its authenticated routes accept the app's
        // calls.
        prefs.setString("auth", server.issueToken(user));
    }

    /** Runs the main looper until the condition holds (Volley answers on it), failing after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // At 25 ms per sleep, 400 rounds give about 10 s, plus the time spent idling.
        for (int i = 0; i < 400; i++) {
            // Runs the main-thread tasks posted so far, including network responses delivered
            // there.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the final round, so a timeout fails with a message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for a message dialog and returns "title: detail". */
    protected static String messageShown() {
        // Waiting for a dialogTitle view skips the loading dialog, which has none.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.dialogTitle)).getText() + ": " + ((TextView) d.findViewById(R.id.dialogDetail)).getText();
    }

    /** Clicks the OK of the latest message dialog. */
    protected static void pressOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Lets the dismissal and whatever OK triggers run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews (and EditTexts) in a view, each followed by "|". */
    protected static String shown(View v) {
        // Hidden subtrees add nothing, including their children.
        if (v.getVisibility() != View.VISIBLE)
            return "";
        // EditText is a TextView, so typed text is included; no child of a TextView is walked.
        if (v instanceof TextView)
            return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s.append(shown(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** The activity that a started next, waiting for it. */
    protected static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
