/*
 * Process-wide singleton that tests connectivity by resolving a host name. It reports whether the
 * lookup returned an address through CommonFunction's network callback, when that callback is
 * enabled.
 */
package com.dorsatro.gameengine;

public class ConnectivityChecker {

    private static ConnectivityChecker s_instance;
    private boolean started = false;

    public static synchronized ConnectivityChecker getInstance() {
        if (s_instance == null) {
            s_instance = new ConnectivityChecker();
        }
        return s_instance;
    }

    public synchronized void start() {
        if (started)
            return;
        started = true;
    }

    public void checkConnection(String host) {
        String ip = null;
        try {
            // get() waits for the lookup to finish, so the caller blocks. Any exception leaves ip
            // null, which is reported as not connected.
            ip = new DnsLookupTask().execute(host).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean connected = (ip != null);
        if (CommonFunction.getInstance().getNetworkCallback()) {
            CommonFunction.onNetworkConnection(connected, host);
        }
    }

}
