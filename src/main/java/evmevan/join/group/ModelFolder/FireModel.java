package evmevan.join.group.ModelFolder;

import com.google.firebase.database.DataSnapshot;

/**
 * One database entry: its key as the name, with the snapshot that holds its value.
 */
public class FireModel {

    String name;
    DataSnapshot snapshot;

    /**
     * The snapshot may be null, as the adapter test builds entries from names alone.
     */
    public FireModel(String name, DataSnapshot snapshot) {
        this.name = name;
        this.snapshot = snapshot;
    }

    public String getName() {
        return name;
    }

    public DataSnapshot getSnapshot() {
        return snapshot;
    }
}
