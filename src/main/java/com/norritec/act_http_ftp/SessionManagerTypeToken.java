/*
 * A named TypeToken subclass that captures Map<String, String> at runtime for Gson; it also stores
 * a SessionManager.
 */
package com.norritec.act_http_ftp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SessionManagerTypeToken extends TypeToken<Map<String, String>> {
    final SessionManager sessionManager;

    public SessionManagerTypeToken(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
