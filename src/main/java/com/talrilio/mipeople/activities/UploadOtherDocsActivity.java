/*
 * Collects scanned pages as bitmaps, joins them into one PDF in the app's external cache, and
 * uploads it as a multipart POST with the employee and document identifiers from the launching
 * intent. A bottom sheet reports camera or gallery through onCallBack, startScan opens the scanner
 * for a result, and onActivityResult decodes the returned image into bitmapList and refreshes the
 * adapter. The upload button turns that list into a PDF and sends it. bitmapList is shared by the
 * adapter, the PDF builder and the back handlers, which clear it. Each reply or error appears in
 * messageDialog, whose OK button opens the candidate detail screen only after a success.
 */
package com.talrilio.mipeople.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.scanlibrary.ScanActivity;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.adapters.UploadOtherDocAdapter;
import com.talrilio.mipeople.app.AppController;
import com.talrilio.mipeople.apiCalls.VolleyMultipartRequest;
import com.talrilio.mipeople.apiCalls.VolleySingleton;
import com.talrilio.mipeople.databinding.ActivityUploadOtherDocsBinding;
import com.talrilio.mipeople.databinding.MessageDialogBinding;
import com.talrilio.mipeople.fragments.BottomSheetFragment;
import com.talrilio.mipeople.interfaces.callBackFromBottomSheet;
import com.talrilio.mipeople.utils.SharedPrefUtils;
import com.talrilio.mipeople.utils.SweetDialog;
import com.talrilio.mipeople.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the picker choice through callBackFromBottomSheet; the sheet that calls back is shown
 * both from onCreate and from the add button.
 */
