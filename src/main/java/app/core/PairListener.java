/*
 * Defines a callback receiving a DynamicView with its ViewScript, and exposes a shared
 * AddressFormatKt constant.
 */
package app.core;

public interface PairListener {

    AddressFormatKt DEFAULT = new AddressFormatKt();

    void onChanged(DynamicView dynamicView, ViewScript script);
}
