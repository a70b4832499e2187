/*
 * Lists an interview's questions grouped under section headings, from a mixed list of Item where
 * isSection() marks CandidateEvalutionModel headings and every other entry is an
 * InterviewQuestModel question. Each question row shows the question with its answer or options,
 * then either the answer guide or an editable comment box. Edits in the comment box go both into
 * the question model and to the hosting InterviewQuestActivity through commentTextUpdate, keyed by
 * list position. Each row's EditText keeps its current TextWatcher in its tag so a recycled row
 * can drop the old watcher before it shows a new question.
 */
package com.talrilio.mipeople.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talrilio.mipeople.activities.InterviewQuestActivity;
import com.talrilio.mipeople.databinding.InterviewQuestHeadingBinding;
import com.talrilio.mipeople.databinding.InterviewQuestItemBinding;
import com.talrilio.mipeople.interfaces.Item;
import com.talrilio.mipeople.models.CandidateEvalutionModel;
import com.talrilio.mipeople.models.InterviewQuestModel;

import java.util.ArrayList;

public class InterviewQuestionAdapter extends BaseAdapter {

    /**
     * Fetched once in the constructor and shared by every row inflation.
     */
    LayoutInflater layoutInflater;
    private Context mCtx;
    private ArrayList<Item> list;

    public InterviewQuestionAdapter(Context mCtx, ArrayList<Item> list) {
        this.mCtx = mCtx;
        this.list = list;
        layoutInflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        InterviewQuestItemBinding binding;
        InterviewQuestHeadingBinding headingBinding;
        View mView;

        if (list.get(position).isSection()) {
            // Section headings are always inflated fresh and never recycled
            headingBinding = InterviewQuestHeadingBinding.inflate(layoutInflater, viewGroup, false);

            mView = headingBinding.getRoot();

            CandidateEvalutionModel evalutionModel = (CandidateEvalutionModel) list.get(position);
            headingBinding.txtTitle.setText(evalutionModel.getName());
        } else {
            // A recycled view with no tag was not set up here as a question row, so a fresh
            // question row is inflated rather than casting a missing binding.
            if (view != null) {
                if (view.getTag() == null) {
                    binding = InterviewQuestItemBinding.inflate(layoutInflater, viewGroup, false);
                    mView = binding.getRoot();
                    mView.setTag(binding);
                } else {
                    binding = (InterviewQuestItemBinding) view.getTag();
                    mView = view;
                }
            } else {
                binding = InterviewQuestItemBinding.inflate(layoutInflater, viewGroup, false);
                mView = binding.getRoot();
                mView.setTag(binding);
            }

            // The watcher left by the question this row showed before goes first, so setting or
            // typing the text updates only the question shown now.
            binding.txtComment.removeTextChangedListener((TextWatcher) binding.txtComment.getTag());

            // Safe to cast here because every entry that is not a section is a question.
            final InterviewQuestModel interviewQuestModel = (InterviewQuestModel) list.get(position);

            String answerText = interviewQuestModel.getQuestions();

            // Type 1 shows the question followed by its answer on a new line; any other type lists
            // each option value on its own line, so question "Q" with options "A" and "B" gives
            // "Q\nA\nB".
            if (interviewQuestModel.getQuestionType() == 1) {

                answerText = answerText + "\n" + interviewQuestModel.getAnswer();
            } else {
                for (int i = 0; i < interviewQuestModel.getOptionList().size(); i++) {
                    answerText = answerText + "\n" + interviewQuestModel.getOptionList().get(i).getOptValue();
                }
            }

            // The block is hidden when the text is blank or is exactly "null" in any case; a null
            // question with no options becomes "null" through string concatenation.
            if (answerText.trim().isEmpty() || answerText.equalsIgnoreCase("null")) {
                binding.txtQuestAns.setVisibility(View.GONE);
            } else {
                binding.txtQuestAns.setVisibility(View.VISIBLE);
                binding.txtQuestAns.setText(answerText);
            }

            // A non-null answer guide replaces the comment box; the guide block is then hidden
            // again if the guide is empty or the text "null", leaving neither shown.
            if (interviewQuestModel.getAnsGuide() != null) {
                binding.commentLayout.setVisibility(View.GONE);
                binding.txtGuideCont.setVisibility(View.VISIBLE);

                if (interviewQuestModel.getAnsGuide().equalsIgnoreCase("null") || interviewQuestModel.getAnsGuide().equalsIgnoreCase("")) {
                    binding.txtGuideCont.setVisibility(View.GONE);
                } else {
                    binding.txtGuideCont.setVisibility(View.VISIBLE);
                    binding.txtAnsGuide.setText(interviewQuestModel.getAnsGuide());
                }
            } else {
                binding.txtGuideCont.setVisibility(View.GONE);
                binding.commentLayout.setVisibility(View.VISIBLE);

                // This setText runs after the old watcher is removed and before the new one is
                // added, so restoring the saved comment reaches neither the activity nor any
                // model.
                binding.txtComment.setText(interviewQuestModel.getComment());
            }

            // One watcher per row, kept in the EditText's tag; mCtx must be an
            // InterviewQuestActivity or the cast fails.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Position and model are captured when the row is bound, so each keystroke is
                // reported for the question this row was last bound to.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((InterviewQuestActivity) mCtx).commentTextUpdate(position, s.toString());

                    interviewQuestModel.setComment(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            binding.txtComment.addTextChangedListener(watcher);
            // Keeping the watcher in the tag is what lets the removal step find it when this row
            // is bound again.
            binding.txtComment.setTag(watcher);

        }
        return mView;
    }

}
