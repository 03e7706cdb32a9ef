package com.mg.kode.kodebrowser.data;

/**
 * The browsing history's store.
 */
public interface HistoriesRepository {
}
