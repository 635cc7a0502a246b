package app.core;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class Base64IdGenerator {
    public static final byte versionMask = Byte.parseByte("01110000", 2);
    public static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        // A 17-byte buffer leaves one spare slot after the 16 UUID bytes, so the displaced first
        // byte can be kept.
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = bb.array();
        // Keep the original first byte in the spare last slot, then force its high nibble to 0111.
        bytes[16] = bytes[0];
        bytes[0] = (byte) ((bytes[0] & lowNibbleMask) | versionMask);
        // 17 bytes give 23 characters, cut to 22, dropping the last partial character.
        return new String(Base64.encode(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE), Charset.defaultCharset()).substring(0, 22);
    }
}
