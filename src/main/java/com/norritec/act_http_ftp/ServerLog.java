package com.norritec.act_http_ftp;

/**
 * One request to the server: when (ms since the epoch), from which client address, and what was
 * done.
 */
public final class ServerLog {
    public final long date;
    public final String client;
    public final String message;

    public ServerLog(long date, String client, String message) {
        this.date = date;
        this.client = client;
        this.message = message;
    }
}
