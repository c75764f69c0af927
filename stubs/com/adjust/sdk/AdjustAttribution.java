// Stand-in for the Adjust SDK (not served): the attribution of an install.
package com.adjust.sdk;

/**
 * Where the install came from.
 */
public class AdjustAttribution {
    /**
     * No equals here, unlike Adjust's class, so attributions compare only by identity.
     */
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
}
