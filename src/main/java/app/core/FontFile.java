package app.core;

import androidx.core.provider.FontsContractCompat;

/**
 * A font file that a provider answered with, and its result code (0 when it can be read).
 */
public final class FontFile {

    public final FontsContractCompat.FontInfo info;
    public final int resultCode;

    public FontFile(FontsContractCompat.FontInfo info) {
        this.info = info;
        // Read once at construction. Later reads of resultCode don't go back to the FontInfo.
        this.resultCode = info.getResultCode();
    }
}
