// Stand-in for Play Games Services v2's SnapshotMetadata (outside code, not served by any registry).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String uniqueName;
    private final String deviceName;
    private final long lastModifiedTimestamp;

    public SnapshotMetadata(String uniqueName, String deviceName, long lastModifiedTimestamp) {
        this.uniqueName = uniqueName;
        this.deviceName = deviceName;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }
}
