/*
 * Holds one raw, untyped Map in its public entries field, with no behaviour.
 */
package com.norritec.act_http_ftp;

import java.util.Map;

public final class ServerCache {
    public Map entries;
}
