package com.mg.kode.kodebrowser.data.model;

/**
 * A downloaded or downloading file as the database keeps it; sizes are in bytes.
 */
public class KodeFile {
    private long id;
    private long folderId;
    private String name;
    private String url;
    private String filePath;
    private String mimeType;
    private long sizeReady;
    private long length;
    private long speed;
    private long duration;
    private boolean inProgress;
    private boolean downloaded;
    private boolean pending;
    private String error;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSizeReady() {
        return sizeReady;
    }

    public void setSizeReady(long sizeReady) {
        this.sizeReady = sizeReady;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Percent of the file on disk; 0 while the length is unknown.
     */
    public int getProgress() {
        return length > 0 ? (int) (sizeReady * 100 / length) : 0;
    }
}
