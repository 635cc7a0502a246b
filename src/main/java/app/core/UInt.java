package app.core;

/**
 * An unsigned 32-bit int, as Kotlin's UInt: data holds its bits as a plain int.
 */
public final class UInt {
    /**
     * Values above Int.MAX_VALUE read as negative here, e.g. 0xFFFFFFFF is -1.
     */
    public final int data;

    public UInt(int data) {
        this.data = data;
    }
}
