/*
 * Runs a NanoHTTPD server over the share folder that starts listening in the constructor. serve()
 * handles each request in a fixed order: it parses a POST body, applies the login gate, resolves
 * the URI under sharePath, and then answers with not found, delete, download, upload or a folder
 * listing. The listing, login form, redirect and forbidden helpers build the responses. Every
 * return in serve passes through log before it reaches the client.
 */
package com.norritec.act_http_ftp;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norritec.httpfileserver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import database.DatabaseHelper;
import fi.iki.elonen.NanoHTTPD;

/**
 * The HTTP server over the share folder, listening on config.port on all interfaces from the
 * moment it is built until stopAllConnections. A folder answers with an HTML listing (with the
 * upload and delete forms while the config allows them), a file with its bytes. With loginEnabled
 * every request needs the "session" cookie that a login with the config's username and password
 * opens. Every request is logged to HttpFileService.serverLog and the httplog table.
 */
public final class FileServerHandler extends NanoHTTPD {
    public final Context context;
    public final ServerConfig config;
    public final SessionManager sessionManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileServerHandler(Context context, ServerConfig config, HttpFileService service) throws IOException {
        // The server is bound to config.port with no host. start() begins accepting at once, so a
        // port that cannot be bound makes the constructor throw IOException.
        super(config.port);
        this.context = context;
        this.config = config;
        this.sessionManager = new SessionManager(context);
        // The read timeout applies to each client socket. false starts the listening thread as a
        // non-daemon thread.
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
    }

