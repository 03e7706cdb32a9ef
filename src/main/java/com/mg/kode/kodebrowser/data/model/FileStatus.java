package com.mg.kode.kodebrowser.data.model;

public enum FileStatus {
    PENDING,
    IN_PROGRESS,
    PAUSED,
    COMPLETED,
    FAILED
}
