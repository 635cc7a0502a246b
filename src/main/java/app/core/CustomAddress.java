/*
 * Pairs a LocationEvent with an optional Android Address and formats the coordinates as degrees
 * with hemisphere letters. equals and hashCode both use the two fields, so instances behave as
 * value keys; hashCode tolerates a null address but calls coordinates.hashCode directly.
 */
package app.core;

import android.location.Address;

import java.text.DecimalFormat;

public final class CustomAddress {
    public final LocationEvent coordinates;
    public final Address address;

    /**
     * Signs become hemisphere letters and absolute values are rounded to two decimals, so latitude
     * -33.867 and longitude 151.207 give "33.87°S 151.21°E"; exactly 0 counts as N or E.
     */
    public final String formatCoordinates() {
        float lat = this.coordinates.latitude;
        float lng = this.coordinates.longitude;
        String latDirection = lat >= 0.0f ? "N" : "S";
        String lngDirection = lng >= 0.0f ? "E" : "W";
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(Math.abs(lat)) + "°" + latDirection + ' ' + decimalFormat.format(Math.abs(lng)) + "°" + lngDirection;
    }

    public CustomAddress(LocationEvent location, Address address) {
        this.coordinates = location;
        this.address = address;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CustomAddress) {
            CustomAddress customAddress = (CustomAddress) other;
            if (!ObjectsUtils.areEqual(this.coordinates, customAddress.coordinates)) {
                return false;
            }
            if (!ObjectsUtils.areEqual(this.address, customAddress.address)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // coordinates must be non-null here, while a null address contributes 0.
        int result = this.coordinates.hashCode();
        return (result * 31) + (this.address == null ? 0 : this.address.hashCode());
    }

    @Override
    public final String toString() {
        return "CustomAddress(coordinates=" + this.coordinates + ", address=" + this.address + ')';
    }
}
