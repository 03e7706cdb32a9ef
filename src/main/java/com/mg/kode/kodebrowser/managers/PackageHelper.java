package com.mg.kode.kodebrowser.managers;

import javax.inject.Inject;

public class PackageHelper {
    /**
     * Takes nothing. AppComponent builds it with PackageHelper::new rather than through Dagger.
     */
    @Inject
    public PackageHelper() {
    }
}
