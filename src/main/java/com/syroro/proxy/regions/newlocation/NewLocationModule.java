/*
 * Declares an empty class with no fields or methods.
 */
package com.syroro.proxy.regions.newlocation;

public class NewLocationModule {
}
