/*
 * A plain holder for one other-document entry, with getters and setters that apply no checks of
 * their own.
 */
package com.talrilio.mipeople.models;

/**
 * One listed other-document type and, when uploaded, its file url and upload id.
 */
public class OtherDocListModel {

    private int docId;
    private String docName, docUrl;
    private boolean uploaded;
    /**
     * Starts at -1 until setUploadedId is called. The uploaded flag starts false and is set
     * separately, so this class does not keep the two in step.
     */
    private int uploadedId = -1;

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public boolean getUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public int getUploadedId() {
        return uploadedId;
    }

    public void setUploadedId(int uploadedId) {
        this.uploadedId = uploadedId;
    }
}
