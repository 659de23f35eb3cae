// Backend stand-in: the file upload a web page asks the JS bridge for (ec.fileUpload, ec.compressFileUpload:
// ApiService2.upload, a multipart POST to the URL the page gives), on in-memory data.
//   POST /web/upload        the multipart form's files, kept for the token's user (a user's token only, else 401);
//                           answers [{name, size, url}], url being where the file can be read back
//   GET  /web/files/{id}    an uploaded file's bytes (a page's file to share, too: /web/files/{id}/{name})
//   POST {apiUrl}/ebu/api/v{n}/getCode  a third-party verify code (ec.getThirdPartyVerifyCode) issued to the token's
//                           user (a user's token only, else 401); answers {code}, a new one each time
package com.telrolia.skeg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebEndpoints implements BackendServer.Endpoints {

    public static final String UPLOAD_PATH = "/web/upload";
    private static final String FILES_PATH = "/web/files/";
    private static final Pattern GET_CODE = Pattern.compile(".*/ebu/api/v\\d+/getCode");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Map<BackendServer, WebEndpoints> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** An uploaded file: its name, its bytes and the user who sent it. */
    public static final class Upload {
        public final String name;
        public final byte[] bytes;
        public final String userId;

        Upload(String name, byte[] bytes, String userId) {
            this.name = name;
            this.bytes = bytes;
            this.userId = userId;
        }
    }

    private final BackendServer server;
    /** id -> the file */
    private final Map<String, Upload> files = new ConcurrentHashMap<>();
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    /** third-party verify code -> the user it was issued to */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    public WebEndpoints(BackendServer server) {
        this.server = server;
        OF.put(server, this);
    }

    /** The web pages' endpoints of a started server. */
    public static WebEndpoints of(BackendServer server) {
        return OF.get(server);
    }

    /** The upload URL a page gives the bridge. */
    public String uploadUrl() {
        return server.baseUrl() + UPLOAD_PATH.substring(1);
    }

    /** Keeps a file as an upload would (of user "test"); returns the URL it is read back at. */
    public String putFile(String name, byte[] bytes) {
        String id = String.valueOf(files.size() + 1);
        files.put(id, new Upload(name, bytes, "test"));
        return server.baseUrl() + FILES_PATH.substring(1) + id + "/" + name;
    }

    /** The files uploaded so far, in order. */
    public List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /** The user a third-party verify code was issued to, or null for a code it never issued. */
    public String codeUser(String code) {
        return codes.get(code);
    }

    @Override
    public boolean handle(BackendServer.Request request) throws IOException {
        if (request.path.equals(UPLOAD_PATH) && request.method.equals("POST")) {
            upload(request);
            return true;
        }
        if (request.path.startsWith(FILES_PATH) && request.method.equals("GET")) {
            // /web/files/{id}[/name]
            Upload file = files.get(request.path.substring(FILES_PATH.length()).split("/")[0]);
            if (file == null) {
                request.fail(404, "no such file");
            } else {
                request.exchange.sendResponseHeaders(200, file.bytes.length);
                try (OutputStream out = request.exchange.getResponseBody()) {
                    out.write(file.bytes);
                }
            }
            return true;
        }
        if (GET_CODE.matcher(request.path).matches() && request.method.equals("POST")) {
            BackendServer.Session session = request.session();
            if (session == null || session.anonymous) {
                request.fail(401, "token missing, unknown, expired or a visitor's");
                return true;
            }
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            codes.put(code, session.userId);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            request.ok(data);
            return true;
        }
        return false;
    }

    private void upload(BackendServer.Request request) throws IOException {
        BackendServer.Session session = request.session();
        if (session == null || session.anonymous) {
            request.fail(401, "token missing, unknown, expired or a visitor's");
            return;
        }
        String type = request.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            request.fail(400, "a multipart form is expected");
            return;
        }
        JsonArray answer = new JsonArray();
        // ISO-8859-1 maps each byte to one char and back, so the files' bytes come through unchanged
        String body = new String(request.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher filename = FILENAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!filename.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] bytes = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Upload upload = new Upload(name, bytes, session.userId);
            String id = String.valueOf(files.size() + 1);
            files.put(id, upload);
            uploads.add(upload);
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("size", bytes.length);
            file.addProperty("url", server.baseUrl() + FILES_PATH.substring(1) + id);
            answer.add(file);
        }
        if (answer.size() == 0) {
            request.fail(400, "no file in the form");
        } else {
            request.ok(answer);
        }
    }
}
