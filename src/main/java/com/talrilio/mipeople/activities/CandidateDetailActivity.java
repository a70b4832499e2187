/*
 * Shows one candidate chosen by position from a parcelable list and binds it to the layout. The
 * frame below the header holds either an interview fragment or a document-upload fragment, and
 * both get the same arguments: "from" set to "type" and the chosen model. The two tab buttons swap
 * between them, and btnActive records which one is shown so that tapping the active tab does
 * nothing. A new intent delivered to a running instance always switches to the upload tab.
 */
package com.talrilio.mipeople.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrilio.mipeople.R;
import com.talrilio.mipeople.databinding.ActivityCandidateDetailBinding;
import com.talrilio.mipeople.fragments.StartInterviewFragment;
import com.talrilio.mipeople.fragments.UploadDocFragment;
import com.talrilio.mipeople.models.CandidatesModel;
import com.talrilio.mipeople.utils.Utils;

import java.util.ArrayList;

public class CandidateDetailActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityCandidateDetailBinding binding;
    /**
     * 0 means StartInterviewFragment fills frameLayout and 1 means UploadDocFragment does. It
     * starts at 0 because onCreate commits the interview fragment.
     */
    int btnActive = 0;
    int position;
    CandidatesModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_candidate_detail);
        // CandidatesActivity sends the whole list under "data" and the tapped row under "pos", so
        // tapping the third row passes 2 and selects list.get(2). A missing "pos" falls back to
        // row 0.
        ArrayList<CandidatesModel> list = getIntent().getParcelableArrayListExtra("data");
        position = getIntent().getIntExtra("pos", 0);
        model = list.get(position);
        // The recommendation is compared with the text "null", not with Java null, to tell an
        // interview not yet done from one with a result.
        String status = list.get(position).getRecommendation();

        binding.setViewModel(model);
        binding.welcomeCont.setBackground(Utils.changeDrawableColor(this, R.drawable.shape_all_round, getResources().getColor(R.color.white)));
        if (status.equalsIgnoreCase("null")) {
            binding.btnStartInterview.setText(getResources().getString(R.string.startInterview));
        } else {
            binding.btnStartInterview.setText(getResources().getString(R.string.interviewResult));
        }
        // The initial fragment matches btnActive = 0, so the first tap on the interview tab is
        // ignored.
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("from", "type");
        bundle.putParcelable("model", model);
        FragmentTransaction transaction = fm.beginTransaction();
        StartInterviewFragment fragment = new StartInterviewFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();

        binding.btnStartInterview.setOnClickListener(this);
        binding.btnUploadDoc.setOnClickListener(this);
        binding.headerCont.btnBack.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnStartInterview){
            // Skip the rebuild when this tab is already showing; otherwise a new fragment would
            // replace an identical one and lose its state.
            if (btnActive != 0) {

                // The active tab gets appTextColor and the other gets darkGray. The upload branch
                // and onNewIntent set the reverse pair.
                binding.btnStartInterview.setTextColor(getResources().getColor(R.color.appTextColor));
                binding.btnUploadDoc.setTextColor(getResources().getColor(R.color.darkGray));
                FragmentManager fm = getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putString("from", "type");
                bundle.putParcelable("model", model);
                FragmentTransaction transaction = fm.beginTransaction();
                StartInterviewFragment fragment = new StartInterviewFragment();
                fragment.setArguments(bundle);
                // replace removes whichever fragment frameLayout held, so only one of the two
                // fragments exists at a time.
                transaction.replace(R.id.frameLayout, fragment);
                transaction.commit();
                btnActive = 0;
            }
        }else if (view.getId() == R.id.btnUploadDoc){
            if (btnActive != 1) {

                binding.btnUploadDoc.setTextColor(getResources().getColor(R.color.appTextColor));
                binding.btnStartInterview.setTextColor(getResources().getColor(R.color.darkGray));
                FragmentManager fm = getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putString("from", "type");
                bundle.putParcelable("model", model);
                FragmentTransaction transaction = fm.beginTransaction();
                UploadDocFragment fragment = new UploadDocFragment();
                fragment.setArguments(bundle);
                transaction.replace(R.id.frameLayout, fragment);
                transaction.commit();
                btnActive = 1;
            }
        }else if (view.getId() == R.id.btnBack){
            // The header back button behaves like the system back press.
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "pdfUrl" extra is only logged here. The new UploadDocFragment receives only "from"
        // and the model.
        String pdf = intent.getStringExtra("pdfUrl");
        Log.d("myTag", "onNewIntent : " + pdf);

        // Unlike onClick, this path has no btnActive check, so a fresh upload fragment is built
        // even when that tab is already shown.
        binding.btnUploadDoc.setTextColor(getResources().getColor(R.color.appTextColor));
        binding.btnStartInterview.setTextColor(getResources().getColor(R.color.darkGray));
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("from", "type");
        bundle.putParcelable("model", model);
        FragmentTransaction transaction = fm.beginTransaction();
        UploadDocFragment fragment = new UploadDocFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
        // Keep btnActive in sync, so a following tap on the upload tab is ignored and a tap on the
        // interview tab switches back.
        btnActive = 1;
    }
}
