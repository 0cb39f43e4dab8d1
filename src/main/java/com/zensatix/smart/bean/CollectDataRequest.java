/*
 * Stores the four strings exactly as given, with no checks and no getters. The data field carries
 * the upload already turned into text, so this object never holds the CollectData itself.
 */
package com.zensatix.smart.bean;

/**
 * Body of the usage upload: the CollectData as JSON text, its type, source and version.
 */
public class CollectDataRequest {
    private String data;
    private String type;
    private String source;
    private String version;

    public CollectDataRequest(String data, String type, String source, String version) {
        this.data = data;
        this.type = type;
        this.source = source;
        this.version = version;
    }
}
