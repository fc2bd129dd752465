// Stand-in for the Lorlevik ad SDK's VastMediaFile (outside code, not served by any registry).
package jp.lorlevik.fluctsdk.shared.vast.models;

public class VastMediaFile {
    public final String uri;

    public VastMediaFile(String uri) {
        this.uri = uri;
    }
}
