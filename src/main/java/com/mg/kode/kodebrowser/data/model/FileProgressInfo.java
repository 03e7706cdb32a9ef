package com.mg.kode.kodebrowser.data.model;

/**
 * One transfer's state at the moment it was taken; error is set only when the transfer failed.
 */
public class FileProgressInfo {
    private final FileStatus fileStatus;
    private final long downloaded;
    private final long bytesTotal;
    private final long lastKnownSpeed;
    private final String error;

    public FileProgressInfo(FileStatus fileStatus, long downloaded, long bytesTotal, long lastKnownSpeed, String error) {
        this.fileStatus = fileStatus;
        this.downloaded = downloaded;
        this.bytesTotal = bytesTotal;
        this.lastKnownSpeed = lastKnownSpeed;
        this.error = error;
    }

    public FileStatus getFileStatus() {
        return fileStatus;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getLastKnownSpeed() {
        return lastKnownSpeed;
    }

    public String getError() {
        return error;
    }
}