    public void stopAllConnections() {
        stop();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String client = session.getRemoteIpAddress();
        String uri = session.getUri();
        // When the request carries no cookie this is null, and it is logged as null.
        String sessionId = session.getCookies().read("session");
        Map<String, String> files = new HashMap<>();
        try {
            // Only POST bodies are parsed. For a multipart upload, NanoHTTPD stores each file part
            // in a temporary file and puts that file's path in files under the field name.
            if (session.getMethod() == Method.POST) {
                session.parseBody(files);
            }
        } catch (IOException | ResponseException e) {
            return log(client, sessionId, "bad request " + uri, newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Bad request"));
        }
        // The query fields and the form fields arrive together here, the POST ones only after
        // parseBody has run.
        Map<String, String> parms = session.getParms();

        // Without a valid session no file is touched. A request without username gets the form, a
        // wrong pair gets the form again with a message, and a matching pair opens a session and
        // redirects to the same URI.
        if (config.loginEnabled && !sessionManager.isValid(sessionId)) {
            String user = parms.get("username");
            if (user == null) {
                return log(client, sessionId, "login form " + uri, loginForm(uri, ""));
            }
            // Calling equals on config.password makes a missing password field compare as unequal.
            if (!user.equals(config.username) || !config.password.equals(parms.get("password"))) {
                return log(client, sessionId, "login failed " + user, loginForm(uri, context.getString(R.string.login_failed)));
            }
            sessionId = sessionManager.create(client);
            // NanoHTTPD takes the cookie's lifetime in days, so this cookie lasts one day.
            session.getCookies().set("session", sessionId, 1);
            // A 303 redirect makes the browser fetch the page again by GET, now sending the new
            // cookie.
            return log(client, sessionId, "login " + user, redirect(uri));
        }

        File root = new File(config.sharePath);
        // The URI is taken as a path under sharePath, so "/" names the share folder itself.
        File file = new File(root, uri);
        try {
            if (!file.exists()) {
                return log(client, sessionId, "not found " + uri, newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found"));
            }
            // Delete is checked before the directory test, so it applies to files and folders
            // alike.
            if ("delete".equals(parms.get("action"))) {
                if (!config.supportDelete) {
                    return log(client, sessionId, "delete refused " + uri, refused());
                }
                android.support.v4.media.session.f_2.deleteRecursively(file);
                // Both a file and a folder redirect to their parent. For "/docs/a.txt" the target
                // is "/docs/", and for "/docs/sub/" the trailing slash is stripped first, which
                // also gives "/docs/".
                String parent = uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
                return log(client, sessionId, "delete " + uri, redirect(parent.substring(0, parent.lastIndexOf('/') + 1)));
            }
            if (!file.isDirectory()) {
                return log(client, sessionId, "download " + uri, newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri), new FileInputStream(file), file.length()));
            }
            // A "file" entry exists only after a multipart POST. Its value is the temporary copy,
            // and parms holds the file name the browser sent.
            String upload = files.get("file");
            if (upload != null) {
                if (!config.supportUpload) {
                    return log(client, sessionId, "upload refused " + uri, refused());
                }
                // getName keeps only the last part of the sent name, so the upload always lands
                // directly in this folder.
                String name = new File(parms.get("file")).getName();
                // REPLACE_EXISTING lets an upload overwrite a file of the same name.
                Files.copy(new File(upload).toPath(), new File(file, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                return log(client, sessionId, "upload " + new File(uri, name).getPath(), redirect(uri));
            }
            return log(client, sessionId, "list " + uri, listing(file, uri));
        } catch (IOException e) {
            // An IOException from a download, delete or upload becomes a 500 response carrying the
            // exception text.
            return log(client, sessionId, "failed " + uri, newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString()));
        }
    }

    private Response listing(File dir, String uri) {
        // base always ends in a slash, so each child link is simply base followed by the child's
        // name.
        String base = uri.endsWith("/") ? uri : uri + "/";
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(TextUtils.htmlEncode(base)).append("</title></head><body><h3>")
                .append(TextUtils.htmlEncode(base)).append("</h3>\n");
        if (!base.equals("/")) {
            // The search starts before the trailing slash. For example, "/docs/sub/" gives
            // "/docs/", and "/docs/" gives "/".
            String up = base.substring(0, base.lastIndexOf('/', base.length() - 2) + 1);
            sb.append("<a href=\"").append(Uri.encode(up, "/")).append("\">..</a><br>\n");
        }
        File[] list = dir.listFiles();
        // listFiles returns null for a folder it cannot read; an empty listing is shown instead.
        if (list == null) list = new File[0];
        // Sorting File objects orders them by path name, so folders and files appear mixed in name
        // order.
        Arrays.sort(list);
        for (File f : list) {
            String name = f.getName() + (f.isDirectory() ? "/" : "");
            String href = Uri.encode(base + name, "/");
            sb.append("<a href=\"").append(href).append("\">").append(TextUtils.htmlEncode(name)).append("</a>");
            if (config.supportDelete) {
                // Each delete button posts action=delete to the entry's own URL, which reaches
                // serve's delete branch.
                sb.append(" <form method=\"post\" action=\"").append(href).append("\" style=\"display:inline\">")
                        .append("<button name=\"action\" value=\"delete\">").append(context.getString(R.string.web_delete)).append("</button></form>");
            }
            sb.append("<br>\n");
        }
        if (config.supportUpload) {
            // The upload form posts to this folder's URL, which reaches serve's upload branch.
            sb.append("<form method=\"post\" enctype=\"multipart/form-data\" action=\"").append(Uri.encode(base, "/"))
                    .append("\"><input type=\"file\" name=\"file\"><input type=\"submit\" value=\"")
                    .append(context.getString(R.string.web_upload)).append("\"></form>\n");
        }
        return newFixedLengthResponse(Response.Status.OK, MIME_HTML, sb.append("</body></html>").toString());
    }

    private Response loginForm(String uri, String message) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + context.getString(R.string.user_login)
                + "</title></head><body><h3>" + context.getString(R.string.user_login) + "</h3><p>" + TextUtils.htmlEncode(message)
                + "</p><form method=\"post\" action=\"" + Uri.encode(uri, "/") + "\">"
                + context.getString(R.string.username) + " <input name=\"username\"><br>"
                + context.getString(R.string.password) + " <input type=\"password\" name=\"password\"><br>"
                + "<input type=\"submit\" value=\"" + context.getString(R.string.OK) + "\"></form></body></html>";
        // The first form and a failed login both get status 401.
        return newFixedLengthResponse(Response.Status.UNAUTHORIZED, MIME_HTML, html);
    }

    private Response redirect(String uri) {
        Response response = newFixedLengthResponse(Response.Status.REDIRECT_SEE_OTHER, MIME_PLAINTEXT, "");
        response.addHeader("Location", Uri.encode(uri, "/"));
        return response;
    }

    private Response refused() {
        return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "Forbidden");
    }

    /** Posts the request's ServerLog on the main thread and writes its httplog row. */
    private Response log(String client, String sessionId, String message, Response response) {
        // The timestamp is taken once and shared by the live entry and the stored row.
        final ServerLog log = new ServerLog(System.currentTimeMillis(), client, message);
        // setValue runs on the main looper through mainHandler instead of on the request thread.
        mainHandler.post(() -> HttpFileService.serverLog.setValue(log));
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("datestamp", log.date);
        cv.put("ip", client);
        // sessionId is null when no session cookie was sent, for example on the first login form.
        cv.put("session", sessionId);
        cv.put("message", message);
        db.insert("httplog", null, cv);
        // A database is opened, written and closed for every response.
        db.close();
        helper.close();
        return response;
    }
}
