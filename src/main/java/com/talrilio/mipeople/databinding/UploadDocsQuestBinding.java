/*
 * Abstract binding for a document question screen. It exposes a nested AppHeaderBinding for its
 * header, four text labels each paired with a switch, front and back image views, a back-side
 * container with a scan image, a comment field and a submit button. All fifteen references are
 * final and set once by the constructor in declaration order.
 */
package com.talrilio.mipeople.databinding;

import android.view.View;
import android.widget.*;
import androidx.databinding.ViewDataBinding;

public abstract class UploadDocsQuestBinding extends ViewDataBinding {
    /**
     * Holds another binding rather than a view.
     */
    public final AppHeaderBinding header;
    public final TextView txtExpire;
    public final TextView txtOrignal;
    public final TextView txtLegal;
    public final TextView txtRelated;
    /**
     * The switches follow the same order as the text labels above: expire, orignal, legal,
     * related.
     */
    public final Switch swtExpire;
    public final Switch swtOrignal;
    public final Switch swtLegal;
    public final Switch swtRelated;
    public final ImageView imgFrontSide;
    public final LinearLayout frameBack;
    public final ImageView imgBackSide;
    public final ImageView imgScanBack;
    public final EditText editComment;
    public final Button btnSubmit;

    protected UploadDocsQuestBinding(Object c, View root, int n, AppHeaderBinding header, TextView txtExpire, TextView txtOrignal, TextView txtLegal, TextView txtRelated, Switch swtExpire, Switch swtOrignal, Switch swtLegal, Switch swtRelated, ImageView imgFrontSide, LinearLayout frameBack, ImageView imgBackSide, ImageView imgScanBack, EditText editComment, Button btnSubmit) {
        super(c, root, n);
        this.header = header;
        this.txtExpire = txtExpire;
        this.txtOrignal = txtOrignal;
        this.txtLegal = txtLegal;
        this.txtRelated = txtRelated;
        this.swtExpire = swtExpire;
        this.swtOrignal = swtOrignal;
        this.swtLegal = swtLegal;
        this.swtRelated = swtRelated;
        this.imgFrontSide = imgFrontSide;
        this.frameBack = frameBack;
        this.imgBackSide = imgBackSide;
        this.imgScanBack = imgScanBack;
        this.editComment = editComment;
        this.btnSubmit = btnSubmit;
    }
}
