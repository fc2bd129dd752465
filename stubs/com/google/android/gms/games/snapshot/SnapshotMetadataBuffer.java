// Stand-in for Play Games Services v2's SnapshotMetadataBuffer (outside code, not served by any registry).
package com.google.android.gms.games.snapshot;

import java.util.Iterator;
import java.util.List;

public class SnapshotMetadataBuffer implements Iterable<SnapshotMetadata> {
    private final List<SnapshotMetadata> metadata;

    public SnapshotMetadataBuffer(List<SnapshotMetadata> metadata) {
        this.metadata = metadata;
    }

    @Override
    public Iterator<SnapshotMetadata> iterator() {
        return metadata.iterator();
    }

    /** Empties the buffer; its entries are no longer to be read. */
    public void release() {
        metadata.clear();
    }
}
