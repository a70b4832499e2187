/*
 * Holds one candidate's profile and interview record as seventeen strings and can travel in
 * Bundles and Intents as a Parcelable. Parcelling writes all fields as one string array in a fixed
 * order, and the Parcel constructor reads them back by index, so both lists must change together.
 * A static data-binding adapter loads an image URL into an ImageView with Glide.
 */
package com.talrilio.mipeople.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.talrilio.mipeople.R;

public class CandidatesModel implements  Parcelable {

    /**
     * All seventeen values, ids included, are strings, and the Parcel form depends on this count.
     */
    private String  candidateId,candidateFName,candidateMName,candidateLName,
            appliedFor,email,phoneNum,image,recommendation,interviewerName,
            interviewTime,interviewDate,remarks,job_id,flow_id,guidlines,employmentStatus;


    /**
     * Leaves every field null; StartInterviewFragment calls getRecommendation().equalsIgnoreCase,
     * which needs it set.
     */
    public CandidatesModel() {
    }

    /**
     * Parameters follow the same order as the Parcel array, indexes 0 to 16.
     */
    public CandidatesModel(String candidateId, String candidateFName, String candidateMName, String candidateLName, String appliedFor, String email, String phoneNum, String image, String recommendation, String interviewerName, String interviewTime, String interviewDate, String remarks, String job_id, String flow_id, String guidlines, String employmentStatus) {
        this.candidateId = candidateId;
        this.candidateFName = candidateFName;
        this.candidateMName = candidateMName;
        this.candidateLName = candidateLName;
        this.appliedFor = appliedFor;
        this.email = email;
        this.phoneNum = phoneNum;
        this.image = image;
        this.recommendation = recommendation;
        this.interviewerName = interviewerName;
        this.interviewTime = interviewTime;
        this.interviewDate = interviewDate;
        this.remarks = remarks;
        this.job_id = job_id;
        this.flow_id = flow_id;
        this.guidlines = guidlines;
        this.employmentStatus = employmentStatus;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getCandidateFName() {
        return candidateFName;
    }

    public void setCandidateFName(String candidateFName) {
        this.candidateFName = candidateFName;
    }

    public String getCandidateMName() {
        return candidateMName;
    }

    public void setCandidateMName(String candidateMName) {
        this.candidateMName = candidateMName;
    }

    public String getCandidateLName() {
        return candidateLName;
    }

    public void setCandidateLName(String candidateLName) {
        this.candidateLName = candidateLName;
    }

    public String getAppliedFor() {
        return appliedFor;
    }

    public void setAppliedFor(String appliedFor) {
        this.appliedFor = appliedFor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * StartInterviewFragment treats the text "null" here as no result yet and shows the start
     * panel.
     */
    public String getRecommendation() {
        return recommendation;
    }

    /**
     * Set by StartInterviewFragment from the first part of the returned result string.
     */
    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getInterviewerName() {
        return interviewerName;
    }

    public void setInterviewerName(String interviewerName) {
        this.interviewerName = interviewerName;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Set by StartInterviewFragment from the second part of the returned result string.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }

    /**
     * StartInterviewFragment shows this value and passes it through Html.fromHtml, so markup in it
     * is rendered.
     */
    public String getGuidlines() {
        return guidlines;
    }

    public void setGuidlines(String guidlines) {
        this.guidlines = guidlines;
    }

    public String getEmploymentStatus() {
        return employmentStatus;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    /**
     * The array is sized 17 and read by index, so the written array must have exactly 17 entries
     * in writeToParcel's order; adding a field means changing both places and this size.
     */
    public CandidatesModel(Parcel in) {
        String[] data = new String[17];
        in.readStringArray(data);
        candidateId = data[0];
        candidateFName = data[1];
        candidateMName = data[2];
        candidateLName = data[3];
        appliedFor = data[4];
        email = data[5];
        phoneNum = data[6];
        image = data[7];
        recommendation = data[8];
        interviewerName = data[9];
        interviewTime = data[10];
        interviewDate = data[11];
        remarks = data[12];
        job_id = data[13];
        flow_id = data[14];
        guidlines = data[15];
        employmentStatus = data[16];

    }

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of this array fixes each field's index for the Parcel constructor.
        dest.writeStringArray(new String[]{candidateId,candidateFName,candidateMName,
                candidateLName,appliedFor,email,phoneNum,image,recommendation,interviewerName,
                interviewTime,interviewDate,remarks,job_id,flow_id,guidlines,employmentStatus});

    }

    /**
     * Android finds this public static field named CREATOR when it rebuilds the object from a
     * Parcel, such as the "model" argument read by StartInterviewFragment.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        public CandidatesModel createFromParcel(Parcel in) {
            return new CandidatesModel(in);
        }

        public CandidatesModel[] newArray(int size) {
            return new CandidatesModel[size];
        }
    };


    /**
     * Layout attributes named "srcCompat" with a String value are routed to this static method; it
     * overloads the one-argument setImage by signature only.
     */
    @BindingAdapter("srcCompat")
    public static void setImage(ImageView view , String url) {

        // Glide shows ic_user while the URL loads and keeps it if the load fails.
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.ic_user)
                .into(view);

    }

}
