/*
 * Holds the top-level Gson shape of the server-list payload: a version number, the server groups,
 * and four string lists under special_* keys. Absent keys leave the lists null and version 0.
 * toString renders all fields, nesting each group's own toString.
 */
package com.syroro.proxy.common.regions.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerResponse {
    @SerializedName("version") public long version;

    @SerializedName("server_list") public List<ServerGroup> serverGroups;

    @SerializedName("special_mcc") public List<String> specialMcc;

    @SerializedName("special_region") public List<String> specialRegion;

    @SerializedName("special_language") public List<String> specialLanguage;

    /**
     * special_lang and special_language are separate JSON keys, each filling its own field.
     */
    @SerializedName("special_lang") public List<String> specialLang;

    @Override public String toString() {
        return "ServerResponse{"
                + "version="
                + version
                + ", serverGroups="
                + serverGroups
                + ", specialMcc="
                + specialMcc
                + ", specialRegion="
                + specialRegion
                + ", specialLanguage="
                + specialLanguage
                + ", specialLang="
                + specialLang
                + '}';
    }
}
