/*
 * Shows a bottom sheet with camera and gallery buttons. A tap turns the button into the string
 * "camera" or "gallery", hands it to one receiver and closes the sheet.
 */
package com.talrilio.mipeople.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.BottomSheetFragmentBinding;
import com.talrilio.mipeople.interfaces.callBackFromBottomSheet;

/**
 * Asks camera or gallery. The answer goes to the activity when it implements
 * callBackFromBottomSheet, else to the UploadDocFragment shown in the activity's frameLayout.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BottomSheetFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_fragment, container, false);
        binding.btnCamera.setOnClickListener(this);
        binding.btnGallery.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Any view other than btnCamera counts as gallery; onCreateView attaches this listener
        // only to the two buttons.
        String type = view.getId() == R.id.btnCamera ? "camera" : "gallery";
        // In the fallback branch, the fragment in frameLayout must be an UploadDocFragment, or the
        // cast fails.
        if (getActivity() instanceof callBackFromBottomSheet)
            ((callBackFromBottomSheet) getActivity()).onCallBack(type);
        else
            ((UploadDocFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.frameLayout)).callBack(type);
        // Dismissed after delivery, so the sheet closes whichever receiver took the choice.
        dismiss();
    }
}
