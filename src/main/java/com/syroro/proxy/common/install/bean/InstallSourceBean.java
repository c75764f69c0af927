/*
 * Request body that extends BaseRequest and adds the Gson keys referrer, info_source, cpi_cost and
 * is_first_install. The first install flag is written as a JSON boolean.
 */
package com.syroro.proxy.common.install.bean;

import com.google.gson.annotations.SerializedName;
import com.syroro.proxy.api.BaseRequest;

public class InstallSourceBean extends BaseRequest {
    @SerializedName("referrer")
    public String referrer;
    @SerializedName("info_source")
    public String infoSource;
    @SerializedName("cpi_cost")
    public String cpiCost;
    @SerializedName("is_first_install")
    public boolean firstInstall;
}
