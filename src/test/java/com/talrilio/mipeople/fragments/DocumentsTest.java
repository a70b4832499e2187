package com.talrilio.mipeople.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.scanlibrary.ScanActivity;
import com.talrilio.mipeople.Harness;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.activities.CandidateDetailActivity;
import com.talrilio.mipeople.activities.CandidatesActivity;
import com.talrilio.mipeople.activities.MainActivity;
import com.talrilio.mipeople.activities.UploadOtherDocsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A screen tall enough to show the other-documents list; ShadowPdf: Robolectric has no PDF writer.
@Config(qualifiers = "h800dp", shadows = DocumentsTest.ShadowPdf.class)
public class DocumentsTest extends Harness {
    private static final int ASSETS = ApiServer.ASSETS.length();
    private ActivityController<CandidateDetailActivity> detail;

    /** Stands in for PdfDocument's natives, in neither Robolectric graphics mode: one /Page line per page. */
    @Implements(PdfDocument.class)
    public static class ShadowPdf {
        private static String pages;

        @Implementation
        protected long nativeCreateDocument() {
            pages = "";
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            pages += "<</Type/Page/MediaBox[0 0 " + w + " " + h + "]>>\n";
            return new Canvas().getNativeCanvasWrapper();
        }

        @Implementation
        protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
            out.write(("%PDF-1.4\n" + pages + "%%EOF\n").getBytes());
        }
    }

    /** The documents tab of the candidate at pos of the dashboard's list, reached as the user does. */
    private CandidateDetailActivity docsTab(int pos) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView count = main.findViewById(R.id.txtCount);
        waitFor(() -> "05".contentEquals(count.getText()));
        main.findViewById(R.id.cardSchInterview).performClick();
        CandidatesActivity list = Robolectric.buildActivity(CandidatesActivity.class, started(main)).setup().get();
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, pos, pos);
        detail = Robolectric.buildActivity(CandidateDetailActivity.class, started(list)).setup();
        CandidateDetailActivity a = detail.get();
        a.findViewById(R.id.btnUploadDoc).performClick();
        waitFor(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
        return a;
    }

    /** Picks choice in the open bottom sheet; the scanner it starts returns an 8x8 JPEG. */
    private static Intent scan(FragmentActivity a, int choice) throws Exception {
        waitFor(() -> sheet(a) != null);
        sheet(a).requireView().findViewById(choice).performClick();
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // A content Uri, as a media scanner gives: a file Uri's descriptor cannot be closed on JDK 17 without --add-opens java.io.
        Uri uri = Uri.parse("content://com.scanlibrary/scan.jpg");
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scannedResult", uri));
        waitFor(() -> true); // lets the closed sheet go
        return scanner;
    }

    private static Fragment sheet(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof BottomSheetFragment && f.getView() != null)
                return f;
        return null;
    }

    private JSONObject lastRequest() {
        List<JSONObject> r = server.requests();
        return r.get(r.size() - 1);
    }

    @Test
    public void documentsTabShowsUploadsAndAScannedPhotoUploadsAtOnce() throws Exception {
        signedIn("recruiter");
        CandidateDetailActivity emp = docsTab(2); // 103, an employee with a passport
        emp.findViewById(R.id.imgViewPassport).performClick();
        ImageView img = ShadowDialog.getLatestDialog().findViewById(R.id.imgDialog);
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        emp.findViewById(R.id.imgScanPhoto).performClick();
        assertEquals(4, scan(emp, R.id.btnCamera).getIntExtra("selectContent", 0));
        assertEquals("Success: Photo uploaded successfully", messageShown());
        JSONObject sent = lastRequest();
        assertEquals("/appapi/insert_employee_pic_only", sent.getString("path"));
        assertTrue(sent.getJSONObject("files").has("employee_pic"));
        assertFalse(sent.getJSONObject("params").has("comment"));

        CandidateDetailActivity cand = docsTab(4); // 105, a candidate with nothing uploaded
        for (int id : new int[]{R.id.imgViewPhoto, R.id.imgViewPassport, R.id.imgViewCert, R.id.imgViewSia})
            assertEquals(View.GONE, cand.findViewById(id).getVisibility());
        cand.findViewById(R.id.imgScanPhoto).performClick();
        assertEquals(5, scan(cand, R.id.btnGallery).getIntExtra("selectContent", 0));
        assertEquals("Success: Photo uploaded successfully", messageShown());
        assertEquals("/appapi/insert_candidate_pic_only", lastRequest().getString("path"));
        assertTrue(server.files().containsKey("employee_doc/105/" + server.candidate("105").getString("image")));
        assertEquals(View.VISIBLE, cand.findViewById(R.id.imgViewPhoto).getVisibility());
    }

    /** Sets the question dialog's switches expired, seen original, legal, related; types the comment. */
    private static Dialog answer(String comment, int... on) {
        Dialog d = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.swtExpire, R.id.swtOrignal, R.id.swtLegal, R.id.swtRelated};
        for (int i = 0; i < 4; i++)
            ((Switch) d.findViewById(ids[i])).setChecked(on[i] == 1);
        ((EditText) d.findViewById(R.id.editComment)).setText(comment);
        return d;
    }

    @Test
    public void documentQuestionsAreCheckedAndSentWithTheScans() throws Exception {
        signedIn("recruiter");
        CandidateDetailActivity a = docsTab(0); // 101, a candidate
        a.findViewById(R.id.imgScanBirthCert).performClick();
        scan(a, R.id.btnCamera);
        Dialog q = answer(" ", 0, 0, 0, 0);
        assertEquals("Is birth certificate is legal?", ((TextView) q.findViewById(R.id.txtLegal)).getText().toString());
        int sent = server.requests().size();
        q.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.textRequired), ((EditText) q.findViewById(R.id.editComment)).getError().toString());
        q.findViewById(R.id.btnBack).performClick();

        a.findViewById(R.id.imgScanPassport).performClick();
        scan(a, R.id.btnCamera);
        answer("Checked", 1, 0, 0, 1).findViewById(R.id.btnSubmit).performClick();
        assertEquals("Success: Document uploaded successfully", messageShown());
        assertEquals(sent + 1, server.requests().size());
        JSONObject d = server.documents("101");
        assertEquals("1 0 0 1 Checked", d.get("is_passort_expired") + " " + d.get("passport_check_verify") + " "
                + d.get("is_passort_legal") + " " + d.get("is_passort_country") + " " + d.get("passport_comment_employee"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgViewPassport).getVisibility());
        pressOk();

        a.findViewById(R.id.imgScanSiaLic).performClick();
        scan(a, R.id.btnCamera);
        Dialog sia = answer("Both sides", 1, 1, 0, 0);
        assertEquals(View.VISIBLE, sia.findViewById(R.id.frameBack).getVisibility());
        sia.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Upload All images", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.requests().size());
        sia.findViewById(R.id.imgScanBack).performClick();
        scan(a, R.id.btnGallery);
        sia.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Success: Document uploaded successfully", messageShown());
        d = server.documents("101");
        assertTrue(server.files().containsKey(d.getString("doc_frontside").substring(ASSETS)));
        assertTrue(server.files().containsKey(d.getString("doc_backside").substring(ASSETS)));
        assertEquals("1 1 0 0 Both sides", d.get("is_sia_expired") + " " + d.get("is_sia_seen") + " "
                + d.get("is_sia_legal") + " " + d.get("is_sia_country") + " " + d.get("sia_comment_employee"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgViewSia).getVisibility());
    }

    @Test
    public void otherDocumentPagesUploadAsOnePdfAndReturnToTheDocumentsTab() throws Exception {
        signedIn("recruiter");
        CandidateDetailActivity a = docsTab(2); // 103, an employee with "Proof of Address" uploaded
        ListView rows = a.findViewById(R.id.listView);
        View row = rows.getChildAt(0);
        assertEquals("Proof of Address", ((TextView) row.findViewById(R.id.txtOtherDoc)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.imgViewOtherDoc).getVisibility());
        row.findViewById(R.id.imgViewOtherDoc).performClick();
        Intent view = started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ApiServer.ASSETS + "other_documents/103/address_103.pdf application/pdf", view.getData() + " " + view.getType());
        row.findViewById(R.id.imgScanOtherDoc).performClick();
        Intent open = started(a);
        assertEquals("Proof of Address 103 1 2 71", open.getStringExtra("title") + " " + open.getStringExtra("employee_id") + " "
                + open.getStringExtra("other_doc_id") + " " + open.getStringExtra("employee_status") + " " + open.getIntExtra("uploaded_id", 0));
        a.findViewById(R.id.btnStartInterview).performClick();

        UploadOtherDocsActivity up = Robolectric.buildActivity(UploadOtherDocsActivity.class, open).setup().get();
        scan(up, R.id.btnCamera);
        up.findViewById(R.id.add).performClick();
        scan(up, R.id.btnGallery);
        assertEquals(2, ((ListView) up.findViewById(R.id.listView)).getChildCount());
        up.findViewById(R.id.upload).performClick();
        assertEquals("Success: Document uploaded successfully", messageShown());
        assertEquals("/appapi/insert_other_documents_employee", lastRequest().getString("path"));
        JSONObject doc = server.documents("103").getJSONArray("other_documents").getJSONObject(0);
        assertEquals("71 Proof of Address", doc.get("id") + " " + doc.get("other_doc_title"));
        String pdf = new String(server.files().get(doc.getString("other_documents").substring(ASSETS)).bytes);
        assertTrue(pdf.startsWith("%PDF"));
        assertEquals(2, pdf.split("/Type/Page/MediaBox\\[0 0 8 8]").length - 1);
        pressOk();
        Intent back = started(up);
        assertEquals(CandidateDetailActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.hasExtra("pdfUrl") && (back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        detail.newIntent(back);
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof UploadDocFragment);

        // A candidate's document goes to the candidate endpoint, as a new upload.
        CandidateDetailActivity cand = docsTab(0);
        ((ListView) cand.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.imgScanOtherDoc).performClick();
        open = started(cand);
        assertFalse(open.hasExtra("uploaded_id"));
        up = Robolectric.buildActivity(UploadOtherDocsActivity.class, open).setup().get();
        scan(up, R.id.btnCamera);
        up.findViewById(R.id.upload).performClick();
        assertEquals("Success: Document uploaded successfully", messageShown());
        assertEquals("/appapi/insert_other_documents", lastRequest().getString("path"));
        doc = server.documents("101").getJSONArray("other_documents").getJSONObject(0);
        assertEquals("National Insurance Letter", doc.get("other_doc_title"));
    }
}
