/*
 * Holds one time-zone period, with its name, local start and end bounds, day range, daylight flag,
 * raw offset and zone. It compares by value using a subset of these fields.
 */
package app.core;

import java.util.TimeZone;

public class ZoneTransition {
    public final boolean dstEnabled;
    public final int endDay;
    public final long endLocalMillis;
    public final int length;
    public final String name;
    public final int rawOffset;
    public final int startDay;
    public final long startLocalMillis;
    public final long startMillis;
    public final TimeZone zone;

    public ZoneTransition(long startMillis, String name, long startLocalMillis, long endLocalMillis, int startDay, int endDay, boolean dstEnabled, int rawOffset, TimeZone zone) {
        this.startMillis = startMillis;
        this.name = name;
        this.startDay = startDay;
        this.endDay = endDay;
        this.dstEnabled = dstEnabled;
        this.rawOffset = rawOffset;
        this.zone = zone;
        // With dstEnabled, the stored bound is the given time minus the zone's offset at that
        // instant. For example, a zone at +1 hour turns 3,600,000 into 0; without the flag the
        // value is kept as given.
        this.startLocalMillis = dstEnabled ? startLocalMillis - zone.getOffset(startLocalMillis) : startLocalMillis;
        this.endLocalMillis = dstEnabled ? endLocalMillis - zone.getOffset(endLocalMillis) : endLocalMillis;
        // The day count from startDay to endDay; equal days give 0.
        this.length = endDay - startDay;
    }

    @Override
    public boolean equals(Object obj) {
        // startMillis, startDay, endDay and length take no part in equality.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneTransition)) {
            return false;
        }
        ZoneTransition other = (ZoneTransition) obj;
        if (!ObjectsUtils.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.startLocalMillis != other.startLocalMillis) {
            return false;
        }
        if (this.endLocalMillis != other.endLocalMillis) {
            return false;
        }
        if (this.dstEnabled != other.dstEnabled) {
            return false;
        }
        if (this.rawOffset != other.rawOffset) {
            return false;
        }
        // Zones are matched with hasSameRules, so two TimeZone objects with different IDs but the
        // same rules count as equal.
        return this.zone.hasSameRules(other.zone);
    }

    @Override
    public int hashCode() {
        // Hashes only the name, both local bounds and dstEnabled, all of which equals also
        // compares, so equal objects hash alike. The numbers 1231 and 1237 are Boolean's hash
        // values for true and false.
        int hashCode = this.name.hashCode() * 31;
        long j = this.startLocalMillis;
        long j2 = this.endLocalMillis;
        return ((((hashCode + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + (this.dstEnabled ? 1231 : 1237);
    }
}
