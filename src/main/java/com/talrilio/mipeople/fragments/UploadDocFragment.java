/*
 * Lists the document images the server holds for one candidate or employee, lets the user scan a
 * new profile photo, passport, birth certificate or SIA licence, and uploads each scan as a
 * multipart POST. onViewCreated fetches the stored documents into uploadDocModel and marks which
 * ones can be viewed; tapping a scan icon records clickedId and opens BottomSheetFragment, whose
 * choice reaches callBack, which starts ScanActivity. onActivityResult decodes the returned image
 * into docBitmap or docBackBitmap and then either uploads the photo at once or opens
 * questionDialog, whose submit button uploads the document with its answers. clickedId, the two
 * bitmaps, the answer strings and uploadDocModel are shared by all these steps, so clickedId must
 * be set before a scan result arrives.
 */
package com.talrilio.mipeople.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.scanlibrary.ScanActivity;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.activities.InterviewQuestActivity;
import com.talrilio.mipeople.adapters.OtherDocListingAdapter;
import com.talrilio.mipeople.apiCalls.VolleyMultipartRequest;
import com.talrilio.mipeople.apiCalls.VolleySingleton;
import com.talrilio.mipeople.app.AppController;
import com.talrilio.mipeople.databinding.MessageDialogBinding;
import com.talrilio.mipeople.databinding.ShowImageDialogBinding;
import com.talrilio.mipeople.databinding.UploadDocFragmentBinding;
import com.talrilio.mipeople.databinding.UploadDocsQuestBinding;
import com.talrilio.mipeople.models.CandidatesModel;
import com.talrilio.mipeople.models.OtherDocListModel;
import com.talrilio.mipeople.models.UploadedDocModel;
import com.talrilio.mipeople.utils.SharedPrefUtils;
import com.talrilio.mipeople.utils.SweetDialog;
import com.talrilio.mipeople.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = InterviewQuestActivity.class.getSimpleName();
    private SweetDialog mSweetDialog;
    private SharedPrefUtils prefUtils;
    private UploadDocFragmentBinding binding;
    /**
     * View id of the last tapped scan icon (or the dialog's back-side button); it picks the bitmap
     * slot, the dialog texts, the multipart field names and which row is marked uploaded after
     * success.
     */
    private int clickedId = 0;
    private CandidatesModel model;
    /**
     * Sent with startActivityForResult and matched in onActivityResult, so only results from the
     * scan screen are handled.
     */
    private static final int REQUEST_CODE = 99;
    /**
     * Image from the latest front-side scan; every upload reads it in getByteData, so it must be
     * set before sendImage runs.
     */
    private Bitmap docBitmap;
    /**
     * Back side of an SIA licence; questionDialog clears it, and submit refuses an SIA licence
     * while it is still null.
     */
    private Bitmap docBackBitmap;
    /**
     * Content type given to every multipart part, including the SIA back side.
     */
    private String mimeType = "image/jpeg";
    private UploadDocsQuestBinding dialogBinding;
    /**
     * Answers from the question dialog sent as the "expired", "legal", "country" and "seen"
     * fields; each is "1" when its switch was on and "0" otherwise, and comment holds the required
     * free text.
     */
    private String expire = "0", legal = "0", orignal = "0", related = "0", comment;
    /**
     * Set by questionDialog to "3", "2" or "4" according to the tapped document and sent as
     * document_id.
     */
    private String documentId = "0";
    private OtherDocListingAdapter adapter;
    /**
     * Holds the server's document data from getDocInfo; getByteData overwrites the image fields
     * with local image Uris, so the view buttons also open images uploaded during this session.
     */
    private UploadedDocModel uploadDocModel = new UploadedDocModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read for the request headers on every request, not copied here.
        prefUtils = new SharedPrefUtils(getContext());
        mSweetDialog = new SweetDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Requires arguments with a CandidatesModel under "model"; its id and employment status
        // drive both the fetch and the upload endpoints.
        model = bundle.getParcelable("model");
        binding = DataBindingUtil.inflate(inflater, R.layout.upload_doc_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("myTag", "Emp Status: " + model.getEmploymentStatus());
        // Fetched on every view creation, so returning to the fragment reloads and redraws the
        // document state.
        getDocInfo("https://api.staffing.example/appapi/get_all_candidate_documents_temp");

        // The four scan icons and four view icons all go to onClick, which tells them apart by
        // view id.
        binding.imgScanPhoto.setOnClickListener(this);
        binding.imgScanBirthCert.setOnClickListener(this);
        binding.imgScanPassport.setOnClickListener(this);
        binding.imgScanSiaLic.setOnClickListener(this);

        binding.imgViewCert.setOnClickListener(this);
        binding.imgViewPassport.setOnClickListener(this);
        binding.imgViewPhoto.setOnClickListener(this);
        binding.imgViewSia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The view icons open the stored image for their document; they are shown only after
        // getDocInfo or an upload found that document, so the model field is set by then.
        if (v.getId() == R.id.imgViewPhoto) {
            showImageDialog(uploadDocModel.getImage());
        } else if (v.getId() == R.id.imgViewPassport) {
            showImageDialog(uploadDocModel.getDoc_passport());
        } else if (v.getId() == R.id.imgViewCert) {
            showImageDialog(uploadDocModel.getDoc_birth_certificate());
        } else if (v.getId() == R.id.imgViewSia) {
            showImageDialog(uploadDocModel.getDoc_frontside());
        } else {
            clickedId = v.getId();
            Bundle bundle = new Bundle();
            // The "from" argument marks this fragment as the caller; the dialog's back-side button
            // opens the sheet without it.
            bundle.putString("from", "fragment");
            BottomSheetFragment sheetFragment = new BottomSheetFragment();
            sheetFragment.setArguments(bundle);
            sheetFragment.show(getActivity().getSupportFragmentManager(), sheetFragment.getTag());
        }
    }

    //----Get Callback----//
    public void callBack(String type) {
        // "camera" (any case) asks ScanActivity for mode 4, any other value for mode 5; the number
        // goes through as the "selectContent" extra.
        if (type.equalsIgnoreCase("camera")) {
            startScan(4);
        } else {
            startScan(5);
        }
    }

    protected void startScan(int preference) {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("selectContent", preference);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The scan screen returns the image as a content Uri under "scannedResult".
            Uri uri = data.getExtras().getParcelable("scannedResult");
            try {
                // From Android 9 the bitmap is decoded with ImageDecoder; older releases use
                // MediaStore.Images.Media.getBitmap, which was deprecated in Android 10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.Source src = ImageDecoder.createSource(getActivity().getContentResolver(), uri);
                    // Only the dialog's back-side button fills docBackBitmap; each other source
                    // overwrites docBitmap, including the dialog's front-side preview.
                    if (clickedId == R.id.imgScanBack) {
                        docBackBitmap = ImageDecoder.decodeBitmap(src);
                    } else {
                        docBitmap = ImageDecoder.decodeBitmap(src);
                    }
                } else {
                    if (clickedId == R.id.imgScanBack) {
                        docBackBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    } else {
                        docBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    }
                }

                // The photo is uploaded right away without questions; employment status "2" picks
                // the employee endpoint, any other value the candidate endpoint.
                if (clickedId == R.id.imgScanPhoto) {
                    if (model.getEmploymentStatus().equalsIgnoreCase("2")) {
                        sendImage("insert_employee_pic_only");
                    } else {
                        sendImage("insert_candidate_pic_only");
                    }
                } else if (clickedId == R.id.imgScanBack) {
                    dialogBinding.imgBackSide.setImageBitmap(docBackBitmap);
                } else if (clickedId == R.id.imgScanFront) {
                    dialogBinding.imgFrontSide.setImageBitmap(docBitmap);
                } else {
                    questionDialog();
                }
                Log.d("TAG", uri.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //----Send Image to Server----//
    private void sendImage(String endPoint) {
        // The loading dialog stays up until one of the two listeners below dismisses it.
        mSweetDialog.showLoadingDialog();
        // endPoint is appended to the base path, and its "_pic_only" suffix later picks the photo
        // fields in getParams and getByteData.
        String uploadImage = "https://api.staffing.example/appapi/" + endPoint;
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, uploadImage, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                mSweetDialog.dismissLoadingDialog();
                // The body is decoded with the platform default charset before being parsed as
                // JSON.
                String json = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // A body without "success" throws JSONException, which is only logged; the
                    // loading dialog is already gone, so the user sees nothing.
                    if (jsonObject.getInt("success") == 1) {
                        messageDialog("Success", message);
                        // On success the uploaded row gets its view icon and the scan icon
                        // switches to the uploaded image, the same marking getDocInfo applies to
                        // documents it finds.
                        if (clickedId == R.id.imgScanPhoto) {
                            binding.imgViewPhoto.setVisibility(View.VISIBLE);
                            binding.imgScanPhoto.setImageResource(R.drawable.ic_upload_doc);
                        } else if (clickedId == R.id.imgScanPassport) {
                            binding.imgViewPassport.setVisibility(View.VISIBLE);
                            binding.imgScanPassport.setImageResource(R.drawable.ic_upload_doc);
                        } else if (clickedId == R.id.imgScanBirthCert) {
                            binding.imgViewCert.setVisibility(View.VISIBLE);
                            binding.imgScanBirthCert.setImageResource(R.drawable.ic_upload_doc);
                        } else if (clickedId == R.id.imgScanSiaLic) {
                            binding.imgViewSia.setVisibility(View.VISIBLE);
                            binding.imgScanSiaLic.setImageResource(R.drawable.ic_upload_doc);
                        }
                    } else {
                        messageDialog("Success Error", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("myTag", json);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSweetDialog.dismissLoadingDialog();
                // A response body is parsed as JSON holding "message" and "status"; without a
                // network response a timeout shows the timeout text and no connection a generic
                // message.
                if (error.networkResponse != null) {
                    try {
                        //Response Code and Error Message are extracted here
                        String errorData = new String(error.networkResponse.data, "utf-8");
                        JSONObject jsonObject = new JSONObject(errorData);
                        String message = jsonObject.getString("message");
                        int status = jsonObject.getInt("status");
                        if (status == 401) {
                            messageDialog("Unauthorized", message);
                        } else {
                            messageDialog("Response Error", message);
                        }
                        // Returning here skips the error log at the end, so that log is written
                        // only when the body could not be read as JSON.
                        return;
                    } catch (JSONException | UnsupportedEncodingException e) {
                        //Json or Encoding Exception, this is the place where exception happens
                        VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                        Log.d(TAG, error.getMessage() + "," + error.toString());
                        String errorMsg;
                        // A timeout with no network response is told at the else below.
                        if (error instanceof TimeoutError) {
                            //Here is the check for TimeoutError
                            errorMsg = getResources().getString(R.string.requestTimeout);
                        } else {
                            errorMsg = getResources().getString(R.string.requestWentWrong);
                        }
                        messageDialog("Response Error", errorMsg);
                    }
                } else {
                    messageDialog("Response Error", error instanceof TimeoutError ? getResources().getString(R.string.requestTimeout) : "Something things went wrong");
                }
                Log.d("myTag", "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as text form parts next to the file parts from getByteData.
                Map<String, String> params = new HashMap<>();
                // Both photo endpoints, chosen in onActivityResult, send the photo fields; the
                // others send the document-question fields.
                if (endPoint.endsWith("_pic_only")) {
                    params.put("employee_id", model.getCandidateId());
                    Log.d("myTag", "EmployeeId: " + model.getCandidateId());
                    if (uploadDocModel != null) {
                        // temp_document_id is sent only when getDocInfo stored an id; optInt there
                        // gives -1 when the "id" value cannot be read as a number.
                        if (uploadDocModel.getId() != -1) {
                            params.put("temp_document_id", String.valueOf(uploadDocModel.getId()));
                            Log.d("myTag", "Temp id: " + uploadDocModel.getId());
                        }
                    }
                } else {
                    // Document uploads carry the question answers as "0"/"1" strings; comment was
                    // checked non-empty by the dialog before sendImage is called.
                    params.put("employee_id", model.getCandidateId());
                    params.put("expired", expire);
                    params.put("legal", legal);
                    params.put("country", related);
                    params.put("comment", comment);
                    params.put("seen", orignal);
                    params.put("document_id", documentId);
                    params.put("app_flow_id", model.getFlow_id());
                    if (uploadDocModel != null) {
                        // The string "null" is tested as well as Java null because org.json's
                        // getString turns a JSON null into the text "null".
                        if (uploadDocModel.getImage() != null && !uploadDocModel.getImage().equalsIgnoreCase("null")) {
                            params.put("temp_document_id", model.getCandidateId());
                        }
                    }
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built on each request from preferences, so a changed login or company takes
                // effect on the next upload; the same auth value is sent as both "Auth" and "mid".
                HashMap<String, String> header = new HashMap<>();
                header.put("COMPANY-NAME", prefUtils.getString("companyName"));
                header.put("Client-Service", "YOUR_CLIENT_SERVICE");
                header.put("Auth-Key", "YOUR_AUTH_KEY");
                header.put("Auth", prefUtils.getString("auth"));
                header.put("User-ID", String.valueOf(prefUtils.getInt("userId")));
                header.put("mid", prefUtils.getString("auth"));
                return header;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() throws AuthFailureError {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // docBitmap is turned into a Uri with Utils, and the file name and bytes are then
                // read back from that Uri; the photo and each document share this front image.
                Uri uri = Utils.getImageUri(getActivity(), docBitmap);
                String fileName = Utils.getImageName(uri, getActivity());
                byte[] byteData = Utils.convertImageToByte(uri, getActivity());
                // The model's image fields are updated while the parts are built, not in the
                // success listener, so a view icon shown after success opens the local Uri.
                if (endPoint.endsWith("_pic_only")) {
                    params.put("employee_pic", new VolleyMultipartRequest.DataPart(fileName, byteData, mimeType));
                    Log.d("myTag", "Employee Pic Uri : " + uri.toString());
                    uploadDocModel.setImage(uri.toString());
                } else {
                    // clickedId picks the field name; the SIA licence sends two parts, front and
                    // back, while passport and birth certificate send one.
                    if (clickedId == R.id.imgScanPassport) {
                        params.put("passport_pic", new VolleyMultipartRequest.DataPart(fileName, byteData, mimeType));
                        uploadDocModel.setDoc_passport(uri.toString());
                    } else if (clickedId == R.id.imgScanBirthCert) {
                        params.put("birth_certificate_pic", new VolleyMultipartRequest.DataPart(fileName, byteData, mimeType));
                        uploadDocModel.setDoc_birth_certificate(uri.toString());
                    } else if (clickedId == R.id.imgScanSiaLic) {
                        // The back side is converted the same way; submit checks docBackBitmap is
                        // not null before an SIA upload gets this far.
                        Uri backUri = Utils.getImageUri(getActivity(), docBackBitmap);
                        String backFileName = Utils.getImageName(backUri, getActivity());
                        byte[] backByteData = Utils.convertImageToByte(backUri, getActivity());

                        params.put("doc_frontside", new VolleyMultipartRequest.DataPart(fileName, byteData, mimeType));
                        params.put("doc_backside", new VolleyMultipartRequest.DataPart(backFileName, backByteData, mimeType));
                        uploadDocModel.setDoc_frontside(uri.toString());
                        uploadDocModel.setDoc_backside(backUri.toString());
                    }
                }
                return params;
            }
        };

        //----Set Retry Policy---//
        int socketTime = 15000;
        // Each attempt waits up to 15000 ms; with backoff multiplier 1 Volley doubles the timeout
        // per retry, so the default single retry waits 30000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
        multipartRequest.setRetryPolicy(policy);
        // The multipart upload goes through VolleySingleton, while getDocInfo uses the
        // AppController queue.
        Context context = getActivity().getBaseContext();
        VolleySingleton.getInstance(context).addToRequestQueue(multipartRequest);
    }

    public void questionDialog() {
        // A full-screen light theme makes the question form cover the whole screen.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Light_NoTitleBar_Fullscreen).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // dialogBinding is kept in a field so onActivityResult can fill the front and back
        // previews while this dialog is open.
        dialogBinding = DataBindingUtil.inflate(mInflater, R.layout.upload_docs_quest, null, false);
        dialog.setView(dialogBinding.getRoot());

        // Each document sets its own documentId, question texts and header; only the SIA licence
        // shows the back-side frame, because only it uploads two sides.
        if (clickedId == R.id.imgScanPassport) {
            documentId = "3";
            dialogBinding.txtExpire.setText("Is passport is expired?");
            dialogBinding.txtOrignal.setText("Is passport seen orignal?");
            dialogBinding.txtLegal.setText("Is passport is legal?");
            dialogBinding.txtRelated.setText("Is passport is related to country?");
            dialogBinding.header.txtHeader.setText("Passport");
            dialogBinding.frameBack.setVisibility(View.GONE);
        } else if (clickedId == R.id.imgScanBirthCert) {
            documentId = "2";
            dialogBinding.txtExpire.setText("Is birth certificate is expired?");
            dialogBinding.txtOrignal.setText("Is birth certificate seen orignal?");
            dialogBinding.txtLegal.setText("Is birth certificate is legal?");
            dialogBinding.txtRelated.setText("Is birth certificate is related to country?");
            dialogBinding.header.txtHeader.setText("Birth Certificate");
            dialogBinding.frameBack.setVisibility(View.GONE);
        } else if (clickedId == R.id.imgScanSiaLic) {
            documentId = "4";
            dialogBinding.txtExpire.setText("Is sia licence is expired?");
            dialogBinding.txtOrignal.setText("Is sia licence seen orignal?");
            dialogBinding.txtLegal.setText("Is sia licence is legal?");
            dialogBinding.txtRelated.setText("Is sia licence is related to country?");
            dialogBinding.header.txtHeader.setText("Sia Licence");
            dialogBinding.frameBack.setVisibility(View.VISIBLE);
        }

        // The submit button is redrawn as a rounded shape in the app color.
        dialogBinding.btnSubmit.setBackground(Utils.changeDrawableColor(getActivity(), R.drawable.shape_all_round, getResources().getColor(R.color.appColor)));
        // docBitmap is the scan that opened this dialog, so the front preview is filled straight
        // away; a back side from an earlier licence does not belong to this one.
        dialogBinding.imgFrontSide.setImageBitmap(docBitmap);
        docBackBitmap = null;

        dialogBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A back-side scan moved clickedId to imgScanBack, which only the SIA licence has.
                if (clickedId == R.id.imgScanBack) {
                    clickedId = R.id.imgScanSiaLic;
                }
                // Every switch is read again on each submit, so answers never carry over from an
                // earlier document.
                if (dialogBinding.swtExpire.isChecked()) {
                    expire = "1";
                } else {
                    expire = "0";
                }

                if (dialogBinding.swtOrignal.isChecked()) {
                    orignal = "1";
                } else {
                    orignal = "0";
                }

                if (dialogBinding.swtLegal.isChecked()) {
                    legal = "1";
                } else {
                    legal = "0";
                }

                if (dialogBinding.swtRelated.isChecked()) {
                    related = "1";
                } else {
                    related = "0";
                }

                // An empty or whitespace-only comment stops submit with a field error and the
                // dialog stays open, since it cannot be cancelled by touch.
                if (dialogBinding.editComment.getText().toString().trim().isEmpty()) {
                    dialogBinding.editComment.setError(getResources().getString(R.string.textRequired));
                    return;
                } else {
                    comment = dialogBinding.editComment.getText().toString();
                }

                if (clickedId == R.id.imgScanSiaLic) {
                    // An SIA licence needs a back-side scan made after this dialog opened; without
                    // one a toast is shown and nothing is sent.
                    if (docBackBitmap == null) {
                        AppController.showToast(getActivity(), "Upload All images");
                        return;
                    }
                }

                // Employment status "2" uses the employee documents endpoint, any other value the
                // candidate questions endpoint.
                if (model.getEmploymentStatus().equalsIgnoreCase("2")) {
                    sendImage("insert_other_documents_employee");
                } else {
                    sendImage("insert_document_questions");
                }
                // The dialog closes as soon as the request is queued; the result appears later in
                // a message dialog.
                dialog.dismiss();
            }
        });

        dialogBinding.imgScanBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets clickedId to the back-side id so the next scan result fills docBackBitmap;
                // submit then maps it back to the SIA licence.
                clickedId = view.getId();
                BottomSheetFragment sheetFragment = new BottomSheetFragment();
                // Unlike the main scan icons, no "from" argument is passed to the sheet here.
                sheetFragment.show(getActivity().getSupportFragmentManager(), sheetFragment.getTag());
            }
        });

        // Closing with back discards the answers and scans; only the bitmap fields keep their
        // images.
        dialogBinding.header.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Touching outside or pressing back does not close the form; only the header back button
        // or a valid submit does.
        dialog.setCancelable(false);
        dialog.show();
    }

    //----Show Image Dialog----//
    private void showImageDialog(String uri) {
        // Shows one stored image; the uri may be a server URL from getDocInfo or a local Uri saved
        // by getByteData, and Glide loads either kind.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialogAnimation).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show as the dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        ShowImageDialogBinding dialogBinding = DataBindingUtil.inflate(mInflater, R.layout.show_image_dialog, null, false);
        dialog.setView(dialogBinding.getRoot());

        Glide.with(getActivity()).load(uri)
                .into(dialogBinding.imgDialog);

        dialogBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //----Get all Docs Info And Update UI and variables----//
    private void getDocInfo(String url) {
        // The employee id is POSTed; the reply fills uploadDocModel, marks each stored document as
        // viewable and builds the other-documents list.
        mSweetDialog.showLoadingDialog();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mSweetDialog.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // When "success" is not 1 the message is shown, but the UI marking below still
                    // runs with whatever the model already holds.
                    if (jsonObject.getInt("success") == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // Each field is copied only when its key is present, so a missing key
                        // keeps the earlier value; optInt gives -1 when a value cannot be read as
                        // a number.
                        if (dataObj.has("id")) {
                            uploadDocModel.setId(dataObj.optInt("id", -1));
                        }
                        if (dataObj.has("employee_id")) {
                            uploadDocModel.setEmployee_id(dataObj.optInt("employee_id", -1));
                        }
                        if (dataObj.has("company_id")) {
                            uploadDocModel.setCompany_id(dataObj.optInt("company_id", -1));
                        }
                        if (dataObj.has("passport_check_verify")) {
                            uploadDocModel.setPassport_check_verify(dataObj.optInt("passport_check_verify", -1));
                        }
                        if (dataObj.has("is_passort_expired")) {
                            uploadDocModel.setIs_passort_expired(dataObj.optInt("is_passort_expired", -1));
                        }
                        if (dataObj.has("is_passort_legal")) {
                            uploadDocModel.setIs_passort_legal(dataObj.optInt("is_passort_legal", -1));
                        }
                        if (dataObj.has("is_passort_country")) {
                            uploadDocModel.setIs_passort_country(dataObj.optInt("is_passort_country", -1));
                        }
                        if (dataObj.has("birth_check_verify")) {
                            uploadDocModel.setBirth_check_verify(dataObj.optInt("birth_check_verify", -1));
                        }
                        if (dataObj.has("is_b_certificate_legal")) {
                            uploadDocModel.setIs_b_certificate_legal(dataObj.optInt("is_b_certificate_legal", -1));
                        }
                        if (dataObj.has("is_b_certificate_expired")) {
                            uploadDocModel.setIs_b_certificate_expired(dataObj.optInt("is_b_certificate_expired", -1));
                        }
                        if (dataObj.has("is_b_certificate_country")) {
                            uploadDocModel.setIs_b_certificate_country(dataObj.optInt("is_b_certificate_country", -1));
                        }
                        if (dataObj.has("is_sia_seen")) {
                            uploadDocModel.setIs_sia_seen(dataObj.optInt("is_sia_seen", -1));
                        }
                        if (dataObj.has("is_sia_legal")) {
                            uploadDocModel.setIs_sia_legal(dataObj.optInt("is_sia_legal", -1));
                        }
                        if (dataObj.has("is_sia_expired")) {
                            uploadDocModel.setIs_sia_expired(dataObj.optInt("is_sia_expired", -1));
                        }
                        if (dataObj.has("is_sia_country")) {
                            uploadDocModel.setIs_sia_country(dataObj.optInt("is_sia_country", -1));
                        }
                        if (dataObj.has("passport_comment_employee")) {
                            // getString turns a JSON null into the text "null", which is why the
                            // checks below compare against "null" as well as Java null.
                            uploadDocModel.setPassport_comment_employee(dataObj.getString("passport_comment_employee"));
                        }
                        if (dataObj.has("birth_comment_employee")) {
                            uploadDocModel.setBirth_comment_employee(dataObj.getString("birth_comment_employee"));
                        }
                        if (dataObj.has("sia_comment_employee")) {
                            uploadDocModel.setSia_comment_employee(dataObj.getString("sia_comment_employee"));
                        }
                        if (dataObj.has("doc_birth_certificate")) {
                            uploadDocModel.setDoc_birth_certificate(dataObj.getString("doc_birth_certificate"));
                        }
                        if (dataObj.has("doc_passport")) {
                            uploadDocModel.setDoc_passport(dataObj.getString("doc_passport"));
                        }
                        if (dataObj.has("doc_frontside")) {
                            uploadDocModel.setDoc_frontside(dataObj.getString("doc_frontside"));
                        }
                        if (dataObj.has("doc_backside")) {
                            uploadDocModel.setDoc_backside(dataObj.getString("doc_backside"));
                        }
                        if (dataObj.has("image")) {
                            uploadDocModel.setImage(dataObj.getString("image"));
                        }

                        // Both arrays are required; if either is missing the JSONException goes to
                        // the parsing-error dialog and the list stays empty, though fields read
                        // above stay set.
                        JSONArray docListObj = dataObj.getJSONArray("other_documents_list");
                        JSONArray otherDocsObj = dataObj.getJSONArray("other_documents");

                        ArrayList<OtherDocListModel> otherList = new ArrayList<>();
                        // Each listed document type is matched case-insensitively by title to the
                        // first uploaded entry; for example, list {id 7, "Visa"} and upload {id
                        // 12, "visa"} give docId 7, uploaded true and uploadedId 12. Types with no
                        // match keep the model's defaults.
                        for (int i = 0; i < docListObj.length(); i++) {
                            JSONObject listObj = docListObj.getJSONObject(i);
                            OtherDocListModel listModel = new OtherDocListModel();
                            String docName = listObj.getString("title");
                            listModel.setDocId(listObj.optInt("id", -1));
                            listModel.setDocName(docName);

                            for (int j = 0; j < otherDocsObj.length(); j++) {
                                JSONObject docObj = otherDocsObj.getJSONObject(j);
                                if (docName.equalsIgnoreCase(docObj.getString("other_doc_title"))) {
                                    listModel.setUploaded(true);
                                    listModel.setDocUrl(docObj.getString("other_documents"));
                                    listModel.setUploadedId(docObj.optInt("id", -1));
                                    break;
                                }
                            }
                            otherList.add(listModel);
                        }
                        uploadDocModel.setOtherDocList(otherList);
                    } else {
                        messageDialog("Success Error", message);
                    }

                    // A document counts as stored only when its field is neither Java null nor the
                    // text "null"; then its view icon is shown and its scan icon switches to the
                    // uploaded image.
                    String imageUrl = uploadDocModel.getImage();
                    if (imageUrl != null) {
                        if (!imageUrl.equalsIgnoreCase("null")) {
                            binding.imgViewPhoto.setVisibility(View.VISIBLE);
                            binding.imgScanPhoto.setImageResource(R.drawable.ic_upload_doc);
                        }
                    }

                    String passportUrl = uploadDocModel.getDoc_passport();
                    if (passportUrl != null) {
                        if (!passportUrl.equalsIgnoreCase("null")) {
                            binding.imgViewPassport.setVisibility(View.VISIBLE);
                            binding.imgScanPassport.setImageResource(R.drawable.ic_upload_doc);
                        }
                    }

                    String birthCertUrl = uploadDocModel.getDoc_birth_certificate();
                    if (birthCertUrl != null) {
                        if (!birthCertUrl.equalsIgnoreCase("null")) {
                            binding.imgViewCert.setVisibility(View.VISIBLE);
                            binding.imgScanBirthCert.setImageResource(R.drawable.ic_upload_doc);
                        }
                    }

                    String siaLicUrl = uploadDocModel.getDoc_frontside();
                    if (siaLicUrl != null) {
                        if (!siaLicUrl.equalsIgnoreCase("null")) {
                            binding.imgViewSia.setVisibility(View.VISIBLE);
                            binding.imgScanSiaLic.setImageResource(R.drawable.ic_upload_doc);
                        }
                    }

                    // A new adapter is built on each load; it receives the candidate id and
                    // employment status, so the rows can make their own uploads for the right
                    // person.
                    adapter = new OtherDocListingAdapter(getActivity(), uploadDocModel.getOtherDocList(), model.getCandidateId(), model.getEmploymentStatus());
                    binding.listView.setAdapter(adapter);

                } catch (JSONException error) {
                    error.printStackTrace();
                    Log.e("TAG", "Json Exception: ", error);
                    messageDialog("Success Error", "Parsing Error \nContact to Developer team immediately");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSweetDialog.dismissLoadingDialog();
                // A response body is read as JSON holding "message" and "status", and 401 gets the
                // "Unauthorized" title; an unreadable body falls back to the timeout or generic
                // text.
                if (error.networkResponse != null) {
                    try {
                        //Response Code and Error Message are extracted here
                        String errorData = new String(error.networkResponse.data, "utf-8");
                        JSONObject jsonObject = new JSONObject(errorData);
                        String message = jsonObject.getString("message");
                        int status = jsonObject.getInt("status");
                        if (status == 401) {
                            messageDialog("Unauthorized", message);
                        } else {
                            messageDialog("Response Error", message);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                        //Json or Encoding Exception, this is the place where exception happens
                        VolleyLog.d(TAG, "errorDialog: " + error.getMessage());
                        Log.d(TAG, error.getMessage() + "," + error.toString());
                        String errorMsg;
                        if (error instanceof TimeoutError) {
                            //Here is the check for TimeoutError
                            errorMsg = getResources().getString(R.string.requestTimeout);
                        } else {
                            errorMsg = getResources().getString(R.string.requestWentWrong);
                        }
                        messageDialog("Response Error", errorMsg);
                    }
                } else {
                    messageDialog("Response Error", error instanceof TimeoutError ? getResources().getString(R.string.requestTimeout) : "Something things went wrong");
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the employee id is sent; the headers below match the upload headers except
                // that "mid" is left out.
                Map<String, String> params = new HashMap<>();
                params.put("employee_id", model.getCandidateId());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("COMPANY-NAME", prefUtils.getString("companyName"));
                header.put("Client-Service", "YOUR_CLIENT_SERVICE");
                header.put("Auth-Key", "YOUR_AUTH_KEY");
                header.put("Auth", prefUtils.getString("auth"));
                header.put("User-ID", String.valueOf(prefUtils.getInt("userId")));
                return header;
            }
        };
        //----Set Retry Policy---//
        int socketTime = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    //----AlertDialog for Message----//
    public void messageDialog(String title, String message) {
        // Shared by both requests to show a title and message with a single OK button; each call
        // inflates and shows a new dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialogAnimation).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        MessageDialogBinding dialogBinding = DataBindingUtil.inflate(mInflater, R.layout.message_dialog, null, false);
        dialog.setView(dialogBinding.getRoot());

        // The yes/no buttons in the shared layout are hidden, so OK is the only way to close the
        // dialog.
        dialogBinding.yesNoCont.setVisibility(View.GONE);
        dialogBinding.dialogTitle.setText(title);
        dialogBinding.dialogDetail.setText(message);

        dialogBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so the user has to press OK.
        dialog.setCancelable(false);
        dialog.show();
    }


}
