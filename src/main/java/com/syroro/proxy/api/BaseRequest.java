/*
 * Carries the fields sent with each POST body, with each JSON key given by its SerializedName.
 * ApiClient.post serializes the object with Gson, whose default leaves out null fields, so a
 * string field appears only once something sets it. ts, is_rooted and is_vpn_used are primitives
 * and always appear. post itself sets ts, pkg, cv, lang and, when a user is signed in, uid and
 * token; every other field is left to the caller. Gson serializes the runtime class, so a
 * subclass's own fields go into the same JSON object.
 */
package com.syroro.proxy.api;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {
    /**
     * Milliseconds since the epoch, written by post just before sending; it is 0 if the object is
     * serialized without going through post.
     */
    @SerializedName("ts")
    private long timestamp;
    @SerializedName("did")
    private String deviceId = null;
    @SerializedName("cnl")
    private String channel = null;
    @SerializedName("gaid")
    private String gaid = null;
    @SerializedName("pcnl")
    private String parentChannel = null;
    @SerializedName("utm_source")
    private String utmSource = null;
    @SerializedName("utm_content")
    private String utmContent = null;
    @SerializedName("utm_medium")
    private String utmMedium = null;
    @SerializedName("utm_campaign")
    private String utmCampaign = null;
    @SerializedName("utm_creative_id")
    private String utmCreativeId = null;
    @SerializedName("utm_country")
    private String utmCountry = null;
    @SerializedName("mcc")
    private String mcc = null;
    @SerializedName("mnc")
    private String mnc = null;
    @SerializedName("pkg")
    private String packageName = null;
    @SerializedName("lang")
    private String language = null;
    @SerializedName("cv")
    private String clientVersion = null;
    /**
     * Together with token, filled from the signed-in user; both stay null and are omitted when no
     * user is signed in.
     */
    @SerializedName("uid")
    private String userId = null;
    @SerializedName("token")
    private String token = null;
    /**
     * Both flags default to false and, being primitives, are sent as false when never set, so the
     * JSON cannot tell an unset flag from false.
     */
    @SerializedName("is_rooted")
    private boolean rooted = false;
    @SerializedName("is_vpn_used")
    private boolean vpnUsed = false;

    /**
     * post overwrites this with the default locale's language code, such as "en". Like every
     * accessor here, it stores the value without checking it.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setParentChannel(String parentChannel) {
        this.parentChannel = parentChannel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Any value set here is replaced by post, which stamps the current time.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmCountry(String utmCountry) {
        this.utmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        this.utmCreativeId = utmCreativeId;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getChannel() {
        return channel;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGaid() {
        return gaid;
    }

    public String getLanguage() {
        return language;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getParentChannel() {
        return parentChannel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public String getUtmCountry() {
        return utmCountry;
    }

    public String getUtmCreativeId() {
        return utmCreativeId;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public boolean isRooted() {
        return rooted;
    }

    public boolean isVpnUsed() {
        return vpnUsed;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * post overwrites this with BuildInfo.VERSION_NAME, so a value set earlier never reaches the
     * server through post.
     */
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setVpnUsed(boolean vpnUsed) {
        this.vpnUsed = vpnUsed;
    }
}
