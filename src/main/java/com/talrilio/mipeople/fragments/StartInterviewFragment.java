/*
 * Shows one candidate's interview screen as either a result panel or a start panel, chosen by the
 * candidate's recommendation. onCreateView reads the parcelled candidate from the arguments and
 * inflates the binding. onViewCreated picks the visible panel and wires the start button to open
 * InterviewQuestActivity with request code 101. onActivityResult splits the returned string into
 * recommendation and remarks, writes both into the same model and switches to the result panel.
 * makeTextViewResizable and addClickablePartTextViewResizable call each other: the first cuts the
 * text after layout and appends a link phrase, the second makes that phrase clickable, and a click
 * restores the full text and calls the first again in the opposite mode.
 */
package com.talrilio.mipeople.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talrilio.mipeople.R;
import com.talrilio.mipeople.activities.InterviewQuestActivity;
import com.talrilio.mipeople.databinding.StartInterviewFragmentBinding;
import com.talrilio.mipeople.models.CandidatesModel;
import com.talrilio.mipeople.utils.MySpannable;
import com.talrilio.mipeople.utils.Utils;

import java.util.StringTokenizer;

public class StartInterviewFragment extends Fragment {
    /**
     * Set in onCreateView; onViewCreated and onActivityResult both use it, so they depend on that
     * call having run first.
     */
    private StartInterviewFragmentBinding binding;
    /**
     * Candidate from the arguments; onActivityResult changes it in place so the bound result panel
     * shows the new values.
     */
    private CandidatesModel model;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Needs arguments with a "from" entry; getArguments() returning null would throw here
        // before anything else runs.
        Log.i("Type => ",getArguments().getString("from"));

        // Read without a null check, and later code dereferences it, so callers must put a
        // candidate under "model".
        model=getArguments().getParcelable("model");
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding= DataBindingUtil.inflate(inflater,R.layout.start_interview_fragment,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Compares with the text "null", not a Java null: "null" or "NULL" shows the start panel,
        // any other value (even "") shows the result panel, and a real null throws.
        if (!model.getRecommendation().equalsIgnoreCase("null"))
        {
            binding.startInterviewCont.setVisibility(View.GONE);
            binding.resultCont.setVisibility(View.VISIBLE);
            binding.setCandidateData(model);
        }
        else
        {
            binding.startInterviewCont.setVisibility(View.VISIBLE);
            binding.resultCont.setVisibility(View.GONE);
            binding.txtGuideline.setText(model.getGuidlines());
            // Collapses the guidelines to 3 lines followed by a "See More" link; true makes a
            // click on the link expand the text.
            makeTextViewResizable(binding.txtGuideline, 3, "See More", true);
            // Runs before the deferred layout callback in makeTextViewResizable, which later
            // replaces this with LinkMovementMethod.
            binding.txtGuideline.setMovementMethod(new ScrollingMovementMethod());



            Drawable startIcon = Utils.changeDrawableColor(getActivity(), R.drawable.shape_all_round, getResources().getColor(R.color.appColor));

            binding.btnStart.setBackground(startIcon);
        }




        // Request code 101 here must match the check in onActivityResult.
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), InterviewQuestActivity.class);
                intent.putExtra("job_id",model.getJob_id());
                intent.putExtra("flow_id",model.getFlow_id());
                intent.putExtra("candidateId",model.getCandidateId());
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 101);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Other request codes are ignored, and a non-OK result leaves the start panel as it was.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {

                // result is "<recommendation>*<remarks>"
                String result = data.getStringExtra("result");

                // StringTokenizer skips empty tokens: "Hire*Good" gives "Hire" and "Good",
                // "Hire*a*b" keeps only "a" as remarks, and "Hire*" or "*Good" has one token, so
                // the second nextToken throws NoSuchElementException.
                StringTokenizer st= new StringTokenizer(result, "*");
                String recommendVal=st.nextToken();
                String rcomValue=st.nextToken();

                model.setRecommendation(recommendVal);
                model.setRemarks(rcomValue);

                binding.startInterviewCont.setVisibility(View.GONE);
                binding.resultCont.setVisibility(View.VISIBLE);
                binding.setCandidateData(model);

                Log.d("TAG","CallBack Result => "+recommendVal+" => "+rcomValue);
            }
        }
    }




    /**
     * maxLine selects the mode: 0 keeps one line, a positive value truncates once the text reaches
     * that many lines, and anything else (-1 is used) shows the whole text followed by the phrase.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The tag is set only while empty, so it keeps the full text through later truncations;
        // both click actions restore from it.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Deferred until layout, because getLayout() and getLineCount() are only meaningful once
        // the view has been measured.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself so it runs once per call; the setText calls below
                // trigger new layouts that would otherwise cut the text again.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Keeps characters up to lineEnd - phrase length + 1 so the phrase fits: first
                    // line ending at 40 with "See More" (8) keeps 33 characters, then " See More".
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The text goes through Html.fromHtml, so markup is interpreted before the
                    // phrase is made clickable.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // Example: maxLine 3, third line ending at 120, "See More" (8 chars) keeps 113
                    // characters plus " See More"; Math.max keeps the cut from going below 0.
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Also reached when the text has fewer lines than a positive maxLine, so the
                    // phrase is appended to the full text even then.
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Spans only the first occurrence of the phrase, so if the text itself contains the phrase
     * earlier, that earlier copy becomes the link.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            ssb.setSpan(new MySpannable(false) {
                @Override
                public void onClick(View widget) {
                    // viewMore true expands to the full text with a "See Less" link (mode -1);
                    // false collapses back to 3 lines with ".. See More".
                    if (viewMore) {
                        // Re-setting the same params requests a new layout, which fires the
                        // listener registered by the next makeTextViewResizable call.
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "See Less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, ".. See More", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        // Returned unchanged when the phrase is absent, so the text keeps its spans but has no
        // link.
        return ssb;

    }





}
