// Stand-in for a part of the Android framework that Robolectric (the app's host here) lacks on SDK 35:
// ImageDecoder from a file descriptor, which file Uris take (ImageDecoder.createSource(resolver, uri)).
// It reads the descriptor's bytes and hands them to Robolectric's own decoder of a byte array (its
// stream decoder reads the stream's head for the size and then decodes what is left, a blank image);
// registered in robolectric.properties.
package hostshadows;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ShadowImageDecoderFd extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        // The stream is not closed: the descriptor stays its caller's.
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, source);
    }
}
