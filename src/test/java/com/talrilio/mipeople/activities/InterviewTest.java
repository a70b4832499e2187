/*
 * Robolectric tests of the interview question screen against the test server. openInterview walks
 * from the dashboard to Alice's detail, taps Start, builds InterviewQuestActivity from the started
 * intent and waits for nine list entries. row() sets the ListView's height, scrolls it and runs
 * measure and layout directly so the wanted position exists as a child; type() and submit() write
 * into those rows. The tests then check what the server received and what the detail screen shows
 * once the result is passed back. openInterview sets detail, questIntent and list, so it must run
 * before any other helper.
 */
package com.talrilio.mipeople.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilio.mipeople.Harness;
import com.talrilio.mipeople.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InterviewTest extends Harness {
    private CandidateDetailActivity detail;
    private Intent questIntent;
    /**
     * At this height all nine entries are laid out with the first visible position at 0, so
     * list.getChildAt(i) is position i.
     */
    private static final int TALL = 6000; // px: every row of the list laid out at once
    private ListView list;

    /** Dashboard -> scheduled interviews -> Alice (no result yet) -> Start; waits for the questions. */
    private InterviewQuestActivity openInterview() {
        signedIn("recruiter");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView count = main.findViewById(R.id.txtCount);
        // contentEquals compares the CharSequence directly without converting it to a String.
        waitFor(() -> "05".contentEquals(count.getText()));
        main.findViewById(R.id.cardSchInterview).performClick();
        CandidatesActivity candidates = Robolectric.buildActivity(CandidatesActivity.class, started(main)).setup().get();
        ListView rows = candidates.findViewById(R.id.listView);
        // Idling lets the list lay out its rows before getChildAt(0) reads the first one.
        shadowOf(Looper.getMainLooper()).idle();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        detail = Robolectric.buildActivity(CandidateDetailActivity.class, started(candidates)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btnStart).performClick();
        questIntent = started(detail);
        InterviewQuestActivity quest = Robolectric.buildActivity(InterviewQuestActivity.class, questIntent).setup().get();
        list = quest.findViewById(R.id.listView);
        // Positions 0 to 7 are headings and questions, and position 8 is the footer holding the
        // recommendation, the comment and Submit.
        waitFor(() -> list.getAdapter().getCount() == 9);
        return quest;
    }

    /** Scrolls the list, given that height in px, to a row and returns it as laid out. */
    private View row(int pos, int height) {
        list.getLayoutParams().height = height;
        // setSelection before the layout makes pos the first visible row, so even a list 1 px high
        // has that row as a child.
        list.setSelection(pos);
        // Changing the layout params alone does not lay the list out again; measure and layout are
        // called directly so the children are ready on return.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        // The child index is the position minus the first visible position. With TALL, position 6
        // is child 6; with height 1 and pos 6 selected, it is child 0.
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    private void type(int pos, int height, String answer) {
        ((EditText) row(pos, height).findViewById(R.id.txtComment)).setText(answer);
    }

    /** Picks a recommendation and writes the comment in the list's footer, then taps Submit. */
    private void submit(int radio, String comment, int height) {
        View footer = row(8, height);
        // A radio of 0 taps no choice, leaving the recommendation unset.
        if (radio != 0)
            footer.findViewById(radio).performClick();
        ((EditText) footer.findViewById(R.id.interviewComment)).setText(comment);
        footer.findViewById(R.id.btnSubmit).performClick();
    }

    /** The feedback answers the server received for Alice, as "question=answer;". */
    private String answersSent() throws Exception {
        JSONArray qa = server.submission("101").getJSONObject("fb_question").getJSONArray("QuestionsAnswer");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < qa.length(); i++)
            s.append(qa.getJSONObject(i).getString("question")).append('=').append(qa.getJSONObject(i).getString("Answer")).append(';');
        return s.toString();
    }

    @Test
    public void interviewIsSubmittedAndItsResultShownOnTheDetailScreen() throws Exception {
        InterviewQuestActivity quest = openInterview();
        assertEquals("Interview Question (Optional)|", shown(row(0, TALL)));
        assertEquals("How would you deal with a visitor who refuses to sign in?\nStay calm, explain the rule, refuse entry and report it.|"
                + "Answer guide|Look for calm de-escalation and reporting.|", shown(list.getChildAt(1)));
        // The second choice question's options are lettered from (a) too.
        assertEquals("How long is a standard night shift?\n(a) 8 hours\n(b) 12 hours|", shown(list.getChildAt(3)));
        assertEquals("Candidate Evaluation Form|", shown(list.getChildAt(4)));
        // The last "|" comes from the empty answer field, whose text is "" followed by the
        // separator.
        assertEquals("Punctuality\n(a) Excellent\n(b) Good\n(c) Poor||", shown(list.getChildAt(6)));
        assertEquals("Overall fit\n(a) Strong\n(b) Weak||", shown(list.getChildAt(7)));

        type(5, TALL, "Clear and polite");
        // The letter is sent exactly as typed and is not expanded to the option text, as
        // answersSent shows below with Punctuality=a.
        type(6, TALL, "a");
        type(7, TALL, "Strong");
        submit(R.id.rdoRec, "Calm and reliable", TALL);
        waitFor(() -> server.submission("101") != null);
        JSONObject sent = server.submission("101");
        assertEquals("Recommended", sent.getString("recommendation"));
        assertEquals("Calm and reliable", sent.getString("final_comments"));
        assertEquals("Communication skills=Clear and polite;Punctuality=a;Overall fit=Strong;", answersSent());

        assertEquals("Success: Interview submitted successfully", messageShown());
        pressOk();
        assertTrue(quest.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quest).getResultCode());
        Intent result = shadowOf(quest).getResultIntent();
        // The result extra joins the recommendation and the comment with "*".
        assertEquals("Recommended*Calm and reliable", result.getStringExtra("result"));

        // Passes the result back to the detail activity under the same intent that started the
        // question screen.
        shadowOf(detail).receiveResult(questIntent, Activity.RESULT_OK, result);
        View shownResult = detail.findViewById(R.id.resultCont);
        waitFor(() -> shown(shownResult).equals("Recommendation|Recommended|Remarks|Calm and reliable|"));
        assertEquals(View.GONE, detail.findViewById(R.id.startInterviewCont).getVisibility());
    }

    @Test
    public void submitNeedsARecommendationAndAComment() throws Exception {
        openInterview();
        // The first two taps fail, one for having no recommendation and one for a comment of only
        // whitespace, so only the third submission is sent.
        submit(0, "Good fit", TALL);
        submit(R.id.rdoNotRec, "  \n ", TALL);
        submit(R.id.rdoNotRec, "Not ready", TALL);
        waitFor(() -> server.submission("101") != null);
        assertEquals("Not Recommended", server.submission("101").getString("recommendation"));
        // Only the last tap reached the server.
        assertEquals(1, server.requests().stream().filter(r -> r.optString("path").contains("submit_interview_answers")).count());
    }

    @Test
    public void answersStayWithTheirQuestionsWhenRowsAreRecycled() throws Exception {
        openInterview();
        // A list 1 px high lays out one row at a time, so scrolling rebinds recycled rows.
        type(5, 1, "Clear");
        type(6, 1, "b");
        // After another row was scrolled to and bound, row 5 still shows "Clear", so each answer
        // is kept by position and not by the recycled view.
        assertEquals("Communication skills\n|Clear|", shown(row(5, 1)));
        type(7, 1, "Weak");
        assertEquals("Punctuality\n(a) Excellent\n(b) Good\n(c) Poor|b|", shown(row(6, 1)));
        assertEquals("Communication skills\n|Clear|", shown(row(5, 1)));
        assertEquals("Overall fit\n(a) Strong\n(b) Weak|Weak|", shown(row(7, 1)));
        // decideLater is accepted as a recommendation, so this submission goes through.
        submit(R.id.decideLater, "Call back", 1);
        waitFor(() -> server.submission("101") != null);
        // Each answer reached the server paired with its own question, even though the rows were
        // recycled while typing.
        assertEquals("Communication skills=Clear;Punctuality=b;Overall fit=Weak;", answersSent());
    }
}
