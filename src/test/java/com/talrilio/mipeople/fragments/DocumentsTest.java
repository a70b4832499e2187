/*
 * Walks the candidate documents tab as a user reaches it, from the dashboard counter through the
 * candidate list to the detail screen. It then checks what each upload sends and what the test
 * server stores. Scans go through the bottom sheet and the scanner activity. The scanner's image
 * step is answered with a generated red camera thumbnail or a green gallery JPEG, so stored images
 * can be recognised later by size and colour. Question dialogs gate document uploads, a licence
 * needs both sides, and other-document pages are joined into one PDF whose pages carry the images'
 * sizes. The detail controller is kept so the upload screen's return intent can be delivered to
 * it.
 */
package com.talrilio.mipeople.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A screen tall enough to show the other-documents list.
@Config(qualifiers = "h800dp")
public class DocumentsTest extends Harness {
    /**
     * Length of the server's asset URL prefix; stored document URLs are cut by it to get keys into
     * server.files().
     */
    private static final int ASSETS = ApiServer.ASSETS.length();
    /**
     * Set by each docsTab call and kept, so a later step can deliver a new intent to the same
     * detail screen.
     */
    private ActivityController<CandidateDetailActivity> detail;

    /** The documents tab of the candidate at pos of the dashboard's list, reached as the user does. */
    private CandidateDetailActivity docsTab(int pos) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView count = main.findViewById(R.id.txtCount);
        // The card is clicked only once the counter shows "05".
        waitFor(() -> "05".contentEquals(count.getText()));
        main.findViewById(R.id.cardSchInterview).performClick();
        // Each screen is built from the intent its predecessor started, so extras pass along
        // exactly as the app set them.
        CandidatesActivity list = Robolectric.buildActivity(CandidatesActivity.class, started(main)).setup().get();
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, pos, pos);
        detail = Robolectric.buildActivity(CandidateDetailActivity.class, started(list)).setup();
        CandidateDetailActivity a = detail.get();
        // The documents tab counts as ready once its list has an adapter, which is waited for.
        a.findViewById(R.id.btnUploadDoc).performClick();
        waitFor(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
        return a;
    }

    /**
     * Picks choice in the open bottom sheet and runs the scanner it starts: the camera gives an 8x6
     * red thumbnail, the gallery a 10x12 green JPEG.
     */
    private static Intent scan(FragmentActivity a, int choice) throws Exception {
        waitFor(() -> sheet(a) != null);
        // The choice button in the sheet starts the scanner for a result; the scanner then asks
        // for a photo or an image of its own.
        sheet(a).requireView().findViewById(choice).performClick();
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        ScanActivity s = Robolectric.buildActivity(ScanActivity.class, scanner).setup().get();
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent, picked = new Intent();
        // ScanActivity asks for ACTION_IMAGE_CAPTURE only when selectContent is 4. So this branch
        // answers as a camera with a bitmap in data, and the other answers as a picker with a
        // content Uri.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.getAction())) {
            Bitmap thumbnail = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
            thumbnail.eraseColor(Color.RED);
            picked.putExtra("data", thumbnail);
        } else {
            BufferedImage image = new BufferedImage(10, 12, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(java.awt.Color.GREEN);
            g.fillRect(0, 0, 10, 12);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            picked.setData(Uri.parse("content://media/external/images/media/1"));
            // The content resolver is given the JPEG's bytes for that Uri, so the scanner's
            // openInputStream reads a real image.
            shadowOf(s.getContentResolver()).registerInputStreamSupplier(picked.getData(), () -> new ByteArrayInputStream(jpeg.toByteArray()));
        }
        // The scanner's result is then passed by hand to the caller under the scanner intent, as
        // the framework would when the scanner finishes.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(a).receiveResult(scanner, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        waitFor(() -> true); // lets the closed sheet go
        return scanner;
    }

    /** Size and main colour of an image the server stored, as "8x6 red". */
    private String picture(String path) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(server.files().get(path).bytes));
        // Only the centre pixel is sampled.
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        // Red needs the red channel over 200 and green under 60, and green is the reverse. Pure
        // red 0xFF0000 gives 255 and 0, so it reads as "red"; a pixel with both channels high is
        // "other". The margins let lossy JPEG colours still match.
        String colour = (rgb >> 16 & 255) > 200 && (rgb >> 8 & 255) < 60 ? "red" : (rgb >> 8 & 255) > 200 && (rgb >> 16 & 255) < 60 ? "green" : "other";
        return image.getWidth() + "x" + image.getHeight() + " " + colour;
    }

    private static Fragment sheet(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof BottomSheetFragment && f.getView() != null)
                return f;
        return null;
    }

    private JSONObject lastRequest() {
        List<JSONObject> r = server.requests();
        // Fails on an empty list; callers use it right after an upload.
        return r.get(r.size() - 1);
    }

    @Test
    public void documentsTabShowsUploadsAndAScannedPhotoUploadsAtOnce() throws Exception {
        signedIn("recruiter");
        CandidateDetailActivity emp = docsTab(2); // 103, an employee with a passport
        // Viewing the passport opens a dialog, and the test waits until its image has a bitmap
        // drawable.
        emp.findViewById(R.id.imgViewPassport).performClick();
        ImageView img = ShadowDialog.getLatestDialog().findViewById(R.id.imgDialog);
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        emp.findViewById(R.id.imgScanPhoto).performClick();
        // The photo slot asks the scanner for the camera (4). The upload goes to the employee pic
        // endpoint with the file and no comment, and the stored image is the 8x6 red thumbnail.
        assertEquals(4, scan(emp, R.id.btnCamera).getIntExtra("selectContent", 0));
        assertEquals("Success: Photo uploaded successfully", messageShown());
        JSONObject sent = lastRequest();
        assertEquals("/appapi/insert_employee_pic_only", sent.getString("path"));
        assertTrue(sent.getJSONObject("files").has("employee_pic"));
        assertFalse(sent.getJSONObject("params").has("comment"));
        assertEquals("8x6 red", picture("employee_doc/103/" + server.candidate("103").getString("image")));

        CandidateDetailActivity cand = docsTab(4); // 105, a candidate with nothing uploaded
        // With nothing uploaded, every view icon is hidden. After a gallery photo upload (5), the
        // photo icon appears.
        for (int id : new int[]{R.id.imgViewPhoto, R.id.imgViewPassport, R.id.imgViewCert, R.id.imgViewSia})
            assertEquals(View.GONE, cand.findViewById(id).getVisibility());
        cand.findViewById(R.id.imgScanPhoto).performClick();
        assertEquals(5, scan(cand, R.id.btnGallery).getIntExtra("selectContent", 0));
        assertEquals("Success: Photo uploaded successfully", messageShown());
        assertEquals("/appapi/insert_candidate_pic_only", lastRequest().getString("path"));
        assertEquals("10x12 green", picture("employee_doc/105/" + server.candidate("105").getString("image")));
        assertEquals(View.VISIBLE, cand.findViewById(R.id.imgViewPhoto).getVisibility());
    }

    /** Sets the question dialog's switches expired, seen original, legal, related; types the comment. */
    private static Dialog answer(String comment, int... on) {
        Dialog d = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.swtExpire, R.id.swtOrignal, R.id.swtLegal, R.id.swtRelated};
        // on must hold at least four flags, in the order of ids; 1 checks a switch and any other
        // value clears it.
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
        // A comment of only a space is rejected with textRequired on submit. sent records the
        // request count so far, to show that no upload went out.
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
        // Only the passport upload went out: the rejected birth certificate added no request.
        assertEquals(sent + 1, server.requests().size());
        JSONObject d = server.documents("101");
        // The stored flags follow the answer() order of expired, original, legal and related, so 1
        // 0 0 1 means expired and related are set.
        assertEquals("1 0 0 1 Checked", d.get("is_passort_expired") + " " + d.get("passport_check_verify") + " "
                + d.get("is_passort_legal") + " " + d.get("is_passort_country") + " " + d.get("passport_comment_employee"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgViewPassport).getVisibility());
        pressOk();

        a.findViewById(R.id.imgScanSiaLic).performClick();
        scan(a, R.id.btnCamera);
        Dialog sia = answer("Both sides", 1, 1, 0, 0);
        // The licence dialog shows a back-side frame. Submitting with only the front scanned gives
        // a toast and sends nothing.
        assertEquals(View.VISIBLE, sia.findViewById(R.id.frameBack).getVisibility());
        sia.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Upload All images", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.requests().size());
        sia.findViewById(R.id.imgScanBack).performClick();
        // The back side is scanned from inside the dialog, and then the same submit uploads both
        // sides.
        scan(a, R.id.btnGallery);
        sia.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Success: Document uploaded successfully", messageShown());
        d = server.documents("101");
        // Both stored URLs, cut by ASSETS, must name files the server holds.
        assertTrue(server.files().containsKey(d.getString("doc_frontside").substring(ASSETS)));
        assertTrue(server.files().containsKey(d.getString("doc_backside").substring(ASSETS)));
        assertEquals("1 1 0 0 Both sides", d.get("is_sia_expired") + " " + d.get("is_sia_seen") + " "
                + d.get("is_sia_legal") + " " + d.get("is_sia_country") + " " + d.get("sia_comment_employee"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgViewSia).getVisibility());
        pressOk();

        // A second licence needs its own back side: the first one's is not sent again.
        a.findViewById(R.id.imgScanSiaLic).performClick();
        scan(a, R.id.btnCamera);
        sent = server.requests().size();
        // The toast record is cleared, so the check below sees only this submit's toast.
        ShadowToast.reset();
        answer("New licence", 1, 1, 1, 1).findViewById(R.id.btnSubmit).performClick();
        assertEquals("Upload All images", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void otherDocumentPagesUploadAsOnePdfAndReturnToTheDocumentsTab() throws Exception {
        signedIn("recruiter");
        CandidateDetailActivity a = docsTab(2); // 103, an employee with "Proof of Address" uploaded
        ListView rows = a.findViewById(R.id.listView);
        // Row 0 is the uploaded Proof of Address. Row 1 has no file, so its view icon is hidden.
        View row = rows.getChildAt(0);
        assertEquals("Proof of Address", ((TextView) row.findViewById(R.id.txtOtherDoc)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.imgViewOtherDoc).getVisibility());
        row.findViewById(R.id.imgViewOtherDoc).performClick();
        // Viewing opens the stored PDF by ACTION_VIEW with the asset URL and the PDF type.
        Intent view = started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ApiServer.ASSETS + "other_documents/103/address_103.pdf application/pdf", view.getData() + " " + view.getType());
        row.findViewById(R.id.imgScanOtherDoc).performClick();
        Intent open = started(a);
        // The scan icon opens the upload screen with the title, ids, status and the existing
        // upload's id 71. The stored record keeps that id afterwards, so the upload replaces it
        // rather than adding one.
        assertEquals("Proof of Address 103 1 2 71", open.getStringExtra("title") + " " + open.getStringExtra("employee_id") + " "
                + open.getStringExtra("other_doc_id") + " " + open.getStringExtra("employee_status") + " " + open.getIntExtra("uploaded_id", 0));
        a.findViewById(R.id.btnStartInterview).performClick();

        UploadOtherDocsActivity up = Robolectric.buildActivity(UploadOtherDocsActivity.class, open).setup().get();
        // Two pages: a camera scan, then add and a gallery scan, listed as two rows before upload.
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
        // ShadowPdfDocument writes one page per started page at that page's size. So the two
        // MediaBoxes match the 8x6 thumbnail and the 10x12 JPEG, and /Count 2 shows both pages
        // went into one file.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 2") && pdf.endsWith("%%EOF\n"));
        assertTrue(pdf.contains("/MediaBox[0 0 8 6]") && pdf.contains("/MediaBox[0 0 10 12]"));
        pressOk();
        // OK on the success dialog returns to the detail screen with pdfUrl and CLEAR_TOP.
        Intent back = started(up);
        assertEquals(CandidateDetailActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.hasExtra("pdfUrl") && (back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Handing that intent to the kept detail controller must bring back the documents
        // fragment.
        detail.newIntent(back);
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof UploadDocFragment);

        // A candidate's document goes to the candidate endpoint, as a new upload.
        CandidateDetailActivity cand = docsTab(0);
        ((ListView) cand.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.imgScanOtherDoc).performClick();
        open = started(cand);
        // This row carries no uploaded_id.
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
