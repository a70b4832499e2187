/*
 * Abstract binding for the document upload screen, exposing four imgScan image views, four imgView
 * image views and a list view as final fields. The constructor takes them in that order, scan
 * views first, so callers must pass them in the same sequence.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class UploadDocFragmentBinding extends ViewDataBinding {
    public final ImageView imgScanPhoto;
    public final ImageView imgScanPassport;
    public final ImageView imgScanBirthCert;
    public final ImageView imgScanSiaLic;
    public final ImageView imgViewPhoto;
    public final ImageView imgViewPassport;
    public final ImageView imgViewCert;
    public final ImageView imgViewSia;
    /**
     * The list view is the last constructor argument and the only field here that is not an image
     * view.
     */
    public final ListView listView;

    protected UploadDocFragmentBinding(Object c, View root, int n, ImageView imgScanPhoto, ImageView imgScanPassport, ImageView imgScanBirthCert, ImageView imgScanSiaLic, ImageView imgViewPhoto, ImageView imgViewPassport, ImageView imgViewCert, ImageView imgViewSia, ListView listView) {
        super(c, root, n);
        this.imgScanPhoto = imgScanPhoto;
        this.imgScanPassport = imgScanPassport;
        this.imgScanBirthCert = imgScanBirthCert;
        this.imgScanSiaLic = imgScanSiaLic;
        this.imgViewPhoto = imgViewPhoto;
        this.imgViewPassport = imgViewPassport;
        this.imgViewCert = imgViewCert;
        this.imgViewSia = imgViewSia;
        this.listView = listView;
    }
}
