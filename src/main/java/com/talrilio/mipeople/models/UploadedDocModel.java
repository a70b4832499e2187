/*
 * Plain mutable holder for uploaded document data: ints for ids and check flags, strings for
 * document values and comments, and two lists of OtherDocListModel. Every method is a getter or
 * setter; nothing is computed, validated or parcelled. With no constructor declared, a new
 * instance has every int at 0 and every string and list null. Unlike the other models it does not
 * implement Parcelable, so it cannot be put into a Bundle or Intent as one.
 */
package com.talrilio.mipeople.models;

import java.util.ArrayList;

public class UploadedDocModel {
    /**
     * The record's own id; employee_id and company_id are stored separately and nothing checks
     * them against each other.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(int employee_id) {
        this.employee_id = employee_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    /**
     * Each check value is a plain int; any int is accepted, and 0 is what an unset field reads as.
     */
    public int getPassport_check_verify() {
        return passport_check_verify;
    }

    public void setPassport_check_verify(int passport_check_verify) {
        this.passport_check_verify = passport_check_verify;
    }

    /**
     * Method names follow the field spelling, so a rename must change field, getter and setter
     * together.
     */
    public int getIs_passort_expired() {
        return is_passort_expired;
    }

    public void setIs_passort_expired(int is_passort_expired) {
        this.is_passort_expired = is_passort_expired;
    }

    public int getIs_passort_legal() {
        return is_passort_legal;
    }

    public void setIs_passort_legal(int is_passort_legal) {
        this.is_passort_legal = is_passort_legal;
    }

    public int getIs_passort_country() {
        return is_passort_country;
    }

    public void setIs_passort_country(int is_passort_country) {
        this.is_passort_country = is_passort_country;
    }

    /**
     * The birth-certificate ints form a group like the passport group above: one check int plus
     * legal, expired and country ints.
     */
    public int getBirth_check_verify() {
        return birth_check_verify;
    }

    public void setBirth_check_verify(int birth_check_verify) {
        this.birth_check_verify = birth_check_verify;
    }

    public int getIs_b_certificate_legal() {
        return is_b_certificate_legal;
    }

    public void setIs_b_certificate_legal(int is_b_certificate_legal) {
        this.is_b_certificate_legal = is_b_certificate_legal;
    }

    public int getIs_b_certificate_expired() {
        return is_b_certificate_expired;
    }

    public void setIs_b_certificate_expired(int is_b_certificate_expired) {
        this.is_b_certificate_expired = is_b_certificate_expired;
    }

    public int getIs_b_certificate_country() {
        return is_b_certificate_country;
    }

    public void setIs_b_certificate_country(int is_b_certificate_country) {
        this.is_b_certificate_country = is_b_certificate_country;
    }

    /**
     * The is_sia_ ints follow the same group pattern, with "seen" as their first value.
     */
    public int getIs_sia_seen() {
        return is_sia_seen;
    }

    public void setIs_sia_seen(int is_sia_seen) {
        this.is_sia_seen = is_sia_seen;
    }

    public int getIs_sia_legal() {
        return is_sia_legal;
    }

    public void setIs_sia_legal(int is_sia_legal) {
        this.is_sia_legal = is_sia_legal;
    }

    public int getIs_sia_expired() {
        return is_sia_expired;
    }

    public void setIs_sia_expired(int is_sia_expired) {
        this.is_sia_expired = is_sia_expired;
    }

    public int getIs_sia_country() {
        return is_sia_country;
    }

    public void setIs_sia_country(int is_sia_country) {
        this.is_sia_country = is_sia_country;
    }

    /**
     * Document strings stay null until set; callers must handle null.
     */
    public String getDoc_birth_certificate() {
        return doc_birth_certificate;
    }

    public void setDoc_birth_certificate(String doc_birth_certificate) {
        this.doc_birth_certificate = doc_birth_certificate;
    }

    public String getDoc_passport() {
        return doc_passport;
    }

    public void setDoc_passport(String doc_passport) {
        this.doc_passport = doc_passport;
    }

    public String getDoc_frontside() {
        return doc_frontside;
    }

    public void setDoc_frontside(String doc_frontside) {
        this.doc_frontside = doc_frontside;
    }

    public String getDoc_backside() {
        return doc_backside;
    }

    public void setDoc_backside(String doc_backside) {
        this.doc_backside = doc_backside;
    }

    /**
     * Three comment strings, one per document group, each set on its own.
     */
    public String getPassport_comment_employee() {
        return passport_comment_employee;
    }

    public void setPassport_comment_employee(String passport_comment_employee) {
        this.passport_comment_employee = passport_comment_employee;
    }

    public String getBirth_comment_employee() {
        return birth_comment_employee;
    }

    public void setBirth_comment_employee(String birth_comment_employee) {
        this.birth_comment_employee = birth_comment_employee;
    }

    public String getSia_comment_employee() {
        return sia_comment_employee;
    }

    public void setSia_comment_employee(String sia_comment_employee) {
        this.sia_comment_employee = sia_comment_employee;
    }

    /**
     * Returns the stored list itself, so a caller's changes reach this object directly.
     */
    public ArrayList<OtherDocListModel> getOtherDocList() {
        return otherDocList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setOtherDocList(ArrayList<OtherDocListModel> otherDocList) {
        this.otherDocList = otherDocList;
    }

    /**
     * A second list of the same element type, held and set on its own and separate from
     * otherDocList.
     */
    public ArrayList<OtherDocListModel> getOtherDoc() {
        return otherDoc;
    }

    public void setOtherDoc(ArrayList<OtherDocListModel> otherDoc) {
        this.otherDoc = otherDoc;
    }
    /**
     * Fields are declared after their accessors; ints default to 0 until set.
     */
    private int id;
    private String image;
    private int employee_id;
    private int company_id;
    private int passport_check_verify;
    private int is_passort_expired;
    private int is_passort_legal;
    private int is_passort_country;
    private int birth_check_verify;
    private int is_b_certificate_legal;
    private int is_b_certificate_expired;
    private int is_b_certificate_country;
    private int is_sia_seen;
    private int is_sia_legal;
    private int is_sia_expired;
    private int is_sia_country;
    private String doc_birth_certificate;
    private String doc_passport;
    private String doc_frontside;
    private String doc_backside;
    private String passport_comment_employee;
    private String birth_comment_employee;
    private String sia_comment_employee;
    /**
     * Both lists hold OtherDocListModel and start as null.
     */
    private ArrayList<OtherDocListModel> otherDocList;
    private ArrayList<OtherDocListModel> otherDoc;


}
