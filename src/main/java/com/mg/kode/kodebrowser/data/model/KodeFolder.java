package com.mg.kode.kodebrowser.data.model;

/**
 * A folder of the files screen.
 */
public class KodeFolder {
    /**
     * Both fields are final, so a folder never changes after construction.
     */
    private final long id;
    private final String name;

    public KodeFolder(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
