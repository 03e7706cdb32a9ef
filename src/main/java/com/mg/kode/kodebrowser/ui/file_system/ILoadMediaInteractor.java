package com.mg.kode.kodebrowser.ui.file_system;

/**
 * Loads the finished media files.
 */
public interface ILoadMediaInteractor {
}
