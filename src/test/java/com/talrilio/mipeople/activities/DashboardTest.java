/*
 * Robolectric tests of the dashboard, the candidate list, search and candidate detail, run against
 * the test server. dashboard() signs in, starts MainActivity and waits for the count, and each
 * test then clicks cards, rows and tabs and checks the screen text and the intents that get
 * started. frames() advances the main looper and draws the window so animations and drawer slides
 * finish. rows(), names() and search() turn lists, intents and the search dialog into simple
 * values. dashboard() must run first, because it sets main and b.
 */
package com.talrilio.mipeople.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrilio.mipeople.Harness;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.ActivityMainBinding;
import com.talrilio.mipeople.fragments.StartInterviewFragment;
import com.talrilio.mipeople.fragments.UploadDocFragment;
import com.talrilio.mipeople.models.CandidatesModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Tall enough for all five rows of the list.
@Config(qualifiers = "h1000dp")
public class DashboardTest extends Harness {

    private MainActivity main;
    private ActivityMainBinding b;

    private void dashboard() {
        signedIn("recruiter");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The binding is looked up from a view already on screen rather than inflated again, so b
        // refers to the live views.
        b = DataBindingUtil.findBinding(main.findViewById(R.id.txtCount));
        // "05" is the zero-padded count of the five candidates the list shows later; once it
        // appears, the first list request has been answered.
        waitFor(() -> b.txtCount.getText().toString().equals("05"));
    }

    /** Lets time pass and draws the screen, as the display would: view animations and drawer slides run in draw. */
    private static void frames(Activity a) {
        // Twenty steps of 50 ms make one second of looper time, and each step draws the decor view
        // into a 320x480 bitmap so draw-driven animation advances.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
    }

    /** The photo the stand-in serves for an /assets/ path is one colour, derived from the path. */
    private static void waitForPhoto(ImageView v, String assetPath) {
        // & binds tighter than |, so this keeps the low 24 bits of the hash and forces full alpha;
        // for a hash of 0x12345678 the expected pixel is 0xff345678.
        int want = 0xff000000 | assetPath.hashCode() & 0xffffff;
        // Until the drawable is a BitmapDrawable, a placeholder keeps the wait going, and only
        // then is the pixel at (8, 8) compared.
        waitFor(() -> v.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(8, 8) == want);
    }

    private static List<String> rows(ListView list) {
        List<String> r = new ArrayList<>();
        // Only children that are laid out are read, which is why the tall screen qualifier is
        // needed. For each row, the text before the first "|" is the candidate's name.
        for (int i = 0; i < list.getChildCount(); i++)
            r.add(shown(list.getChildAt(i)).split("\\|")[0]);
        return r;
    }

    private static List<String> names(Intent i) {
        // Checks the target is CandidatesActivity before reading its "data" list of parcelables.
        assertEquals(CandidatesActivity.class.getName(), i.getComponent().getClassName());
        List<String> r = new ArrayList<>();
        for (CandidatesModel m : i.<CandidatesModel>getParcelableArrayListExtra("data"))
            r.add(m.getCandidateFName());
        return r;
    }

    private void search(int radio, String query) {
        // The latest dialog is the search dialog; its root view, found from the radio group, gives
        // access to its other controls.
        View d = ShadowDialog.getLatestDialog().findViewById(R.id.rdoGroup).getRootView();
        ((EditText) d.findViewById(R.id.editSearch)).setText(query);
        // The radio is clicked before Search, so the search runs with the chosen status.
        d.findViewById(radio).performClick();
        d.findViewById(R.id.btnSearch).performClick();
    }

