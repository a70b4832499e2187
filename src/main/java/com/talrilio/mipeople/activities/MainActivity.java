/*
 * Home screen that requests the interview list once in onCreate, turns the JSON reply into
 * candidateList and shows how many entries it holds. The interview card opens CandidatesActivity
 * with the whole list. The document card opens a search dialog that filters the same list.
 * CommonApiCall reports back through onResponse or onError, and each of these closes the loading
 * dialog opened in onCreate and reports problems through messageDialog. messageDialog also drives
 * sign-out: an "UnAuthorized" title makes OK log out, and a "Logout" title shows yes/no buttons
 * whose yes runs userLogout, which clears stored credentials and opens LoginActivity.
 */
package com.talrilio.mipeople.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.apiCalls.CommonApiCall;
import com.talrilio.mipeople.databinding.ActivityMainBinding;
import com.talrilio.mipeople.databinding.MessageDialogBinding;
import com.talrilio.mipeople.databinding.NavHeaderBinding;
import com.talrilio.mipeople.databinding.SearchDialogBinding;
import com.talrilio.mipeople.models.CandidatesModel;
import com.talrilio.mipeople.utils.SharedPrefUtils;
import com.talrilio.mipeople.utils.SweetDialog;
import com.talrilio.mipeople.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CommonApiCall.ResponseHandler,
        NavigationView.OnNavigationItemSelectedListener {


    /**
     * Takes CommonApiCall's simple name, so the log lines onError writes with TAG appear under
     * that class's name, not this activity's.
     */
    public static final String TAG = CommonApiCall.class.getSimpleName();
    ActivityMainBinding binding;
    NavHeaderBinding navBinding;
    private SharedPrefUtils prefUtils;
    private SweetDialog mSweetDialog;
    /**
     * Filled only by onResponse for the "getCandidates" tag and read by the interview card and the
     * search dialog; until the reply arrives it is empty, so both see no candidates.
     */
    private ArrayList<CandidatesModel> candidateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.headerCont.btnBack.setVisibility(View.GONE);
        binding.headerCont.imgHeaderLogo.setVisibility(View.VISIBLE);

        prefUtils = new SharedPrefUtils(this);
        mSweetDialog = new SweetDialog(this);

        binding.headerCont.btnToggle.setVisibility(View.VISIBLE);
        binding.txtName.setText(prefUtils.getString("displayName"));
        //  adding nav header to navigation view
        navBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.nav_header, binding.navView, false);
        binding.navView.addHeaderView(navBinding.getRoot());

        binding.txtName.setText(prefUtils.getString("displayName"));
        navBinding.txtName.setText(prefUtils.getString("displayName"));
        // The profile image address is built from the stored user id and image file name; ic_user
        // shows while Glide loads it.
        String imagePath = "https://portal.example/assets/user_profile/" + prefUtils.getInt("userId") + "/" + prefUtils.getString("userProfileImage");
        Log.d("myTag", "User Profile Image : " + imagePath);
        Glide.with(MainActivity.this).load(imagePath).placeholder(R.drawable.ic_user).into(navBinding.imgEmp);
        binding.navView.setNavigationItemSelectedListener(this);

        binding.cardSchInterview.setOnClickListener(this);
        binding.cardDoc.setOnClickListener(this);
        binding.cardVerify.setOnClickListener(this);
        binding.headerCont.btnToggle.setOnClickListener(this);

        HashMap<String, String> params = new HashMap<>();
        // The "getCandidates" tag is what onResponse matches on; the parameter map is sent empty,
        // and the loading dialog shown next stays up until onResponse or onError dismisses it.
        new CommonApiCall(this, "https://portal.example/appapi/getInterviewList", params, "getCandidates").Call();
        mSweetDialog.showLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSchInterview:
                // Hands the full current list to CandidatesActivity under "data", which requires
                // CandidatesModel to be Parcelable.
                startActivity(new Intent(MainActivity.this, CandidatesActivity.class).putParcelableArrayListExtra("data", candidateList));

                break;
            case R.id.cardDoc:
                searchDialog();
                break;

            case R.id.btnToggle:
                // The drawer sits on the END edge, so the header toggle closes it when open and
                // opens it otherwise.
                if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                    binding.drawerLayout.closeDrawer(Gravity.END);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.END);
                }
                break;
        }
    }


    /**
     * Builds a custom search dialog and filters candidateList by a name fragment and the chosen
     * employment status; matches open CandidatesActivity, no match keeps the dialog open with an
     * error on the text field.
     */
    private void searchDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogAnimation).create();
        // The title feature must be requested before the dialog is shown, and the transparent
        // window background lets the layout's own rounded shape show instead of the default dialog
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Background drawable to be transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final SearchDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.search_dialog, null, false);
        dialog.setView(dialogBinding.getRoot());
        dialogBinding.btnSearch.setBackground(Utils.changeDrawableColor(this, R.drawable.shape_all_round, getResources().getColor(R.color.appColor)));

        dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputName = dialogBinding.editSearch.getText().toString();
                String employmentStatus ;
                String radioMsg ;
                // The Candidate radio maps to status "1"; any other state, including no radio
                // checked, maps to "2" and the word "Employee" used in the not-found message.
                if (dialogBinding.rdoGroup.getCheckedRadioButtonId() == R.id.rdoCandidate) {

                    employmentStatus = "1";
                    radioMsg = "Candidate";
                } else {
                    employmentStatus = "2";
                    radioMsg = "Employee" ;
                }

                // Input that is empty or only whitespace is refused with the required-field error
                // and never searched.
                if (inputName.trim().isEmpty()) {
                    dialogBinding.editSearch.setError(getResources().getString(R.string.fieldReq));
                    requestFocus(dialogBinding.editSearch);
                } else {
                    ArrayList<CandidatesModel> matchList = new ArrayList<>();
                    for (int index = 0; index < candidateList.size(); index++) {
                        CandidatesModel model = candidateList.get(index);
                        Log.d("searchTag","Search F Result : "+model.getCandidateFName());
                        Log.d("searchTag","Search L Result : "+model.getCandidateLName());
                        Log.d("searchTag","Search EmpSt Result : "+model.getEmploymentStatus());
                        Log.d("searchTag","Search InputName : "+inputName);
                        // contains is case-sensitive and uses the untrimmed input, while the
                        // status check ignores case; for example, with Candidate chosen, "an"
                        // matches first name "Dan" with status "1" but not "Ann", and a trailing
                        // space in the input matches nothing unless the name has that space.
                        if ((model.getCandidateFName().contains(inputName) || model.getCandidateLName().contains(inputName))&& model.getEmploymentStatus().equalsIgnoreCase(employmentStatus)) {
                            matchList.add(model);
                        }
                    }
                    // Only a non-empty result opens the list screen and closes the dialog;
                    // otherwise the error reads, for example, "No Candidate Found !".
                    if (matchList.size() != 0) {
                        startActivity(new Intent(MainActivity.this, CandidatesActivity.class).putParcelableArrayListExtra("data", matchList));
                        dialog.dismiss();
                    } else {
                        dialogBinding.editSearch.setError("No " + radioMsg + " Found !");
                        requestFocus(dialogBinding.editSearch);
                    }

                }
            }
        });
        // Back press and outside taps are ignored, so only Cancel or a successful search closes
        // the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onResponse(String response, String requestTag) {
        // The loading dialog is closed before the tag check, so any reply, whatever its tag,
        // removes it.
        mSweetDialog.dismissLoadingDialog();

        if (requestTag.equalsIgnoreCase("getCandidates")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Log.d("myTag", "Candidate Response : " + jsonObject.toString());
                String msg = "";
                // "message" is optional and stays empty when absent, whereas a missing "success"
                // makes getInt throw and lands in the parsing-error dialog.
                if (jsonObject.has("message")) {
                    msg = jsonObject.getString("message");
                }

                // Any value other than 1 shows the "UnAuthorized" dialog, whose OK button logs the
                // user out.
                if (jsonObject.getInt("success") == 1) {

                    JSONArray dataArray = jsonObject.getJSONArray("data");

                    // Each field is read with getString, so a missing key throws JSONException and
                    // ends the loop; models added before that entry remain in candidateList.
                    for (int index = 0; index < dataArray.length(); index++) {
                        JSONObject object = dataArray.getJSONObject(index);
                        String candidateId = object.getString("candidate_id");
                        String firstName = object.getString("first_name");
                        String middleName = object.getString("middle_name");
                        String lastName = object.getString("last_name");
                        String title = object.getString("title");
                        String email = object.getString("email");

                        // The stored image value is a full address built from the candidate id and
                        // the returned file name.
                        String candidateImage = "https://portal.example/assets/employee_doc/" + candidateId + "/" + object.getString("image");
                        Log.d("imageTag", "Candidate Image : " + candidateImage);
                        String phoneNo = object.getString("phone_no");
                        String recommendation = object.getString("recommendation");
                        String interviewerName = object.getString("interviewer_name");
                        String interviewTime = object.getString("interview_time");
                        String interviewDate = object.getString("interview_date");
                        String finalComments = object.getString("final_comments");
                        String jobId = object.getString("job_id");
                        String flowId = object.getString("flow_id");
                        String employmentStatus = object.getString("employment_status");
                        String guideLines = object.getString("guidlines");
                        // Arguments are passed in the constructor's order, which differs from the
                        // read order: phone number comes before the image, and guidelines before
                        // employment status.
                        CandidatesModel model = new CandidatesModel(candidateId, firstName, middleName, lastName, title, email, phoneNo, candidateImage, recommendation, interviewerName, interviewTime, interviewDate, finalComments, jobId, flowId, guideLines, employmentStatus);
                        // Entries are appended to whatever candidateList already holds; the list
                        // is not cleared here.
                        candidateList.add(model);


                    }
                    if (candidateList.size() != 0) {
                        // "%02d" pads to at least two digits: 7 candidates show "07", 123 show
                        // "123"; an empty list shows "0" rather than "00".
                        binding.txtCount.setText(String.format("%02d", candidateList.size()));
                    } else {
                        binding.txtCount.setText("0");
                    }

                } else {
                    messageDialog("UnAuthorized", msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON problem in the reply ends here with a parsing-error dialog instead of a
                // crash.
                messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately");
            }
        }
    }

    @Override
    public void onError(VolleyError error, String requestTag) {
        mSweetDialog.dismissLoadingDialog();
        // With no network response a timeout shows the timeout text and anything else (no
        // connection) the generic message.
        if (error.networkResponse != null) {
            try {
                // The error body is decoded as UTF-8 and must carry "message" and "status"; a
                // status of 401 gives the "Unauthorized" title, which messageDialog matches
                // ignoring case, so its OK button logs the user out.
                String response = new String(error.networkResponse.data, "utf-8");
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("message");
                if (jsonObject.getInt("status") == 401) {
                    messageDialog("Unauthorized", msg);
                } else {
                    messageDialog("Response Error", msg);
                }

            } catch (JSONException | UnsupportedEncodingException e) {
                // Reached when the error body is not JSON or lacks those keys; the dialog then
                // falls back to the timeout text for a TimeoutError and the generic request-failed
                // text otherwise.
                VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                Log.d(TAG, error.getMessage() + "," + error.toString());
                String errorMsg = (error instanceof TimeoutError) ? getResources().getString(R.string.requestTimeout) : getResources().getString(R.string.requestWentWrong);
                messageDialog("Response Error", errorMsg);
            }
        } else {
            messageDialog("Response Error", error instanceof TimeoutError ? getResources().getString(R.string.requestTimeout) : "Something things went wrong");
        }
    }

    /**
     * The title decides the buttons and what OK does, so callers must use the exact words "Logout"
     * or "UnAuthorized" (case ignored) to get the sign-out behaviour.
     */
    public void messageDialog(String title, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogAnimation).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Background drawable to be transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // This local binding shadows the activity's binding field inside the method, so the
        // dialog's views are reached through it.
        final MessageDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.message_dialog, null, false);
        dialog.setView(binding.getRoot());
        // The yes/no row is hidden by default and the OK button shown; only a "Logout" title swaps
        // them.
        binding.yesNoCont.setVisibility(View.GONE);
        if (title.equalsIgnoreCase("Logout")) {
            binding.yesNoCont.setVisibility(View.VISIBLE);
            binding.btnOK.setVisibility(View.GONE);
        }


        binding.dialogTitle.setText(title);
        binding.dialogDetail.setText(message);
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring case lets both "UnAuthorized" from onResponse and "Unauthorized" from
                // onError trigger logout.
                if (title.equalsIgnoreCase("UnAuthorized")) {
                    dialog.dismiss();
                    new userLogout().execute();

                } else {
                    dialog.dismiss();
                }
            }
        });
        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Yes starts the logout task, while the cancel button below only closes the
                // dialog.
                new userLogout().execute();
                dialog.dismiss();

            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Every item closes the drawer and returns true so the item counts as handled; only the logout
     * item also opens a dialog.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_logout) {
            // The "Logout" title makes messageDialog show yes/no buttons instead of OK.
            messageDialog("Logout", "Are you sure ! want to logout?");
        }

        binding.drawerLayout.closeDrawer(Gravity.END);
        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows a spinner, deletes the Firebase instance id off the main thread, then on the main
     * thread clears stored credentials and replaces this screen with LoginActivity.
     */
    private class userLogout extends AsyncTask<String, Void, String> {
        /**
         * Created with the activity as context when the task object is built, so the task must be
         * created while the activity is alive.
         */
        ProgressDialog loading = new ProgressDialog(MainActivity.this);

        @Override
        protected void onPreExecute() {
            loading.setCancelable(false);
            loading.setMessage("Please Wait...");
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The deletion runs on a separate thread, so doInBackground returns at once and
            // onPostExecute does not wait for it; an IOException is only printed.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("ss", "ss");

                    try {
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
            return "Executed";
        }

        @Override
        protected void onProgressUpdate(Void... values) { }
        @Override
        protected void onPostExecute(String result) {
            loading.dismiss();
            // SplashActivity requires a non-null userPassword to skip login, so clearing it sends
            // the next launch to LoginActivity; company and user name stay stored.
            prefUtils.setString("userPassword", null);
            prefUtils.setString("auth", null);
            Intent logout = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(logout);
            // Finishing removes this screen, so Back from LoginActivity does not return here.
            finish();
        }
    }

}
