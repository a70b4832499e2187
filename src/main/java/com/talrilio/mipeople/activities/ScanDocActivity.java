/*
 * Opens the camera or an image picker on behalf of the caller and returns the chosen image's Uri
 * under "scannedResult". The "pick" extra selects the source: "camera" (case ignored) opens the
 * camera and any other value opens the gallery chooser. With no extra, the activity closes at once
 * with no result.
 */
package com.talrilio.mipeople.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.scanlibrary.IScanner;
import com.talrilio.mipeople.R;
import com.talrilio.mipeople.utils.Utils;

public class ScanDocActivity extends AppCompatActivity {
    /**
     * These request codes let onActivityResult tell a camera photo from a picked image.
     */
    public static final int PICK_IMAGE = 1;
    public static final int CAPTURE_IMAGE = 2;
    private IScanner scanner;
    String pickFrom = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_doc);

        Intent i = getIntent();
        pickFrom = i.getStringExtra("pick");
        if (pickFrom != null) {
            if (pickFrom.equalsIgnoreCase("camera")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAPTURE_IMAGE);
            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        } else {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image, or the camera's photo saved as a file, goes back to the caller as
        // "scannedResult"; a cancelled pick just closes.
        if (resultCode == RESULT_OK && data != null) {
            // Without an output file the camera returns only a bitmap in the "data" extra, which
            // Utils.getImageUri turns into a Uri; a picker reply already holds the Uri in getData.
            Uri uri = requestCode == CAPTURE_IMAGE ? Utils.getImageUri(this, data.getParcelableExtra("data")) : data.getData();
            setResult(RESULT_OK, new Intent().putExtra("scannedResult", uri));
        }
        finish();
    }
}
