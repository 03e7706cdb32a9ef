package com.mg.kode.kodebrowser.data.model;

/**
 * A search engine the browser can query; stored as Gson JSON in the settings.
 */
public class SearchEngine {
    /**
     * Gson uses these field names as the JSON keys, so renaming one breaks engines already stored
     * in the settings.
     */
    private String name;
    private String url;

    public SearchEngine(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
