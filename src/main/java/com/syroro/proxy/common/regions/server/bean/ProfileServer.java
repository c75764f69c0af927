/*
 * Gson-mapped record pairing a group id and ISO code with its list of shadowsocks Profile servers;
 * Java serialization of it also needs every Profile to be serializable.
 */
package com.syroro.proxy.common.regions.server.bean;

import com.github.shadowsocks.database.Profile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileServer implements Serializable {

    @SerializedName("group_id")
    public String groupId;

    @SerializedName("iso_code")
    public String isoCode;

    @SerializedName("servers")
    public List<Profile> servers;
}
