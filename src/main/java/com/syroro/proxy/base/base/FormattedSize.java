/*
 * Keeps a byte count's two display strings without changing them; the caller does the formatting,
 * and this class only stores and joins the parts.
 */
package com.syroro.proxy.base.base;

/**
 * A byte count made readable: a number and its unit, for example "1.5" and "MB".
 */
public class FormattedSize {
    private final String number;
    private final String unit;

    public FormattedSize(String number, String unit) {
        this.number = number;
        this.unit = unit;
    }

    /**
     * Number and unit with no space between them, for example "1.5MB".
     */
    public String getText() {
        return number + unit;
    }
}
