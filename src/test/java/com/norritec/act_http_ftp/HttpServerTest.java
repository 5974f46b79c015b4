/*
 * Runs the HTTP file service inside Robolectric on a free local port and talks to it with
 * HttpURLConnection. It checks listing, download, upload, delete, login and request logging
 * against a small share folder. start writes the port and feature switches into the pref shared
 * preferences before the service is created, so each test calls it first. req carries the session
 * cookie and the Location header between calls through fields, and the After method destroys any
 * service a test started.
 */
package com.norritec.act_http_ftp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/** The HTTP server through the real HttpFileService and FileServerHandler, with a client on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<HttpFileService> service;
    private File share;
    private int port;
    /**
     * Set by each req call: location holds the last Location header (null when absent), and cookie
     * holds the name=value part of the last Set-Cookie, which later requests send back.
     */
    private String location, cookie;

    private void start(boolean upload, boolean delete, boolean login) throws Exception {
        // Binds port 0 so the system picks a free port, then closes the socket so the service can
        // bind that number.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        // commit, rather than apply, writes the values before returning, ahead of the service
        // start below.
        app.getSharedPreferences("pref", 0).edit().putInt("http_port", port).putBoolean("bSupportUpload", upload)
                .putBoolean("bSupportDelete", delete).putBoolean("bEnableUserlogin", login)
                .putString("strUsername", "ann").putString("strPassword", "pw").commit();
        // Creates the log table that logsEveryRequest later queries for one row per request.
        new DatabaseHelper(app).getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS httplog (id INTEGER PRIMARY KEY AUTOINCREMENT, datestamp INTEGER, ip TEXT , session TEXT, message TEXT )");
        share = new File(app.getFilesDir(), "share");
        // Layout: a.txt (hello) at the root and sub/b.txt (bee), which the listing and download
        // assertions look for.
        new File(share, "sub").mkdirs();
        Files.write(new File(share, "a.txt").toPath(), "hello".getBytes());
        Files.write(new File(share, "sub/b.txt").toPath(), "bee".getBytes());
        // The start_server action with startId 1 brings up the server on the port chosen above.
        service = Robolectric.buildService(HttpFileService.class, new Intent().setAction("start_server")).create().startCommand(0, 1);
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
    }

    /** Sends a request and returns "code body"; keeps Location and Set-Cookie. */
    private String req(String method, String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // Redirects are not followed, so 303 answers and their Location can be asserted.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        int code = c.getResponseCode();
        location = c.getHeaderField("Location");
        // Keeps only the part before the first semicolon, so session=abc; Path=/ becomes
        // session=abc; without a Set-Cookie the previous cookie stays.
        if (c.getHeaderField("Set-Cookie") != null) cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        // HttpURLConnection throws from getInputStream for error codes, so codes of 400 and above
        // read the error stream, which may be null.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        // Successful non-folder paths get their content type in front, so /a.txt yields 200
        // text/plain hello; paths ending in / return only the body.
        if (code == 200 && !path.endsWith("/")) text = c.getContentType() + " " + text;
        return code + " " + text;
    }

    private String upload() throws Exception {
        // One multipart part named file, with filename up.txt and body uploaded, posted to /sub/
        // so the file lands in that folder.
        return req("POST", "/sub/", "multipart/form-data; boundary=XyZ", "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"up.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nuploaded\r\n--XyZ--\r\n");
    }

    @Test
    public void listsAndDownloads() throws Exception {
        start(false, false, false);
        String root = req("GET", "/", null, null);
        // Links are absolute from the share root: files as /a.txt, folders with a trailing slash.
        assertTrue(root, root.startsWith("200 ") && root.contains("href=\"/a.txt\"") && root.contains("href=\"/sub/\""));
        String sub = req("GET", "/sub/", null, null);
        // A subfolder listing starts with a .. link back to /.
        assertTrue(sub, sub.contains("href=\"/\">..") && sub.contains("href=\"/sub/b.txt\""));
        assertEquals("200 text/plain hello", req("GET", "/a.txt", null, null));
        assertTrue(req("GET", "/nothing.txt", null, null).startsWith("404 "));
    }

    @Test
    public void uploadsIntoTheFolderShown() throws Exception {
        start(true, false, false);
        assertTrue(req("GET", "/sub/", null, null).contains("multipart/form-data"));
        // After an upload the server answers 303 and points back to the folder the file was posted
        // to.
        assertTrue(upload().startsWith("303 "));
        assertEquals("/sub/", location);
        assertEquals("uploaded", new String(Files.readAllBytes(new File(share, "sub/up.txt").toPath())));
    }

    @Test
    public void deletesFilesAndFolders() throws Exception {
        start(false, true, false);
        assertTrue(req("GET", "/", null, null).contains("value=\"delete\""));
        // Deleting is a form post of action=delete to the item's own path; for /sub/ the redirect
        // goes to its parent / and the folder is removed with its content.
        assertTrue(req("POST", "/sub/", "application/x-www-form-urlencoded", "action=delete").startsWith("303 "));
        assertEquals("/", location);
        assertFalse(new File(share, "sub").exists());
    }

    @Test
    public void refusesUploadAndDeleteWhileOff() throws Exception {
        start(false, false, false);
        String root = req("GET", "/", null, null);
        // With both switches off the page offers neither the upload form nor delete buttons, and
        // the requests below get 403 while the files stay as they were.
        assertFalse(root, root.contains("multipart/form-data") || root.contains("value=\"delete\""));
        assertTrue(upload().startsWith("403 "));
        assertFalse(new File(share, "sub/up.txt").exists());
        assertTrue(req("POST", "/a.txt", "application/x-www-form-urlencoded", "action=delete").startsWith("403 "));
        assertTrue(new File(share, "a.txt").exists());
    }

    @Test
    public void loginOpensASession() throws Exception {
        start(false, false, true);
        // A made-up cookie must not pass as a session; the 401 answer carries the login form
        // instead of the file.
        cookie = "session=forged";
        String form = req("GET", "/a.txt", null, null);
        assertTrue(form, form.startsWith("401 ") && form.contains("name=\"password\"") && !form.contains("hello"));
        String url = "application/x-www-form-urlencoded";
        String wrong = req("POST", "/a.txt", url, "username=ann&password=nope");
        // A wrong password gets 401 with a message and no new cookie, so the forged value is still
        // the one held.
        assertTrue(wrong, wrong.startsWith("401 ") && wrong.contains("Wrong username or password.") && cookie.equals("session=forged"));
        // The right login redirects with 303 and replaces the cookie, and the next GET, sending
        // it, receives the file.
        assertTrue(req("POST", "/a.txt", url, "username=ann&password=pw").startsWith("303 "));
        assertNotEquals("session=forged", cookie);
        assertEquals("200 text/plain hello", req("GET", "/a.txt", null, null));
    }

    @Test
    public void busyPortLeavesAServiceThatStillStops() throws Exception {
        // Holding this socket keeps the port busy while the service starts, so its server field
        // stays null; the stop_server intent must still run without error.
        try (ServerSocket busy = new ServerSocket(0)) {
            app.getSharedPreferences("pref", 0).edit().putInt("http_port", busy.getLocalPort()).commit();
            service = Robolectric.buildService(HttpFileService.class, new Intent().setAction("start_server")).create().startCommand(0, 1);
            assertNull(service.get().server);
            service.withIntent(new Intent().setAction("stop_server")).startCommand(0, 2);
        }
    }

    @Test
    public void logsEveryRequest() throws Exception {
        start(false, false, false);
        List<ServerLog> logs = new ArrayList<>();
        // Values reach the observer on the main looper, hence the idle below; the last two entries
        // are the two requests in order, with download or list plus the path as message.
        HttpFileService.serverLog.observeForever(logs::add);
        req("GET", "/a.txt", null, null);
        req("GET", "/sub/", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("download /a.txt", logs.get(logs.size() - 2).message);
        assertEquals("list /sub/", logs.get(logs.size() - 1).message);
        assertEquals("127.0.0.1", logs.get(logs.size() - 1).client);
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        // Ordered by id, the last row is the newest request, stored with the client address and
        // message.
        try (Cursor c = db.rawQuery("SELECT ip, message FROM httplog ORDER BY id", null)) {
            assertTrue(c.moveToLast());
            assertEquals("127.0.0.1 list /sub/", c.getString(0) + " " + c.getString(1));
        }
    }
}
