/*
 * Lists the candidates passed in the "data" extra, opens the detail screen for a tapped row, and
 * reloads the list on swipe-to-refresh. CommonApiCall reports back through onResponse or onError,
 * and both of them stop the refresh spinner. onResponse refills the same list object the adapter
 * was built with and then notifies the adapter. Failures of any kind are shown through
 * messageDialog, a single-button dialog.
 */
package com.talrilio.mipeople.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.adapters.CandidateListAdapter;
import com.talrilio.mipeople.apiCalls.CommonApiCall;
import com.talrilio.mipeople.databinding.ActivityCandidatesBinding;
import com.talrilio.mipeople.databinding.MessageDialogBinding;
import com.talrilio.mipeople.models.CandidatesModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CandidatesActivity extends AppCompatActivity implements CommonApiCall.ResponseHandler {

    ActivityCandidatesBinding binding;
    private static final String TAG = CandidatesActivity.class.getSimpleName();
    /**
     * This one object is given to the adapter and to every detail intent; onResponse clears and
     * refills it rather than assigning a new list.
     */
    ArrayList<CandidatesModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_candidates);
        list = getIntent().getParcelableArrayListExtra("data");

        CandidateListAdapter adapter = new CandidateListAdapter(this, list);
        binding.listView.setAdapter(adapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                Intent intent = new Intent(CandidatesActivity.this, CandidateDetailActivity.class);
                // The whole list plus the row position is sent, and CandidateDetailActivity picks
                // the row itself.
                intent.putParcelableArrayListExtra("data", list);
                intent.putExtra("pos", pos);
                startActivity(intent);
            }
        });

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh request sends no parameters.
                Map<String, String> params = new HashMap<>();
                // The tag "getCandidates" is how onResponse recognises this reply; a different tag
                // would skip parsing but still notify the adapter.
                new CommonApiCall(CandidatesActivity.this, "https://beta.talentdesk.example/appapi/getInterviewList", params,"getCandidates").Call();
            }
        });

        binding.headerCont.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CandidatesActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onResponse(String response, String requestTag) {

        // The list is cleared only once the success flag is 1, so a failed refresh or a body
        // that is not JSON keeps the rows shown. The adapter is told at the end.
        // Stop the refresh spinner on every response, whatever its content.
        binding.swipeRefresh.setRefreshing(false);
        if (requestTag.equalsIgnoreCase("getCandidates")) {

            try {
                JSONObject obj = new JSONObject(response);
                String msg = "";

                if (obj.has("message"))
                    msg = obj.getString("message");

                // A missing "success" key throws JSONException and ends in the parsing-error
                // dialog, like a body that is not JSON.
                if (obj.getInt("success")==1) {

                    list.clear();
                    JSONArray jArray = obj.getJSONArray("data");
                    for (int i=0; i<jArray.length(); i++){

                        JSONObject dataObj = jArray.getJSONObject(i);

                        // Each getString throws if its key is missing. One incomplete row
                        // therefore stops the loop after the list was cleared, leaving only the
                        // rows added before it, plus the parsing-error dialog.
                        String empId = dataObj.getString("candidate_id");
                        String empFName = dataObj.getString("first_name");
                        String empMName = dataObj.getString("middle_name");
                        String empLName = dataObj.getString("last_name");
                        String empTitle = dataObj.getString("title");
                        String emailId = dataObj.getString("email");
                        String imageName = dataObj.getString("image");
                        // The image URL is the server folder, then the candidate id, then the file
                        // name. For example, id 17 with image "a.jpg" gives
                        // .../employee_doc/17/a.jpg.
                        String image = "https://beta.talentdesk.example/assets/employee_doc/"+empId+ "/"+imageName;
                        Log.d("imageTag", "Candidate Image : "+image);
                        String phone = dataObj.getString("phone_no");
                        String recommendation = dataObj.getString("recommendation");
                        String interviewerName = dataObj.getString("interviewer_name");
                        String interviewTime = dataObj.getString("interview_time");
                        String interviewDate = dataObj.getString("interview_date");
                        String finalComments = dataObj.getString("final_comments");
                        String jobId = dataObj.getString("job_id");
                        String flowId = dataObj.getString("flow_id");
                        String empStatus = dataObj.getString("employment_status");
                        String instructions = dataObj.getString("guidlines");


                        // The constructor is positional and takes instructions before empStatus,
                        // the reverse of the order they are read above. The argument order has to
                        // follow CandidatesModel's parameter list.
                        list.add(new CandidatesModel(empId, empFName, empMName, empLName, empTitle, emailId, phone, image, recommendation, interviewerName, interviewTime, interviewDate, finalComments, jobId, flowId, instructions, empStatus));
                    }

                } else {
                    messageDialog("Success Error", msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately");
            }
        }
        ((CandidateListAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The error message is chosen in three tiers: the server's JSON "message" when the error body
     * parses, otherwise a string resource picked by whether the error is a timeout, and the same
     * choice when no HTTP response arrived at all.
     */
    @Override
    public void onError(VolleyError error, String requestTag) {
        binding.swipeRefresh.setRefreshing(false);
        // Volley leaves networkResponse null when no HTTP reply was received, such as on a timeout
        // or with no connection.
        if (error.networkResponse != null) {
            try {
                String responseBody = new String(error.networkResponse.data, "utf-8");
                JSONObject data = new JSONObject(responseBody);
                String message = data.getString("message");
                // The status code is read from the JSON body, not from the HTTP response. Only 401
                // changes the dialog title, to "Unauthorized".
                int statusCode = data.getInt("status");

                if (statusCode == 401)
                    messageDialog("Unauthorized", message);
                else
                    messageDialog("Response Error", message);

            } catch (JSONException | UnsupportedEncodingException e) {
                VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                Log.d(TAG, error.getMessage() + "," + error.toString());

                String msg = "";
                if (error instanceof TimeoutError)
                    msg = getResources().getString(R.string.requestTimeout);
                else
                    msg = getResources().getString(R.string.requestWentWrong);

                messageDialog("Response Error", msg);
            }
        } else
            messageDialog("Response Error", error instanceof TimeoutError ? getResources().getString(R.string.requestTimeout) : "Something things went wrong");
    }


    /**
     * Builds a one-button message dialog. The yes/no container is hidden and the dialog cannot be
     * cancelled, so OK is the only way to close it.
     */
    public void messageDialog(String title, String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogAnimation).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the shape defined in message_dialog show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MessageDialogBinding b = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.message_dialog, null, false);
        dialog.setView(b.getRoot());

        b.yesNoCont.setVisibility(View.GONE);
        b.dialogTitle.setText(title);
        b.dialogDetail.setText(msg);

        b.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }
}
