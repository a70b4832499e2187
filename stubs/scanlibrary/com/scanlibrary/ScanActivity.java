// Stand-in for a document-scanner library (not served by any registry): takes a photo or picks an
// image, with no cropping, and returns it as a JPEG file in the cache dir.
package com.scanlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Extra "selectContent": 4 takes a photo, else (5) picks an image. Answers RESULT_OK with the
 * image's file Uri as the Parcelable extra "scannedResult", or RESULT_CANCELED.
 */
public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            startActivityForResult(getIntent().getIntExtra("selectContent", 0) == 4
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null) {
            try {
                // The camera returns its photo as the "data" bitmap; the picker returns a Uri,
                // copied here so that reading it needs no grant later.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null)
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                File file = File.createTempFile("scan", ".jpg", getCacheDir());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                setResult(RESULT_OK, new Intent().putExtra("scannedResult", Uri.fromFile(file)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
