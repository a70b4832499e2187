/*
 * Sends a multipart/form-data body through Volley and hands back the raw NetworkResponse without
 * parsing it. getBody writes one part for each getParams entry, then one for each getByteData
 * entry carrying a filename and content type, all framed by the same boundary, and ends with the
 * closing marker. Subclasses supply files by overriding getByteData, which returns null here.
 */
package com.talrilio.mipeople.apiCalls;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Posts getParams() as form fields and getByteData() as files in one multipart/form-data body.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * A per-request boundary: "apiclient-" followed by the current milliseconds.
     * getBodyContentType and every part must use this same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            // A null map is skipped. A request with neither params nor files yields only the
            // closing boundary line.
            if (params != null)
                for (Map.Entry<String, String> e : params.entrySet())
                    writePart(bos, e.getKey(), "", e.getValue().getBytes(UTF_8));
            Map<String, DataPart> data = getByteData();
            if (data != null)
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart p = e.getValue();
                    // For file parts, extra starts with "; " so the filename joins the disposition
                    // line; the CRLF that follows then opens a Content-Type header line.
                    writePart(bos, e.getKey(), "; filename=\"" + p.getFileName() + "\"\r\nContent-Type: " + p.getType(), p.getContent());
                }
            // The trailing "--" marks the end of the body; without it the multipart body has no
            // closing delimiter.
            bos.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * Writes one part. For boundary B, name "a" and bytes "x" it writes: --B, CRLF,
     * Content-Disposition: form-data; name="a", CRLF, CRLF, x, CRLF.
     */
    private void writePart(ByteArrayOutputStream bos, String name, String extra, byte[] content) throws IOException {
        bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"" + extra + "\r\n\r\n").getBytes(UTF_8));
        bos.write(content);
        bos.write("\r\n".getBytes(UTF_8));
    }

    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Keeps the response whole, with its cache headers parsed; the listener decodes the body
        // itself.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file for getByteData: its name, raw bytes and MIME type. The array reference is stored
     * as given.
     */
    public static class DataPart {

        private final String fileName, type;
        private final byte[] content;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
