/*
 * Describes one interview question: its id, text, answer, numeric type, correct option, answer
 * guide, comment and a list of options. It is Parcelable so it can be passed between screens, with
 * the options parcelled inside it. As an Item it always reports itself as a non-section entry. The
 * Parcel layout is int, two strings, int, three strings, then the list; the constructor and
 * writeToParcel must keep that order.
 */
package com.talrilio.mipeople.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrilio.mipeople.interfaces.Item;

import java.util.ArrayList;

public class InterviewQuestModel implements  Parcelable, Item {


    /**
     * Int id kept separately from the option list; each QuestionOptModel also carries a questId.
     */
    private int questId;
    private String questions,answer;
    /**
     * Plain int; nothing here limits which values are allowed.
     */
    private int questionType;
    private String correctOpt,ansGuide,comment;

    /**
     * Returns the stored list itself, so changes made by the caller change this question.
     */
    public ArrayList<QuestionOptModel> getOptionList() {
        return optionList;
    }

    public void setOptionList(ArrayList<QuestionOptModel> optionList) {
        this.optionList = optionList;
    }

    /**
     * Declared after its accessors; null unless set through the full constructor or the setter.
     */
    private ArrayList<QuestionOptModel> optionList;

    public InterviewQuestModel() {
    }

    public InterviewQuestModel(int questId, String questions, String answer, int questionType, String correctOpt, String ansGuide, String comment, ArrayList<QuestionOptModel> optionList) {
        this.questId = questId;
        this.questions = questions;
        this.answer = answer;
        this.questionType = questionType;
        this.correctOpt = correctOpt;
        this.ansGuide = ansGuide;
        this.comment = comment;
        this.optionList = optionList;
    }

    public int getQuestId() {
        return questId;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getCorrectOpt() {
        return correctOpt;
    }

    public void setCorrectOpt(String correctOpt) {
        this.correctOpt = correctOpt;
    }

    public String getAnsGuide() {
        return ansGuide;
    }

    public void setAnsGuide(String ansGuide) {
        this.ansGuide = ansGuide;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading out of order would
     * shift every later value.
     */
    public InterviewQuestModel(Parcel in) {

        questId = in.readInt();
        questions = in.readString();
        answer = in.readString();
        questionType = in.readInt();
        correctOpt = in.readString();
        ansGuide = in.readString();
        comment = in.readString();
        // The app's loader finds the QuestionOptModel elements written by writeList.
        optionList=in.readArrayList(QuestionOptModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questId);
        dest.writeString(questions);
        dest.writeString(answer);
        dest.writeInt(questionType);
        dest.writeString(correctOpt);
        dest.writeString(ansGuide);
        dest.writeString(comment);
        // writeList writes each element with its class name so readArrayList can rebuild
        // QuestionOptModel objects; a null list comes back as null.
        dest.writeList(optionList);
    }


    /**
     * Raw Creator; createFromParcel still returns InterviewQuestModel, which callers cast to.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        public InterviewQuestModel createFromParcel(Parcel in) {
            return new InterviewQuestModel(in);
        }

        public InterviewQuestModel[] newArray(int size) {
            return new InterviewQuestModel[size];
        }
    };

    /**
     * Always false, so lists of Item treat every question as a normal entry.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
