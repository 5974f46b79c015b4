package com.norritec.act_http_ftp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's login sessions: a map of session id to client address, kept as JSON in the "pref"
 * preferences under "session_map" (the server screen empties it when it opens).
 */
public final class SessionManager {
    public final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    private Map<String, String> load() {
        Map<String, String> map = new Gson().fromJson(pref.getString("session_map", "{}"), new SessionManagerTypeToken(this).getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    /** Opens a session for the client and returns its id. */
    public synchronized String create(String client) {
        Map<String, String> map = load();
        String id = UUID.randomUUID().toString();
        map.put(id, client);
        pref.edit().putString("session_map", new Gson().toJson(map)).commit();
        return id;
    }

    public synchronized boolean isValid(String id) {
        return id != null && load().containsKey(id);
    }
}
