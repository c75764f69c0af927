// Stand-in for the shadowsocks VPN core (not served): a server profile, read by Gson from the server list.
package com.github.shadowsocks.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server: JSON keys id, name, host, remotePort. Ordered by host, then port. The per-app
 * settings: proxyApps turns them on; then the apps in individual (package names, one per line)
 * are left out of the VPN with bypass, else they are the only ones in it.
 */
public class Profile implements Parcelable, Comparable<Profile> {
    /**
     * Only these fields; shadowsocks' Profile also holds the method, password, plugin and traffic
     * totals, among others.
     */
    public long id;
    public String name;
    public String host = "";
    public int remotePort;
    public boolean proxyApps;
    public boolean bypass;
    public String individual = "";

    public Profile() {
    }

    protected Profile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        host = in.readString();
        remotePort = in.readInt();
        proxyApps = in.readInt() != 0;
        bypass = in.readInt() != 0;
        individual = in.readString();
    }

    public String getHost() {
        return host;
    }

    /** host:port, with an IPv6 host in brackets. */
    public String getFormattedAddress() {
        return (host != null && host.contains(":") ? "[" + host + "]" : host) + ":" + remotePort;
    }

    @Override
    public int compareTo(Profile other) {
        int byHost = String.valueOf(host).compareTo(String.valueOf(other.host));
        return byHost != 0 ? byHost : Integer.compare(remotePort, other.remotePort);
    }

    @Override
    public String toString() {
        return "Profile{" + name + ", " + getFormattedAddress() + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(host);
        dest.writeInt(remotePort);
        dest.writeInt(proxyApps ? 1 : 0);
        dest.writeInt(bypass ? 1 : 0);
        dest.writeString(individual);
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
