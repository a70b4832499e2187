/*
 * Loads the interview and feedback questions for a job and flow, shows them in one list under
 * section headers with a footer form, and submits a recommendation, a final comment and the typed
 * answers. onCreate sends the "interviewQuest" request. onResponse builds the question models and
 * concatenates them into finalList, the list the adapter shows. The adapter stores typed answers
 * through commentTextUpdate, and the submit button sends "submitQs". When the "Success" dialog's
 * OK is pressed, the activity returns "recommendation*comment" to its caller and finishes. A
 * loading dialog is shown after each request and dismissed in both callbacks.
 */
package com.talrilio.mipeople.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.adapters.InterviewQuestionAdapter;
import com.talrilio.mipeople.apiCalls.CommonApiCall;
import com.talrilio.mipeople.databinding.ActivityInterviewQuestBinding;
import com.talrilio.mipeople.databinding.InterviewQuestFooterBinding;
import com.talrilio.mipeople.databinding.MessageDialogBinding;
import com.talrilio.mipeople.interfaces.Item;
import com.talrilio.mipeople.models.CandidateEvalutionModel;
import com.talrilio.mipeople.models.InterviewQuestModel;
import com.talrilio.mipeople.models.QuestionOptModel;
import com.talrilio.mipeople.utils.SweetDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewQuestActivity extends AppCompatActivity implements CommonApiCall.ResponseHandler {

    public static final String TAG = InterviewQuestActivity.class.getSimpleName();
    private ActivityInterviewQuestBinding binding;
    /**
     * The two section lists are filled separately and then copied after their headers into
     * finalList. finalList is the only list the adapter and commentTextUpdate index into.
     */
    private ArrayList<Item> interviewQuestList = new ArrayList<>();
    private ArrayList<Item> feedBackQuestList = new ArrayList<>();
    private ArrayList<Item> finalList = new ArrayList<>();
    InterviewQuestFooterBinding footerBinding;
    /**
     * The adapter is created before any data arrives and is refreshed with notifyDataSetChanged
     * once finalList is filled.
     */
    private InterviewQuestionAdapter adapter;
    private SweetDialog mSweetDialog;
    /**
     * returnIntent is created once here and only gets its "result" extra when a "Success" dialog
     * is confirmed.
     */
    Intent returnIntent;
    /**
     * result holds the recommendation and comment joined by "*", for example "Recommended*Good
     * fit". It is set just before the submit request is sent.
     */
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_interview_quest);

        mSweetDialog = new SweetDialog(this);

        // The job and flow ids are used both to load the questions and again in the submit
        // parameters. The candidate id is used only on submit.
        String jobId = getIntent().getStringExtra("job_id");
        String flowId = getIntent().getStringExtra("flow_id");
        String candidateId = getIntent().getStringExtra("candidateId");

        Map<String, String> params = new HashMap<>();
        params.put("job_id", jobId);
        params.put("flow_id", flowId);

        returnIntent = new Intent();

        adapter = new InterviewQuestionAdapter(this, finalList);
        binding.listView.setAdapter(adapter);

        // The URL ends with a trailing space.
        String url = "https://beta.talentdesk.example/appapi/interview_detail ";
        new CommonApiCall(this, url, params,"interviewQuest").Call();
        // The loading dialog is shown after the call starts and dismissed in onResponse or
        // onError, whichever runs.
        mSweetDialog.showLoadingDialog();

        // The footer is inflated with the list as parent only for layout parameters, and is
        // attached through addFooterView. Being last, it does not shift the positions of finalList
        // items.
        footerBinding = InterviewQuestFooterBinding.inflate(getLayoutInflater(), binding.listView, false);
        binding.listView.addFooterView(footerBinding.getRoot());

        footerBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
                // final else and returns.
                int id = footerBinding.radioGroup.getCheckedRadioButtonId();
                String status = "";

                // map the checked radio button to a recommendation
                if (id==R.id.rdoNotRec){
                    Log.d(TAG, "Not Recommended");
                    status = "Not Recommended";
                }else if (id==R.id.rdoRec){
                    Log.d(TAG, "Recommended");
                    status = "Recommended";
                }else if (id==R.id.decideLater){
                    Log.d(TAG, "Pending");
                    // The "decide later" option is sent as "Decide later", although the log writes
                    // "Pending".
                    status = "Decide later";
                }else{
                    Log.d(TAG, "No Radio Button Selected.");
                    // This exits without a request or a visible message; only the log records it.
                    return;
                }

                String comment = footerBinding.interviewComment.getText().toString();
                if (comment.trim().isEmpty()){
                    Log.d(TAG, "No Comment provided.");
                    // A blank or whitespace-only comment also stops submission silently.
                    return;
                }

                JSONObject obj = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                try {

                    // Section headers are skipped. Among questions, only those whose answer guide
                    // is null are sent. Feedback questions are built with a null guide, while
                    // interview questions receive the string read from "answer_guide".
                    for (int i = 0; i < finalList.size(); i++) {
                        if (!finalList.get(i).isSection()) {

                            InterviewQuestModel model = (InterviewQuestModel) finalList.get(i);
                            JSONObject jsonObject = new JSONObject();

                            if (model.getAnsGuide() == null) {

                                String question = model.getQuestions();
                                // The answer is the comment stored through commentTextUpdate, and
                                // stays "" for a question the user never typed into.
                                String answer = model.getComment();
                                jsonObject.put("question", question);
                                jsonObject.put("Answer", answer);
                                Log.d("TAG", answer);

                                jsonArray.put(jsonObject);
                            }
                        }
                    }
                    obj.put("QuestionsAnswer", jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A new map is used here; the earlier load parameters are not reused. The key
                // "candidat_id" is spelled as the server reads it.
                Map<String, String> params = new HashMap<>();
                params.put("candidat_id", candidateId);
                params.put("flow_id", flowId);
                params.put("job_id", jobId);
                params.put("final_comments", comment);
                params.put("recommendation", status);
                // fb_question is sent as a JSON string, for example
                // {"QuestionsAnswer":[{"question":"Q1","Answer":"yes"}]}.
                params.put("fb_question", obj.toString());
                result = status+"*"+comment;

                String url = "https://beta.talentdesk.example/appapi/submit_interview_answers";
                new CommonApiCall(InterviewQuestActivity.this, url, params,"submitQs").Call();
                mSweetDialog.showLoadingDialog();

                Log.i(TAG, obj.toString());
            }
        });
    }

    @Override
    public void onResponse(String response, String requestTag) {
        mSweetDialog.dismissLoadingDialog();
        // The request tag decides the parser. "interviewQuest" fills the list and "submitQs" only
        // reports the outcome.
        if (requestTag.equalsIgnoreCase("interviewQuest")){
            try {
                JSONObject object = new JSONObject(response);
                String msg = "";
                if (object.has("message"))
                    msg = object.getString("message");

                if (object.getInt("success")==1) {

                    JSONObject dataObj = object.getJSONObject("data");
                    // All four arrays must exist under "data"; if any is missing, getJSONArray
                    // throws and the parsing-error dialog is shown with no rows added.
                    JSONArray questAry = dataObj.getJSONArray("interview_questions");
                    JSONArray qsOptAry = dataObj.getJSONArray("questions_option");
                    JSONArray fbQuestAry = dataObj.getJSONArray("feedback_question");
                    JSONArray fbQsOptAry = dataObj.getJSONArray("feedback_options");

                    for (int i = 0; i < questAry.length(); i++){

                        JSONObject obj = questAry.getJSONObject(i);

                        int detailId = obj.getInt("id");
                        String question = obj.getString("question");
                        String answer = obj.getString("answer");
                        int questionType = obj.getInt("question_type");
                        String correctOpt = obj.getString("correct_option");
                        String guideLine = obj.getString("answer_guide");

                        // The letter counter starts at the code of 'a' and restarts for every
                        // question.
                        int start_option_alpha = 'a';

                        ArrayList<QuestionOptModel> optionList = new ArrayList<>();

                        if (questionType==2){

                            // The whole options array is scanned for every choice question, and
                            // the result is kept only where "question_id" matches. The letter
                            // counter advances only on kept rows, so each question's options start
                            // at (a). With more than 26 options, the letters go past 'z' into
                            // other characters.
                            for (int j = 0; j < qsOptAry.length(); j++){

                                JSONObject qsOpt = qsOptAry.getJSONObject(j);
                                // optInt defaults to 0, so an option row without "question_id"
                                // would attach only to a question whose id is 0.
                                int qsOptId = qsOpt.optInt("question_id", 0);
                                String optVal = qsOpt.getString("option_value");

                                if (qsOptId == detailId)
                                {
                                    // For example, the first matching option "Yes" becomes "(a)
                                    // Yes" and the second, "No", becomes "(b) No".
                                    optVal = "("+Character.toString((char)start_option_alpha)+") "+optVal;
                                    start_option_alpha = start_option_alpha+1;
                                    optionList.add(new QuestionOptModel(detailId, optVal));
                                }
                            }
                        }
                        // Each question starts with an empty comment, which commentTextUpdate
                        // later replaces. Non-choice questions get an empty option list.
                        interviewQuestList.add(new InterviewQuestModel(detailId, question, answer, questionType, correctOpt, guideLine, "", optionList));
                    }

                    for (int i=0; i<fbQuestAry.length(); i++){

                        JSONObject feedObj = fbQuestAry.getJSONObject(i);
                        int qId = feedObj.optInt("id", 0);
                        String qsTitle = feedObj.getString("question");
                        String qsAnswer = feedObj.getString("answer");
                        // optInt defaults to 0 here, so only a type explicitly equal to 2 collects
                        // options.
                        int feedQsType = feedObj.optInt("question_type");

                        int start_option_alpha = 'a';

                        ArrayList<QuestionOptModel> optList = new ArrayList<>();

                        if (feedQsType==2){

                            for (int j=0; j<fbQsOptAry.length(); j++){

                                JSONObject fbOpt = fbQsOptAry.getJSONObject(j);
                                int optId = fbOpt.optInt("question_id", 0);
                                String optVal = fbOpt.getString("option_value");

                                if (optId == qId){
                                    optVal = "("+Character.toString((char)start_option_alpha)+") "+optVal;
                                    start_option_alpha = start_option_alpha+1;

                                    optList.add(new QuestionOptModel(qId, optVal));
                                }
                            }
                        }
                        // The null correct option and answer guide are what let the submit loop
                        // include feedback questions.
                        feedBackQuestList.add(new InterviewQuestModel(qId, qsTitle, qsAnswer, feedQsType, null, null, "", optList));
                    }

                    // A header is added only for a non-empty section. For example, 3 interview
                    // questions and 0 feedback questions give finalList = [header, q1, q2, q3].
                    if (interviewQuestList.size() != 0){
                        finalList.add(new CandidateEvalutionModel("Interview Question (Optional)", null));
                        finalList.addAll(interviewQuestList);
                    }

                    if (feedBackQuestList.size() != 0) {
                        finalList.add(new CandidateEvalutionModel("Candidate Evaluation Form", null));
                        finalList.addAll(feedBackQuestList);
                    }
                    adapter.notifyDataSetChanged();
                    System.out.println("Size of Interview Question "+interviewQuestList.size() );

                } else {
                    messageDialog("Success Error", msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately");
            }
        }else if (requestTag.equalsIgnoreCase("submitQs")){
            try {

                JSONObject obj = new JSONObject(response);
                String msg = "";

                if (obj.has("message"))
                    msg = obj.getString("message");

                if (obj.getInt("success")==1)
                    messageDialog("Success", msg);
                else
                    messageDialog("Success Error", msg);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG", "Json Exception: ", e);
                messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately");
            }
        }
    }

    /**
     * Chooses its message the same way as CandidatesActivity: the server's JSON "message" if the
     * error body parses, otherwise a timeout or generic string resource. A JSON status of 401
     * changes only the title.
     */
    @Override
    public void onError(VolleyError error, String requestTag) {
        mSweetDialog.dismissLoadingDialog();
        if (error.networkResponse != null) {
            try {
                String responseBody = new String(error.networkResponse.data, "utf-8");
                JSONObject data = new JSONObject(responseBody);
                String message = data.getString("message");
                int statusCode = data.getInt("status");
                if (statusCode==401){
                    messageDialog("Unauthorized", message);
                } else {
                    messageDialog("Response Error", message);
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                Log.d(TAG, error.getMessage() + "," + error.toString());
                String msg = "";
                if (error instanceof TimeoutError) {
                    msg = getResources().getString(R.string.requestTimeout);
                } else {
                    msg = getResources().getString(R.string.requestWentWrong);
                }
                messageDialog("Response Error", msg);
            }
        } else {
            messageDialog("Response Error", error instanceof TimeoutError ? getResources().getString(R.string.requestTimeout) : "Something things went wrong");
        }
    }

    /**
     * pos must be the index of a question in finalList. A header position would fail the cast to
     * InterviewQuestModel.
     */
    public void commentTextUpdate(int pos, String s){

        ((InterviewQuestModel)finalList.get(pos)).setComment(s);
    }

    /**
     * A single-button, non-cancellable dialog. The title chooses the OK behaviour: "Success", in
     * any case, also sends back the result and closes the activity.
     */
    public void messageDialog(String title, String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogAnimation).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MessageDialogBinding b = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.message_dialog, null, false);
        dialog.setView(b.getRoot());

        b.yesNoCont.setVisibility(View.GONE);
        b.dialogTitle.setText(title);
        b.dialogDetail.setText(msg);

        b.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (title.equalsIgnoreCase("Success")){
                    // The caller receives "result" in the "recommendation*comment" form built when
                    // submit was pressed.
                    returnIntent.putExtra("result", result);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                // dismiss still runs after finish, so the dialog window is closed along with the
                // activity.
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }
}
