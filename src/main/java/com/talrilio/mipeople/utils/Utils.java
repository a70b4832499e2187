/*
 * Static helpers for drawables and images: tinting a drawable, writing a bitmap to a cache JPEG
 * and returning its Uri, naming a Uri by its last path segment, and reading a content Uri into
 * bytes. The two I/O helpers print the stack trace and return null on IOException, so callers must
 * expect null.
 */
package com.talrilio.mipeople.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * Returns a tinted copy; the shared drawable state is left as it was.
     */
    public static Drawable changeDrawableColor(Context context, int drawableId, int color) {
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables loaded from the same resource id.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * Saves the bitmap as a JPEG in a new file of the cache dir and returns its file Uri.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        try {
            // createTempFile inserts a unique part between the prefix and the suffix, so each call
            // makes a new file; nothing in this method deletes them.
            File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is JPEG's highest setting, but the encoding is still lossy.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getImageName(Uri uri, Context context) {
        return uri.getLastPathSegment();
    }

    public static byte[] convertImageToByte(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; the
            // ByteArrayOutputStream grows as needed.
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
