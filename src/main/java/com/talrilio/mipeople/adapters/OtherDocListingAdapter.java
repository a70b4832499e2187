/*
 * Lists a candidate's other documents by name and gives each row two actions: one opens
 * UploadOtherDocsActivity to capture or replace the document, the other opens the document's URL
 * in a PDF viewer. The candidate id and employee status given to the constructor are the same for
 * every row and travel to the upload screen as extras. Rows are recycled through the binding
 * stored in the view's tag, and icons, visibility and click listeners are reset on every bind so a
 * reused row acts on its current document.
 */
package com.talrilio.mipeople.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talrilio.mipeople.R;
import com.talrilio.mipeople.activities.UploadOtherDocsActivity;
import com.talrilio.mipeople.app.AppController;
import com.talrilio.mipeople.databinding.OtherDocItemBinding;
import com.talrilio.mipeople.models.OtherDocListModel;

import java.util.ArrayList;

public class OtherDocListingAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<OtherDocListModel> otherDocList;
    /**
     * Fixed for the adapter's life and sent as the "employee_id" and "employee_status" extras.
     */
    private String candidateId, empStatus;

    public OtherDocListingAdapter(Context mContext, ArrayList<OtherDocListModel> otherDocList, String candidateId, String empStatus) {
        this.mContext = mContext;
        this.otherDocList = otherDocList;
        this.candidateId = candidateId;
        this.empStatus = empStatus;
    }

    @Override
    public int getCount() {
        return otherDocList.size();
    }

    @Override
    public Object getItem(int i) {
        return otherDocList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        OtherDocItemBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            binding = OtherDocItemBinding.inflate(layoutInflater, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (OtherDocItemBinding) view.getTag();
        }

        final OtherDocListModel otherDoc = otherDocList.get(position);
        binding.txtOtherDoc.setText(otherDoc.getDocName());

        // Uploaded documents get the upload icon and a visible view button; documents not yet
        // uploaded get the camera icon and no view button, so the view action can only be reached
        // for uploaded ones.
        if (otherDoc.getUploaded()) {
            Log.d("test", "Doc Contain : " + otherDoc.getDocName());
            binding.imgScanOtherDoc.setImageResource(R.drawable.ic_upload_doc);
            binding.imgViewOtherDoc.setVisibility(View.VISIBLE);
        } else {
            Log.d("test", "Doc NotContain : " + otherDoc.getDocName());
            binding.imgScanOtherDoc.setImageResource(R.drawable.ic_camera);
            binding.imgViewOtherDoc.setVisibility(View.GONE);
        }

        binding.imgViewOtherDoc.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        binding.imgScanOtherDoc.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The extras carry the document name as the screen title, the document id
                        // converted to a string, and the candidate details.
                        Intent intent = new Intent(mContext, UploadOtherDocsActivity.class);
                        intent.putExtra("title", otherDoc.getDocName());
                        intent.putExtra("employee_id", candidateId);
                        intent.putExtra("employee_status", empStatus);
                        intent.putExtra("other_doc_id", String.valueOf(otherDoc.getDocId()));

                        // -1 marks a document with no existing upload, so the "uploaded_id" extra
                        // is present only for documents that already have one.
                        if (otherDoc.getUploadedId() != -1) {
                            intent.putExtra("uploaded_id", otherDoc.getUploadedId());
                        }

                        mContext.startActivity(intent);
                    }
                });

        binding.imgViewOtherDoc.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is read from the list at tap time, using the position captured
                        // when the row was bound.
                        String docUrl = otherDocList.get(position).getDocUrl();

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // Always opened as PDF; without an app for that type the user is told.
                        intent.setDataAndType(Uri.parse(docUrl), "application/pdf");
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            AppController.showToast(mContext, "No app can open this PDF");
                        }
                    }
                });

        return view;
    }

}
