// Stand-in for the PDF writer of the Android framework, which Robolectric (the app's host here) lacks:
// a shadow of android.graphics.pdf.PdfDocument's natives, registered in robolectric.properties. It
// writes a plain PDF with one empty page per started page, at that page's size; drawing is not kept.
package hostshadows;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** The page sizes ("width height") of each open document, by its handle. */
    private static final Map<Long, List<String>> documents = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected long nativeCreateDocument() {
        documents.put(++lastHandle, new ArrayList<>());
        return lastHandle;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // The content rect is ignored here, whereas the framework places the page's drawing within
        // it.
        documents.get(document).add(width + " " + height);
        return new Canvas().getNativeCanvasWrapper();
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<String> pages = documents.get(document);
        // Objects: 1 the catalog, 2 the page tree, 3.. the pages.
        List<String> objects = new ArrayList<>();
        objects.add("<</Type/Catalog/Pages 2 0 R>>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++)
            kids.append(i == 0 ? "" : " ").append(i + 3).append(" 0 R");
        objects.add("<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>");
        for (String size : pages)
            objects.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + size + "]/Resources<<>>>>");

        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size ").append(objects.size() + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        documents.remove(document);
    }
}
