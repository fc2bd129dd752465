// Stand-in for Play Games Services v2's SnapshotsClient (outside code, not served by any registry).
// Snapshots are kept in memory by unique name; an opened snapshot is a copy until it is committed.
// With one copy per name there are never conflicts. Test seam: openSnapshots names the snapshots opened
// and not yet committed or discarded. Tests clear the static collections between runs.
package com.google.android.gms.games;

import android.os.Build;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SnapshotsClient {
    private static final Map<String, Snapshot> saved = new LinkedHashMap<>();
    public static final List<String> openSnapshots = new ArrayList<>();

    SnapshotsClient() {
    }

    /** Nothing is cached, so forceReload changes nothing. */
    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        return PlayGames.answer(() -> {
            List<SnapshotMetadata> all = new ArrayList<>();
            for (Snapshot snapshot : saved.values()) {
                all.add(snapshot.getMetadata());
            }
            return new AnnotatedData<>(new SnapshotMetadataBuffer(all));
        });
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        return PlayGames.answer(() -> {
            Snapshot snapshot = saved.get(fileName);
            if (snapshot == null) {
                if (!createIfNotFound) {
                    throw new FileNotFoundException("Snapshot " + fileName + " not found.");
                }
                snapshot = new Snapshot(new SnapshotMetadata(fileName, Build.MODEL, System.currentTimeMillis()), new byte[0]);
                saved.put(fileName, snapshot);
            }
            openSnapshots.add(fileName);
            return new DataOrConflict<>(new Snapshot(snapshot.getMetadata(), snapshot.getSnapshotContents().readFully()));
        });
    }

    /** The project's change sets only a description, which nothing reads back. */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        return PlayGames.answer(() -> {
            SnapshotMetadata metadata = new SnapshotMetadata(snapshot.getMetadata().getUniqueName(), Build.MODEL, System.currentTimeMillis());
            saved.put(metadata.getUniqueName(), new Snapshot(metadata, snapshot.getSnapshotContents().readFully()));
            openSnapshots.remove(metadata.getUniqueName());
            return metadata;
        });
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return PlayGames.answer(() -> {
            openSnapshots.remove(snapshot.getMetadata().getUniqueName());
            return null;
        });
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public abstract static class SnapshotConflict {
        public abstract Snapshot getSnapshot();
    }
}
