package com.dorsatro.gameengine;

import android.os.AsyncTask;

import java.net.InetAddress;

/**
 * Resolves a host name to its address off the calling thread. The result is null when the name
 * can't be resolved.
 */
public class DnsLookupTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... hosts) {
        try {
            return InetAddress.getByName(hosts[0]).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
