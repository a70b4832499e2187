/*
 * Holds one answer option: the id of its question and the option text. It is Parcelable so
 * InterviewQuestModel can write a list of options inside its own Parcel. The constructor reads an
 * int then a string, the same order writeToParcel writes.
 */
package com.talrilio.mipeople.models;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionOptModel implements Parcelable {

    private int questId;
    private String optValue;

    public QuestionOptModel() {
    }

    /**
     * Nothing ties questId to a real question; callers keep it matching the owning
     * InterviewQuestModel.
     */
    public QuestionOptModel(int questId, String optValue) {
        this.questId = questId;
        this.optValue = optValue;
    }

    public int getQuestId() {
        return questId;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public String getOptValue() {
        return optValue;
    }

    public void setOptValue(String optValue) {
        this.optValue = optValue;
    }

    /**
     * Used only through CREATOR when a Parcel is read.
     */
    protected QuestionOptModel(Parcel in) {
        questId = in.readInt();
        optValue = in.readString();
    }

    /**
     * Typed Creator that readArrayList uses to rebuild each option.
     */
    public static final Creator<QuestionOptModel> CREATOR = new Creator<QuestionOptModel>() {
        @Override
        public QuestionOptModel createFromParcel(Parcel in) {
            return new QuestionOptModel(in);
        }

        @Override
        public QuestionOptModel[] newArray(int size) {
            return new QuestionOptModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order int then string must match the protected constructor.
        dest.writeInt(questId);
        dest.writeString(optValue);
    }
}
