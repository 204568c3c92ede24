package org.xutils;

/**
 * Stand-in for xUtils3's org.xutils.x (not served by the registry): the entry point that hands
 * out the HTTP manager. No global init is needed.
 */
public final class x {
    private static final HttpManager httpManager = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return httpManager;
    }
}
