// Stand-in for an obfuscated class of the Lorlevik ad SDK (outside code, not served by any registry), under
// the name its caller uses: the response to one log-event request. b() is the request, whose d() is its URL.
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.net.URL;

public class t1_2 {
    final int statusCode;
    private final Request request;

    public t1_2(int statusCode, Request request) {
        this.statusCode = statusCode;
        this.request = request;
    }

    public Request b() {
        return request;
    }

    public static class Request {
        private final URL url;

        public Request(URL url) {
            this.url = url;
        }

        public URL d() {
            return url;
        }
    }
}
