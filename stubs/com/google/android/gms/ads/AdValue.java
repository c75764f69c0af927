// Stand-in for AdMob (not served): the value of a paid ad event (the stand-in earns nothing, so it sends none).
package com.google.android.gms.ads;

/**
 * Value in micros of the currency.
 */
public final class AdValue {
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
