// The company's API server stand-in, for tests and the start command: a JDK HttpServer on
// 127.0.0.1 that answers the app's /appapi/... calls from data.json beside this class (sign-in
// issuing Auth tokens, the interview list, interview questions, candidate documents), keeps the
// submitted interview results and uploaded files, and serves files and placeholder photos under
// /assets/. Routing sends the app's unchanged https URLs here.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    /** Base of the file URLs the documents state reports; /assets/ serves them back. */
    public static final String ASSETS = "https://api.staffing.example/assets/";
    private static final String[] FILES = {"doc_passport", "doc_birth_certificate", "doc_frontside", "doc_backside"};
    /** The answer fields of a document upload, stored under DOCS[i][3..7]. */
    private static final String[] ANSWERS = {"expired", "legal", "country", "seen", "comment"};
    /** document_id, file part, file key, then the keys of expired, legal, country, seen, comment. */
    private static final String[][] DOCS = {
        {"3", "passport_pic", "doc_passport", "is_passort_expired", "is_passort_legal", "is_passort_country", "passport_check_verify", "passport_comment_employee"},
        {"2", "birth_certificate_pic", "doc_birth_certificate", "is_b_certificate_expired", "is_b_certificate_legal", "is_b_certificate_country", "birth_check_verify", "birth_comment_employee"},
        {"4", "doc_frontside", "doc_frontside", "is_sia_expired", "is_sia_legal", "is_sia_country", "is_sia_seen", "sia_comment_employee"}};
    private static final Pattern BOUNDARY = Pattern.compile("(?i)multipart/form-data.*boundary=\"?([^\";]+)"),
            NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\""), FILE = Pattern.compile("(?i)filename=\"([^\"]*)\""),
            TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");
    private static ApiServer instance;

    /** An uploaded or placeholder file. */
    public static final class Part {
        public final String name, type;
        public final byte[] bytes;

        Part(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private JSONObject data;
    private final Map<String, JSONObject> tokens = new HashMap<>(), submissions = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final List<JSONObject> requests = new ArrayList<>();
    private int nextId;
    private String[] next;

    /** Starts the server once (per class loader) and publishes its port as system property apiserver.port. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("API server stand-in did not start", e);
            }
            System.setProperty("apiserver.port", String.valueOf(instance.port()));
        }
        return instance;
    }

    private ApiServer() throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        // Its dispatcher thread inherits daemon status from the starting thread: it must not keep the JVM up.
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        t.join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---- Read access for tests ----

    /** Reloads data.json and forgets tokens, uploads, submissions and the request log. */
    public synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = new JSONObject(new String(read(in), UTF_8));
            tokens.clear();
            files.clear();
            submissions.clear();
            requests.clear();
            nextId = 1000;
            JSONArray users = data.getJSONArray("users"), cands = data.getJSONArray("candidates");
            for (int i = 0; i < users.length(); i++)
                placeholder("user_profile/" + users.getJSONObject(i).getInt("user_id") + "/" + users.getJSONObject(i).getString("profile_image"));
            for (int i = 0; i < cands.length(); i++)
                if (!cands.getJSONObject(i).isNull("image"))
                    placeholder("employee_doc/" + cands.getJSONObject(i).getString("candidate_id") + "/" + cands.getJSONObject(i).getString("image"));
            JSONObject docs = data.getJSONObject("documents");
            for (Iterator<String> it = docs.keys(); it.hasNext(); ) {
                JSONObject d = docs.getJSONObject(it.next());
                for (String k : FILES)
                    if (!d.isNull(k))
                        placeholder(d.getString(k));
                JSONArray o = d.optJSONArray("other_documents");
                for (int i = 0; o != null && i < o.length(); i++)
                    placeholder(o.getJSONObject(i).getString("other_documents"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load apiserver/data.json", e);
        }
    }

    /** A new Auth token for a user of data.json, as login issues. */
    public synchronized String issueToken(String username) {
        return issue(Objects.requireNonNull(user(null, username), username));
    }

    /** The candidate as getInterviewList reports it, or null. */
    public synchronized JSONObject candidate(String id) {
        return copy(find(id, null));
    }

    /** The data object get_all_candidate_documents_temp reports for the candidate, or null. */
    public synchronized JSONObject documents(String id) {
        JSONObject c = find(id, null);
        try {
            return c == null ? null : copy(docState(c));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last submit_interview_answers for the candidate (its fields, fb_question parsed), or null. */
    public synchronized JSONObject submission(String id) {
        return copy(submissions.get(id));
    }

    /** Stored files by path under /assets/ (e.g. employee_doc/105/1001_photo.jpg). */
    public synchronized Map<String, Part> files() {
        return new HashMap<>(files);
    }

    /** Makes the next /appapi/ request get this HTTP status and body, as a failing server would answer. */
    public synchronized void answerNext(int code, String body) {
        next = new String[]{String.valueOf(code), body};
    }

    /** Every /appapi/ request so far: {"path", "params": {..}, "files": {part: file name}}. */
    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange x) throws IOException {
        int code = 200;
        String r;
        try {
            // java.net.URL drops trailing spaces; an encoded one decodes to a space here.
            String path = x.getRequestURI().getPath().trim();
            Part file = path.startsWith("/assets/") ? files.get(path.substring(8)) : null;
            if (file != null) {
                send(x, 200, file.type, file.bytes);
                return;
            }
            String name = path.startsWith("/appapi/") ? path.substring(8) : "";
            Map<String, String> p = new LinkedHashMap<>(), fn = new LinkedHashMap<>();
            Map<String, Part> f = new LinkedHashMap<>();
            parse(x, p, f);
            for (Map.Entry<String, Part> e : f.entrySet())
                fn.put(e.getKey(), e.getValue().name);
            if (!name.isEmpty())
                requests.add(o("path", path, "params", new JSONObject(p), "files", new JSONObject(fn)));
            if (!name.isEmpty() && next != null) {
                String[] n = next;
                next = null;
                send(x, Integer.parseInt(n[0]), "application/json; charset=utf-8", n[1].getBytes(UTF_8));
                return;
            }
            String token = x.getRequestHeaders().getFirst("Auth");
            JSONObject user = token == null ? null : tokens.get(token.trim()), out;
            if (name.isEmpty() || !"POST".equals(x.getRequestMethod()))
                out = null;
            else if (name.equals("login"))
                out = login(p);
            else if (user == null) {
                code = 401;
                out = o("status", 401, "message", "Unauthorized access");
            } else
                out = call(name, p, f, user);
            if (out == null) {
                code = 404;
                out = o("status", 404, "message", "Not found");
            }
            r = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            r = "{\"status\":500,\"message\":\"Server error\"}";
        }
        send(x, code, "application/json; charset=utf-8", r.getBytes(UTF_8));
    }

    private JSONObject call(String name, Map<String, String> p, Map<String, Part> f, JSONObject user) throws Exception {
        switch (name) {
            case "getInterviewList":
                return ok("Interview list", data.getJSONArray("candidates"));
            case "interview_detail":
                return detail(p);
            case "submit_interview_answers":
                return submit(p, user);
            case "get_all_candidate_documents_temp":
                JSONObject c = find(p.get("employee_id"), null);
                return c == null ? fail("No candidate found") : ok("Documents", docState(c));
        }
        // Uploads: the candidate endpoints take employment status 1, the employee ones 2.
        String status = name.matches("insert_(employee_pic_only|other_documents_employee)") ? "2"
                : name.matches("insert_(candidate_pic_only|document_questions|other_documents)") ? "1" : null;
        if (status == null)
            return null;
        JSONObject c = find(p.get("employee_id"), status);
        if (c == null)
            return fail((status.equals("2") ? "Employee" : "Candidate") + " not found");
        if (name.contains("_pic_"))
            return photo(c, f);
        // insert_other_documents_employee serves the documents tab and the other-documents screen: the parts tell.
        boolean other = name.equals("insert_other_documents") || status.equals("2") && f.containsKey("other_document");
        return other ? otherDoc(c, p, f) : docQuestions(c, p, f);
    }

    // ---- Endpoints ----

    private JSONObject login(Map<String, String> p) throws Exception {
        JSONObject u = user(v(p, "company_name"), v(p, "username"));
        if (u == null || !u.getString("password").equals(p.get("password")))
            return fail("Invalid company name, user name or password");
        return ok("Login successful", o("user_id", u.getInt("user_id"), "display_name", u.getString("display_name"),
                "profile_image", u.getString("profile_image"), "auth", issue(u)));
    }

    private JSONObject detail(Map<String, String> p) throws Exception {
        JSONObject job = data.getJSONObject("jobs").optJSONObject(v(p, "job_id"));
        if (job == null || !job.getString("flow_id").equals(v(p, "flow_id")))
            return fail("No interview found for this job");
        JSONObject out = new JSONObject();
        for (String k : new String[]{"interview_questions", "questions_option", "feedback_question", "feedback_options"})
            out.put(k, job.getJSONArray(k));
        return ok("Interview detail", out);
    }

    private JSONObject submit(Map<String, String> p, JSONObject user) throws Exception {
        JSONObject c = find(p.get("candidat_id"), null);
        if (c == null)
            return fail("Candidate not found");
        if (!c.getString("job_id").equals(v(p, "job_id")) || !c.getString("flow_id").equals(v(p, "flow_id")))
            return fail("This interview is not scheduled for the candidate");
        if (v(p, "recommendation").isEmpty())
            return fail("Recommendation is required");
        Object fb = p.get("fb_question");
        try {
            fb = new JSONObject((String) fb);
        } catch (Exception ignored) {
        }
        c.put("recommendation", p.get("recommendation")).put("final_comments", v(p, "final_comments"));
        submissions.put(c.getString("candidate_id"), o("recommendation", p.get("recommendation"), "final_comments", v(p, "final_comments"),
                "job_id", v(p, "job_id"), "flow_id", v(p, "flow_id"), "user_id", user.getInt("user_id"), "fb_question", fb));
        return ok("Interview submitted successfully", null);
    }

    private JSONObject docState(JSONObject c) throws Exception {
        String cid = c.getString("candidate_id");
        JSONObject d = data.getJSONObject("documents").optJSONObject(cid);
        d = d == null ? new JSONObject() : d;
        JSONObject out = o("id", d.opt("id"), "employee_id", Integer.parseInt(cid), "company_id", 1,
                "image", c.isNull("image") ? null : ASSETS + "employee_doc/" + cid + "/" + c.getString("image"));
        for (String k : FILES)
            out.put(k, d.isNull(k) ? JSONObject.NULL : ASSETS + d.getString(k));
        for (String[] doc : DOCS)
            for (int i = 3; i < 8; i++)
                out.put(doc[i], d.isNull(doc[i]) ? JSONObject.NULL : d.get(doc[i]));
        JSONArray others = new JSONArray(), stored = d.optJSONArray("other_documents");
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject s = stored.getJSONObject(i);
            others.put(o("id", s.getInt("id"), "other_doc_title", s.getString("other_doc_title"),
                    "other_documents", ASSETS + s.getString("other_documents")));
        }
        return out.put("other_documents_list", data.getJSONArray("other_documents_list")).put("other_documents", others);
    }

    private JSONObject photo(JSONObject c, Map<String, Part> f) throws Exception {
        if (empty(f.get("employee_pic")))
            return fail("Please select a photo");
        String cid = c.getString("candidate_id");
        record(cid);
        c.put("image", store("employee_doc/" + cid + "/", f.get("employee_pic")));
        return ok("Photo uploaded successfully", null);
    }

    private JSONObject docQuestions(JSONObject c, Map<String, String> p, Map<String, Part> f) throws Exception {
        String[] doc = null;
        for (String[] d : DOCS)
            if (d[0].equals(v(p, "document_id")))
                doc = d;
        if (doc == null)
            return fail("Unknown document");
        boolean sia = doc[0].equals("4");
        if (empty(f.get(doc[1])) || sia && empty(f.get("doc_backside")))
            return fail("Please upload the document images");
        String cid = c.getString("candidate_id"), dir = "employee_doc/" + cid + "/";
        JSONObject d = record(cid).put(doc[2], dir + store(dir, f.get(doc[1])));
        if (sia)
            d.put("doc_backside", dir + store(dir, f.get("doc_backside")));
        for (int i = 0; i < ANSWERS.length; i++) {
            String a = p.get(ANSWERS[i]);
            d.put(doc[3 + i], a == null ? JSONObject.NULL : i < 4 ? (Object) ("1".equals(a.trim()) ? 1 : 0) : a);
        }
        return ok("Document uploaded successfully", null);
    }

    private JSONObject otherDoc(JSONObject c, Map<String, String> p, Map<String, Part> f) throws Exception {
        JSONObject type = null, e = null;
        if (empty(f.get("other_document")))
            return fail("Please upload the document");
        JSONArray list = data.getJSONArray("other_documents_list");
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).optString("id").equals(v(p, "othe_document_list_id")))
                type = list.getJSONObject(i);
        if (type == null)
            return fail("Unknown document type");
        String cid = c.getString("candidate_id"), dir = "other_documents/" + cid + "/", title = v(p, "other_title");
        JSONObject d = record(cid);
        JSONArray stored = d.optJSONArray("other_documents");
        if (stored == null)
            d.put("other_documents", stored = new JSONArray());
        // Replaces the upload named by other_document_id, or the one of the same type.
        for (int i = 0; e == null && i < stored.length(); i++) {
            JSONObject s = stored.getJSONObject(i);
            if (s.optString("id").equals(v(p, "other_document_id")) || s.optString("othe_document_list_id").equals(type.optString("id")))
                e = s;
        }
        if (e == null)
            stored.put(e = o("id", nextId++));
        e.put("othe_document_list_id", type.getInt("id")).put("other_doc_title", title.isEmpty() ? type.getString("title") : title)
                .put("other_documents", dir + store(dir, f.get("other_document")));
        return ok("Document uploaded successfully", null);
    }

    // ---- State helpers ----

    private JSONObject user(String company, String username) {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if ((company == null || u.optString("company").equalsIgnoreCase(company)) && u.optString("username").equalsIgnoreCase(username))
                return u;
        }
        return null;
    }

    private String issue(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** The candidate with that id (and employment status when not null), or null. */
    private JSONObject find(String id, String status) {
        JSONArray a = data.optJSONArray("candidates");
        for (int i = 0; i < a.length(); i++) {
            JSONObject c = a.optJSONObject(i);
            if (c.optString("candidate_id").equals(id == null ? "" : id.trim()) && (status == null || status.equals(c.optString("employment_status"))))
                return c;
        }
        return null;
    }

    /** The candidate's documents record, created with a new temp document id at the first upload. */
    private JSONObject record(String cid) throws Exception {
        JSONObject docs = data.getJSONObject("documents"), d = docs.optJSONObject(cid);
        if (d == null)
            docs.put(cid, d = o("id", nextId++));
        return d;
    }

    /** Stores the file under dir (relative to /assets/) and returns its new name there. */
    private String store(String dir, Part part) {
        String name = (nextId++) + "_" + (part.name.isEmpty() ? "file" : part.name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(dir + name, part);
        return name;
    }

    private void placeholder(String path) throws IOException {
        boolean pdf = path.endsWith(".pdf");
        files.put(path, new Part(path.substring(path.lastIndexOf('/') + 1), pdf ? "application/pdf" : "image/png",
                pdf ? "%PDF-1.4\ntrailer<<>>\n%%EOF\n".getBytes(ISO_8859_1) : png(path.hashCode() & 0xffffff)));
    }

    private static boolean empty(Part p) {
        return p == null || p.bytes.length == 0;
    }

    private static String v(Map<String, String> p, String k) {
        String s = p.get(k);
        return s == null ? "" : s.trim();
    }

    /** A JSON object of key, value pairs; a null value is JSON null. */
    private static JSONObject o(Object... kv) {
        JSONObject out = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2)
                out.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            return out;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject j) {
        try {
            return j == null ? null : new JSONObject(j.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(String message, Object data) {
        return data == null ? o("success", 1, "message", message) : o("success", 1, "message", message, "data", data);
    }

    private static JSONObject fail(String message) {
        return o("success", 0, "message", message);
    }

    // ---- Wire formats ----

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private static void parse(HttpExchange x, Map<String, String> p, Map<String, Part> f) throws IOException {
        form(x.getRequestURI().getRawQuery(), p);
        byte[] body = read(x.getRequestBody());
        Matcher m = BOUNDARY.matcher(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")));
        if (m.find())
            multipart(body, m.group(1).trim(), p, f);
        else
            form(new String(body, UTF_8), p);
    }

    /** x-www-form-urlencoded; Volley ends the body with '&'. */
    private static void form(String s, Map<String, String> p) throws IOException {
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty())
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: fields go to p, parts with a filename to f. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Part> f) {
        byte[] first = ("--" + boundary).getBytes(ISO_8859_1), next = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        for (int pos = indexOf(body, first, 0), s, e, h; pos >= 0; pos = e + 2) {
            s = pos + first.length;
            e = indexOf(body, next, s);
            h = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), s);
            if (e < 0 || body[s] == '-' && body[s + 1] == '-')
                break;
            if (h < 0 || h > e)
                continue;
            String head = new String(body, s, h - s, UTF_8);
            Matcher n = NAME.matcher(head), fn = FILE.matcher(head), t = TYPE.matcher(head);
            byte[] content = Arrays.copyOfRange(body, h + 4, e);
            if (n.find() && fn.find())
                f.put(n.group(1), new Part(fn.group(1), t.find() ? t.group(1).trim() : "application/octet-stream", content));
            else if (n.find(0))
                p.put(n.group(1), new String(content, UTF_8));
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++)
                if (a[i + j] != b[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; )
            o.write(b, 0, n);
        return o.toByteArray();
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < 256; i++)
            for (int k = 0; k < 3; k++)
                raw[i / 16 * 49 + 1 + 3 * (i % 16) + k] = (byte) (rgb >> (16 - 8 * k));
        ByteArrayOutputStream z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        o.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(d);
        o.write(ByteBuffer.allocate(8).putInt(d.length).put(type.getBytes(ISO_8859_1)).array());
        o.write(d);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