    private static CharSequence searchError() {
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editSearch)).getError();
    }

    private CandidatesActivity list(Intent i) {
        assertEquals(CandidatesActivity.class.getName(), i.getComponent().getClassName());
        // Building the activity from the started intent passes its extras, as a real launch would.
        CandidatesActivity a = Robolectric.buildActivity(CandidatesActivity.class, i).setup().get();
        frames(a);
        return a;
    }

    @Test
    public void dashboardShowsCountNamePhotoAndTogglesTheDrawer() {
        dashboard();
        assertEquals("Rita Shah", b.txtName.getText().toString());
        View header = b.navView.getHeaderView(0);
        assertEquals("Rita Shah", ((TextView) header.findViewById(R.id.txtName)).getText().toString());
        // The path joins userId 7 and the image name "rita.png", both saved by signedIn.
        waitForPhoto(header.findViewById(R.id.imgEmp), "user_profile/7/rita.png");
        b.headerCont.btnToggle.performClick();
        frames(main);
        assertTrue(b.drawerLayout.isDrawerOpen(Gravity.END));
        b.headerCont.btnToggle.performClick();
        frames(main);
        // isDrawerVisible is false only once the drawer is fully closed, so a drawer still sliding
        // out also fails this check.
        assertFalse(b.drawerLayout.isDrawerVisible(Gravity.END));
    }

    @Test
    public void candidateListShowsTheLoadedRowsAndPullReloadsThem() {
        dashboard();
        b.cardSchInterview.performClick();
        CandidatesActivity a = list(started(main));
        ListView lv = a.findViewById(R.id.listView);
        assertEquals(List.of("Alice Carter", "Ben Okafor", "Chloe Diaz", "Dan Evans", "Erin Fox"), rows(lv));
        waitForPhoto((ImageView) ((ViewGroup) lv.getChildAt(0).findViewById(R.id.viewContainer)).getChildAt(0),
                "employee_doc/101/alice.png");

        // A search result of one row, then a pull that brings the five back.
        b.cardDoc.performClick();
        // Searching first cuts the list to one row, so the pull below has to bring the other four
        // back.
        search(R.id.rdoCandidate, "Alice");
        a = list(started(main));
        lv = a.findViewById(R.id.listView);
        assertEquals(List.of("Alice Carter"), rows(lv));
        // Records the request count so the first request made by the pull is at index asked.
        int asked = server.requests().size();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefresh);
        long t = SystemClock.uptimeMillis();
        // A drag from y 50 to y 450 in 20 px steps, 400 px in all, is pulled far enough to start a
        // refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 450; y += 20)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 450, 0));
        // Robolectric draws no frames of its own (the drawing time stands still): the spinner's animation is run to its end.
        swipe.getChildAt(1).getAnimation().setStartTime(swipe.getDrawingTime() - 1000);
        frames(a);
        waitFor(() -> !swipe.isRefreshing());
        // The pull fetches the full interview list again rather than repeating the search.
        assertEquals("/appapi/getInterviewList", server.requests().get(asked).optString("path"));
        frames(a);
        assertEquals(5, lv.getCount());
        assertEquals(List.of("Alice Carter", "Ben Okafor", "Chloe Diaz", "Dan Evans", "Erin Fox"), rows(lv));
    }

    @Test
    public void searchNeedsANameAndMatchesByStatus() {
        dashboard();
        b.cardDoc.performClick();
        // A query of only spaces counts as empty and gets the required-field error.
        search(R.id.rdoCandidate, "  ");
        assertEquals(main.getString(R.string.fieldReq), searchError().toString());
        search(R.id.rdoCandidate, "Zed");
        assertEquals("No Candidate Found !", searchError().toString());
        // Alice exists, but not under the Employee status, which shows that status filters the
        // matches as well as the name.
        search(R.id.rdoEmployee, "Alice");
        assertEquals("No Employee Found !", searchError().toString());
        // None of the failed searches started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // "D" matches Chloe Diaz and Dan Evans, so a match need not be at the start of the first
        // name.
        search(R.id.rdoEmployee, "D");
        assertEquals(List.of("Chloe", "Dan"), names(started(main)));
        // A search that finds matches closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void candidateDetailShowsGuidelinesOrResultAndSwitchesTabs() throws Exception {
        dashboard();
        b.cardSchInterview.performClick();
        CandidatesActivity a = list(started(main));
        ListView lv = a.findViewById(R.id.listView);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent alice = started(a);
        // The "pos" extra carries the position of the tapped row.
        assertEquals(0, alice.getIntExtra("pos", -1));
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Intent ben = started(a);

        CandidateDetailActivity d = Robolectric.buildActivity(CandidateDetailActivity.class, alice).setup().get();
        frames(d);
        assertTrue(shown(d.findViewById(R.id.welcomeCont)).startsWith("Alice Carter|Security Officer|"));
        Button start = d.findViewById(R.id.btnStartInterview), upload = d.findViewById(R.id.btnUploadDoc);
        assertEquals("Start Interview", start.getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.startInterviewCont).getVisibility());
        TextView guide = d.findViewById(R.id.txtGuideline);
        // Alice's record is candidate 101 on the test server, the same id seen in her photo path.
        String full = server.candidate("101").getString("guidlines");
        // Robolectric's text layout does not wrap lines, so the three-line cut is not observable: the label is.
        assertEquals(full + " See More", guide.getText().toString());
        // The first ClickableSpan is the See More label; calling onClick directly expands the text
        // without needing a layout to find the tap.
        ClickableSpan more = ((Spanned) guide.getText()).getSpans(0, guide.getText().length(), ClickableSpan.class)[0];
        more.onClick(guide);
        frames(d);
        assertEquals(full + " See Less", guide.getText().toString());

        upload.performClick();
        frames(d);
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof UploadDocFragment);
        // The selected tab takes appTextColor and the other turns darkGray.
        assertEquals(d.getColor(R.color.appTextColor), upload.getCurrentTextColor());
        assertEquals(d.getColor(R.color.darkGray), start.getCurrentTextColor());
        // No button fill under the two tab labels: they stand on the screen's white.
        for (Button tab : new Button[]{start, upload})
            assertEquals(0, Color.alpha(tab.getBackgroundTintList().getColorForState(tab.getDrawableState(), Color.BLACK)));
        start.performClick();
        frames(d);
        assertTrue(d.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof StartInterviewFragment);
        assertEquals(d.getColor(R.color.appTextColor), start.getCurrentTextColor());

        d = Robolectric.buildActivity(CandidateDetailActivity.class, ben).setup().get();
        frames(d);
        assertTrue(shown(d.findViewById(R.id.welcomeCont)).startsWith("Ben Okafor|"));
        // Ben already has a result, so the same button reads Interview Result and the start
        // container is hidden.
        assertEquals("Interview Result", ((Button) d.findViewById(R.id.btnStartInterview)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.startInterviewCont).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.resultCont).getVisibility());
        assertEquals("Recommendation|Recommended|Remarks|Reliable and punctual; can start next week.|",
                shown(d.findViewById(R.id.resultCont)));
    }
}
