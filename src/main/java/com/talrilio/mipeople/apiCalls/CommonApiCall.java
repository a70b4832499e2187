/*
 * Sends one form-encoded POST with Volley and hands the result back to the Context that created
 * it, which must implement ResponseHandler. The serviceType given to the constructor comes back
 * with every response or error, so one screen can run several calls and tell their results apart.
 * Headers are built from values in SharedPrefUtils, and each Call() enqueues a new request on the
 * shared AppController queue.
 */
package com.talrilio.mipeople.apiCalls;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talrilio.mipeople.app.AppController;
import com.talrilio.mipeople.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonApiCall {

    public static final String TAG = CommonApiCall.class.getSimpleName();
    SharedPrefUtils prefUtils;
    private Context activity;
    private String url, serviceType;
    private Map<String, String> param;
    private ResponseHandler responseHandler;

    public CommonApiCall(Context activity, String url, Map<String, String> param, String serviceType) {
        this.activity = activity;
        // The cast throws ClassCastException here if the context does not implement
        // ResponseHandler.
        this.responseHandler = (ResponseHandler) activity;
        this.url = url;
        this.param = param;
        this.serviceType = serviceType;
        prefUtils = new SharedPrefUtils(activity);
    }

    public void Call() {

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                responseHandler.onResponse(response, serviceType);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseHandler.onError(error, serviceType);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return param;
            }

            // Headers are read from preferences when Volley asks for them, so they carry the
            // stored values at send time, not at construction; userId is sent as its decimal
            // string.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("COMPANY-NAME", prefUtils.getString("companyName"));
                params.put("Client-Service", "YOUR_CLIENT_SERVICE");
                params.put("Auth-Key", "YOUR_AUTH_KEY");
                params.put("Auth", prefUtils.getString("auth"));
                params.put("User-ID", String.valueOf(prefUtils.getInt("userId")));
                return params;
            }
        };
        // A 10-second timeout with Volley's default single retry and backoff multiplier of 1, so
        // the retry waits up to 20 seconds before onError is reached.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq);
    }

    public interface ResponseHandler {
        void onResponse(String response, String serviceType);

        void onError(VolleyError error, String serviceType);
    }
}
