/*
 * Holds one region: an uppercase code, a display name and a numeric country code.
 */
package com.syroro.proxy.regions.newlocation.data;

import androidx.annotation.NonNull;

public class Region {
    private String code = null;
    private String name = null;
    private int countryCode = 0;

    public Region() { }

    public String getCode() {
        return this.code;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return this.name;
    }

    public void setCode(@NonNull String code) {
        // Codes are stored in uppercase, so "de" becomes "DE"; a null code throws here.
        this.code = code.toUpperCase();
    }

    public void setCountryCode(@NonNull int countryCode) {
        this.countryCode = countryCode;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     * Goes through the setters, so the code is uppercased here as well.
     */
    public Region(@NonNull String code, @NonNull String name, @NonNull int countryCode) {
        setCode(code);
        setName(name);
        setCountryCode(countryCode);
    }
}
