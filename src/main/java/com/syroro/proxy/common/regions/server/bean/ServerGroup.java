/*
 * Describes one server group as parsed by Gson, with Parcelable support so it can pass between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: four strings, the server list, then the score. toString renders every field, including
 * each Profile in the list.
 */
package com.syroro.proxy.common.regions.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.shadowsocks.database.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerGroup implements Parcelable {

    @SerializedName("iso_code") public String isoCode;

    @SerializedName("group_id") public String groupId;

    @SerializedName("country") public String country;

    @SerializedName("desc") public String desc;

    @SerializedName("servers") public ArrayList<Profile> servers;

    @Expose public long score;

    @Override public String toString() {
        return "ServerGroup{"
                + "isoCode='"
                + isoCode
                + '\''
                + ", groupId='"
                + groupId
                + '\''
                + ", country='"
                + country
                + '\''
                + ", desc='"
                + desc
                + '\''
                + ", servers="
                + servers
                + ", score="
                + score
                + '}';
    }

    /**
     * Android uses CREATOR to rebuild groups and arrays of groups from a Parcel.
     */
    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel in) {
            return new ServerGroup(in);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * A no-argument constructor lets Gson and callers create an empty group and fill its fields.
     */
    public ServerGroup() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeString(groupId);
        dest.writeString(country);
        dest.writeString(desc);
        // writeTypedList writes a count and then each Profile. A null list is written as -1 and
        // read back as null by createTypedArrayList, so null survives the round trip.
        dest.writeTypedList(servers);
        dest.writeLong(score);
    }

    /**
     * Reads in exactly the write order; moving a line on either side shifts every later value.
     */
    protected ServerGroup(Parcel in) {
        isoCode = in.readString();
        groupId = in.readString();
        country = in.readString();
        desc = in.readString();
        servers = in.createTypedArrayList(Profile.CREATOR);
        score   = in.readLong();
    }
}
