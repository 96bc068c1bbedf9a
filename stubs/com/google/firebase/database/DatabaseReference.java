// Small stand-in for Firebase Realtime Database (firebase-database), which is not served here: what is
// written is kept in memory for the life of the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Stores the value under this path at once; the task completes in a later main looper turn, as a
     * store's answer would.
     */
    public Task<Void> setValue(Object value) {
        // Only this exact key is replaced, so values stored under child or parent paths stay, and
        // read returns a path's own value without its children; the real database overwrites the
        // whole subtree.
        database.values.put(path, value);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }

    /**
     * Reads this path: the stored value, or for a parent path a map of its children (nested the same
     * way), or null when nothing is stored under it. The task is already complete.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(read(path)));
    }

    private Object read(String readPath) {
        if (database.values.containsKey(readPath)) {
            return database.values.get(readPath);
        }
        String prefix = readPath.isEmpty() ? "" : readPath + "/";
        Map<String, Object> children = null;
        for (String key : database.values.keySet()) {
            if (key.startsWith(prefix)) {
                String child = key.substring(prefix.length()).split("/")[0];
                if (children == null) {
                    children = new TreeMap<>();
                }
                children.put(child, read(prefix + child));
            }
        }
        return children;
    }
}
