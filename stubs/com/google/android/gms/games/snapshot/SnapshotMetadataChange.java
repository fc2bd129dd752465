// Stand-in for Play Games Services v2's SnapshotMetadataChange (outside code, not served by any registry).
// Nothing reads a snapshot's description back here, so the change keeps nothing.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private SnapshotMetadataChange() {
    }

    public static final class Builder {
        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