public class UploadOtherDocsActivity extends AppCompatActivity implements callBackFromBottomSheet {
    ActivityUploadOtherDocsBinding binding;
    /**
     * Filled from intent extras in onCreate; employee_status decides which upload endpoint
     * otherDocList posts to.
     */
    String title, employee_id, othe_document_list_id, employee_status;
    /**
     * Read with a default of 0, and 0 means the other_document_id parameter is left out of the
     * request.
     */
    int other_document_id;
    private SharedPrefUtils prefUtils;
    /**
     * The same code is checked in onActivityResult, so only results from the scanner launched in
     * startScan are handled.
     */
    private static final int REQUEST_CODE = 99;
    /**
     * One decoded bitmap per page, kept in memory; list order is page order in the PDF.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    UploadOtherDocAdapter adapter;
    public static final String TAG = InterviewQuestActivity.class.getSimpleName();
    /**
     * Content type given to the multipart file part in getByteData.
     */
    private String mimeType = "application/pdf";
    private SweetDialog mSweetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_other_docs);
        title = getIntent().getStringExtra("title");
        employee_id = getIntent().getStringExtra("employee_id");
        othe_document_list_id = getIntent().getStringExtra("other_doc_id");
        other_document_id = getIntent().getIntExtra("uploaded_id",0);
        employee_status = getIntent().getStringExtra("employee_status");
        prefUtils = new SharedPrefUtils(this);
        mSweetDialog = new SweetDialog(this);

        Log.d("myTag","Employee_id : " + employee_id);
        Log.d("myTag","othe_document_list_id : " + othe_document_list_id);
        Log.d("myTag","other_document_id : " + other_document_id);
        Log.d("myTag","Employee Status : " + employee_status);

        // The adapter is given this list, so each page added in onActivityResult is followed by
        // notifyDataSetChanged to show it.
        adapter = new UploadOtherDocAdapter(this, bitmapList);
        binding.listView.setAdapter(adapter);
        binding.header.txtHeader.setText(title);

        // The picker sheet opens at once on entry, so the first scan can start without pressing
        // add; a recreated screen gets its sheet back from the fragment manager.
        if (savedInstanceState == null) {
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        }

        binding.header.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadOtherDocsActivity.super.onBackPressed();
            }
        });
        binding.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        });

        binding.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no scanned pages the tap does nothing and shows no message.
                if (bitmapList.size() > 0) {
                    Uri pdfUri =  createPdf();
                    // createPdf has already shown an error dialog when it returns null, so
                    // returning here just skips the request.
                    if (pdfUri == null)
                        return;
                    otherDocList(pdfUri);
                    // Both response listeners dismiss this loading dialog before showing their
                    // result.
                    mSweetDialog.showLoadingDialog();
                }
            }
        });

        // A view keeps one click listener, so this replaces the back listener set above; it also
        // empties the page list before leaving.
        binding.header.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmapList.clear();
                UploadOtherDocsActivity.super.onBackPressed();
            }
        });

    }


    @Override
    public void onCallBack(String data) {
        // Matching ignores case, so "Camera" also gives preference 4; any other string selects
        // preference 5.
        if (data.equalsIgnoreCase("camera"))
            startScan(4);
        else
            startScan(5);
    }


    //method for start scan
    protected void startScan(int preference) {
        Intent intent = new Intent(this, ScanActivity.class);
        // The scanner reads the preference from the selectContent extra.
        intent.putExtra("selectContent", preference);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes leave the page list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            final Bundle extras = data.getExtras();
            final Uri scannedResult = extras.getParcelable("scannedResult");
            try {
                // From API 28 the image is decoded with ImageDecoder; older versions use
                // MediaStore's getBitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), scannedResult);
                    Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                    bitmapList.add(bitmap);
                } else {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), scannedResult);
                    bitmapList.add(bitmap);
                }

                // When decoding throws, no bitmap is added and the user gets a toast instead.
                adapter.notifyDataSetChanged();
                Log.d("TAG", scannedResult.toString());
            } catch (IOException e) {
                e.printStackTrace();
                AppController.showToast(this, "The scanned page could not be read");
            }

        }
    }

    /**
     * Builds one page per bitmap, sized to the bitmap's pixel size, so a 1240 by 1754 bitmap gives
     * a 1240 by 1754 page. Page numbers run from 1 while list indexes run from 0, hence get(i -
     * 1). Returns a file Uri to the written PDF, or null when writing fails.
     */
    private Uri createPdf() {

        PdfDocument myPdfDocument = new PdfDocument();

        for (int i = 1; i <= bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i - 1);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int height_plot = bitmap.getHeight();
            int width_plot = bitmap.getWidth();
            Log.i("Height Page => ", height_plot + "");
            Log.i("Width Page => ", width_plot + "");
            // The third Builder argument is the page number, so the first bitmap becomes page 1.
            PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(width_plot, height_plot, i).create();
            PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo);

            Canvas canvas = myPage.getCanvas();
            Paint paint = new Paint();
            canvas.drawPaint(paint);
            // scale image to the page size
            bitmap = Bitmap.createScaledBitmap(bitmap, width_plot, height_plot, true);
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            myPdfDocument.finishPage(myPage);
        }


        // The file path is fixed, so each upload overwrites the previous certificate.pdf; when
        // writing fails the user is told and null is returned, so nothing is uploaded.
        File file = new File(this.getExternalCacheDir(), "pdf");
        // The result of mkdirs is not checked; a directory that already exists is fine.
        file.mkdirs();

        // try-with-resources closes the stream whether or not writeTo throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file + "/certificate.pdf")) {

            myPdfDocument.writeTo(fileOutputStream);

        } catch (IOException e) {
            e.printStackTrace();
            // The document is closed on both the failure and success paths so its pages are
            // released.
            myPdfDocument.close();
            messageDialog("Response Error", "The PDF could not be saved", "");
            return null;
        }

        myPdfDocument.close();
        // Rebuilds the same path that was written above, to return it as a file Uri.
        File cacheDirectory = new File(this.getExternalCacheDir(), "pdf");
        File pdfFile = new File(cacheDirectory, "certificate.pdf");
        return Uri.fromFile(pdfFile);
    }

    /**
     * Picks the endpoint, then queues a multipart request whose form fields, headers and PDF part
     * come from the overridden methods below.
     */
    private void otherDocList(Uri pdfUri) {
        String otherDocUrl = "https://api.example/appapi/";
        // Only the exact value "2", ignoring case, selects the employee endpoint; any other value
        // uses the general one.
        if(employee_status.equalsIgnoreCase("2")){
            otherDocUrl += "insert_other_documents_employee";

        }else
            otherDocUrl += "insert_other_documents";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, otherDocUrl, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                mSweetDialog.dismissLoadingDialog();

                // Decoded with the platform default charset, unlike the error body, which is read
                // as UTF-8.
                String resultResponse = new String(response.data);
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    // A missing success or message key throws JSONException and ends in the
                    // parsing error dialog.
                    int success = result.getInt("success");
                    String message = result.getString("message");
                    // Any success value other than 1 shows the server's message.
                    if (success == 1) {
                        // The PDF Uri is handed on so the Success dialog can pass it as the pdfUrl
                        // extra.
                        messageDialog("Success", message, pdfUri.toString());
                    } else {
                        messageDialog("Success Error", message, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately", "");
                }
                Log.d("myTag", resultResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSweetDialog.dismissLoadingDialog();

                // Without a network response a timeout shows the timeout text and a lost connection
                // a generic message.
                if (error.networkResponse != null) {
                    // The error body must be JSON with message and status; status comes from that
                    // body, not the HTTP code, and only 401 gets the Unauthorized title.
                    try {
                        String responseBody = new String(error.networkResponse.data, "utf-8");
                        JSONObject data = new JSONObject(responseBody);
                        String message = data.getString("message");
                        int statusCode = data.getInt("status");
                        if (statusCode == 401)
                            messageDialog("Unauthorized", message, "");
                        else
                            messageDialog("Response Error", message, "");
                    } catch (JSONException | UnsupportedEncodingException e) {
                        // A body that is not JSON or lacks those keys falls back to the timeout or
                        // generic text below.
                        VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                        Log.d(TAG, error.getMessage() + "," + error.toString());
                        String errorMessage;
                        if (error instanceof TimeoutError) {
                            errorMessage = getResources().getString(R.string.requestTimeout);
                        } else {
                            errorMessage = getResources().getString(R.string.requestWentWrong);
                        }
                        messageDialog("Response Error", errorMessage, "");

                    }
                } else {
                    messageDialog("Response Error", error instanceof TimeoutError ? getResources().getString(R.string.requestTimeout) : "Something things went wrong", "");

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as form fields alongside the file part.
                params.put("employee_id", employee_id);
                params.put("other_title", title);
                params.put("othe_document_list_id", othe_document_list_id);
                // An upload id of 0, also the default when the extra is absent, sends no
                // other_document_id field.
                if (other_document_id != 0) {
                    params.put("other_document_id", String.valueOf(other_document_id));
                    Log.d("myTag", String.valueOf(other_document_id));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Values come from shared preferences; the stored auth value is sent under both
                // Auth and mid.
                headers.put("COMPANY-NAME", prefUtils.getString("companyName"));
                headers.put("Client-Service", "CLIENT_SERVICE_PLACEHOLDER");
                headers.put("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                headers.put("Auth", prefUtils.getString("auth"));
                headers.put("User-ID", String.valueOf(prefUtils.getInt("userId")));
                headers.put("mid", prefUtils.getString("auth"));
                return headers;
            }

            @Override
            protected Map<String, DataPart> getByteData() throws AuthFailureError {
                Map<String, DataPart> dataMap = new HashMap<>();
                // Volley calls this while building the body, so the PDF is read back from the
                // cache file at that moment.
                String imageName = Utils.getImageName(pdfUri, UploadOtherDocsActivity.this);
                byte[] pdfByte = Utils.convertImageToByte(pdfUri, UploadOtherDocsActivity.this);
                dataMap.put("other_document", new VolleyMultipartRequest.DataPart(imageName, pdfByte, mimeType));
                return dataMap;
            }
        };
        // 15 s timeout with one retry; with backoff 1.0 Volley doubles the timeout, so the retry
        // waits up to 30 s.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);

    }


    @Override
    public void onBackPressed() {
        // Drops the held bitmaps before the screen closes, whether back is pressed or the header
        // button is used.
        bitmapList.clear();
        super.onBackPressed();
    }

    /**
     * Shows a non-cancelable dialog with only an OK button, since the yes/no container is hidden.
     */
    public void messageDialog(String dialogTitle, String message, String pdfUrl) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialogAnimation).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MessageDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.message_dialog, null, false);
        alertDialog.setView(dialogBinding.getRoot());

        dialogBinding.yesNoCont.setVisibility(View.GONE);
        dialogBinding.dialogTitle.setText(dialogTitle);
        dialogBinding.dialogDetail.setText(message);
        dialogBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole title must match, so "Success Error" does not navigate; only "Success"
                // opens the detail screen.
                if (dialogTitle.equalsIgnoreCase("Success")) {
                    // CLEAR_TOP finishes activities above an existing CandidateDetailActivity in
                    // the task, including this one, instead of stacking a new copy.
                    startActivity(new Intent(UploadOtherDocsActivity.this, CandidateDetailActivity.class)
                            .putExtra("pdfUrl", pdfUrl)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                alertDialog.dismiss();

            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}
