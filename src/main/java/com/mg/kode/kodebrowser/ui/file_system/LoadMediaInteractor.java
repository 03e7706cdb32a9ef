package com.mg.kode.kodebrowser.ui.file_system;

import android.content.Context;

import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.local.KodeDatabase;

public class LoadMediaInteractor implements ILoadMediaInteractor {
    private final Context context;
    private final KodeDatabase database;
    private final KodefileRepository repository;

    /**
     * Keeps the context, database and repository it is given; it holds no other state.
     */
    public LoadMediaInteractor(Context context, KodeDatabase database, KodefileRepository repository) {
        this.context = context;
        this.database = database;
        this.repository = repository;
    }
}
