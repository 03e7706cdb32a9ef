package com.mg.kode.kodebrowser.data;

import javax.inject.Inject;

public class DefaultHistoriesRepository implements HistoriesRepository {
    @Inject
    public DefaultHistoriesRepository() {
    }
}
