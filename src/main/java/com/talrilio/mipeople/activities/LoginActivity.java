/*
 * Signs a user in. onCreate wires the login button: it checks all three fields, stores the company
 * name, posts the credentials through CommonApiCall and shows a loading dialog. CommonApiCall then
 * calls back onResponse or onError, and both first dismiss that dialog. A success flag of 1 stores
 * the credentials plus display name, user id, profile image and auth value through SharedPrefUtils
 * and replaces this screen with MainActivity; every other outcome ends in messageDialog. The
 * company, userName and password fields carry the typed values from the click to the response
 * handler.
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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.apiCalls.CommonApiCall;
import com.talrilio.mipeople.databinding.ActivityLoginBinding;
import com.talrilio.mipeople.databinding.MessageDialogBinding;
import com.talrilio.mipeople.utils.SharedPrefUtils;
import com.talrilio.mipeople.utils.SweetDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with company, user name and password; success saves them with the user's details and
 * opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity implements CommonApiCall.ResponseHandler {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binding;
    private SharedPrefUtils prefUtils;
    private SweetDialog mSweetDialog;
    /**
     * Set at click time so onResponse saves exactly the values that were sent, not what the fields
     * hold when the reply arrives.
     */
    private String company, userName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        prefUtils = new SharedPrefUtils(this);
        mSweetDialog = new SweetDialog(this);

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-short-circuit & so every blank field gets its error.
                if (!(filled(binding.editCompany) & filled(binding.editUserName) & filled(binding.editPassword)))
                    return;
                company = binding.editCompany.getText().toString().trim();
                userName = binding.editUserName.getText().toString().trim();
                // Unlike the other two fields, the password is not trimmed, so leading or trailing
                // spaces are sent as part of it.
                password = binding.editPassword.getText().toString();
                // Saved first: CommonApiCall sends it as the COMPANY-NAME header.
                prefUtils.setString("companyName", company);
                Map<String, String> params = new HashMap<>();
                params.put("company_name", company);
                params.put("username", userName);
                params.put("password", password);
                new CommonApiCall(LoginActivity.this, "https://portal.example/appapi/login", params, "login").Call();
                // Both onResponse and onError dismiss this dialog, so every finished request
                // clears it.
                mSweetDialog.showLoadingDialog();
            }
        });
    }

    /**
     * Returns true when the field holds any non-whitespace text; otherwise puts the field-required
     * error on that field and returns false. For example, "   " trims to empty and gives false.
     */
    private boolean filled(EditText edit) {
        if (!edit.getText().toString().trim().isEmpty())
            return true;
        edit.setError(getString(R.string.fieldReq));
        return false;
    }

    @Override
    public void onResponse(String response, String serviceType) {
        mSweetDialog.dismissLoadingDialog();
        try {
            JSONObject obj = new JSONObject(response);
            // getInt throws JSONException when "success" is missing or not a number, which leads
            // to the parsing-error dialog below.
            if (obj.getInt("success") == 1) {
                JSONObject data = obj.getJSONObject("data");
                // Every value is written before MainActivity starts, so that screen can read them
                // from preferences.
                prefUtils.setString("companyName", company);
                prefUtils.setString("userName", userName);
                prefUtils.setString("userPassword", password);
                prefUtils.setString("displayName", data.getString("display_name"));
                prefUtils.setInt("userId", data.getInt("user_id"));
                prefUtils.setString("userProfileImage", data.getString("profile_image"));
                prefUtils.setString("auth", data.getString("auth"));
                startActivity(new Intent(this, MainActivity.class));
                // finish removes the login screen, so Back from MainActivity does not come back
                // here.
                finish();
            } else {
                // optString gives an empty string when "message" is absent instead of throwing.
                messageDialog("Success Error", obj.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately");
        }
    }

    @Override
    public void onError(VolleyError error, String serviceType) {
        mSweetDialog.dismissLoadingDialog();
        // Volley leaves networkResponse null when no HTTP reply arrived, for example on a timeout
        // or a lost connection.
        if (error.networkResponse != null) {
            try {
                // The error body is read as UTF-8 JSON and must hold "message" and "status". The
                // status inside the body, not the HTTP code, picks the Unauthorized title when it
                // equals 401.
                JSONObject data = new JSONObject(new String(error.networkResponse.data, "utf-8"));
                String message = data.getString("message");
                if (data.getInt("status") == 401)
                    messageDialog("Unauthorized", message);
                else
                    messageDialog("Response Error", message);
            } catch (JSONException | UnsupportedEncodingException e) {
                // Reached when the body is not JSON or lacks a key; the user then sees a timeout
                // or generic message, chosen by the error type.
                VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                Log.d(TAG, error.getMessage() + "," + error.toString());
                messageDialog("Response Error", getString(error instanceof TimeoutError ? R.string.requestTimeout : R.string.requestWentWrong));
            }
        } else
            messageDialog("Response Error", error instanceof TimeoutError ? getString(R.string.requestTimeout) : "Something things went wrong");
    }

    /**
     * Builds a dialog from message_dialog with no title and a transparent window background, and
     * hides the yes/no row so that only OK remains. Because setCancelable(false) blocks Back and
     * outside taps, the OK button is the only way to close it.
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
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
