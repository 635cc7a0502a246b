package app.core;

import androidx.core.provider.FontRequest;

/**
 * A font asked of a font provider: androidx's FontRequest.
 */
public final class FontDescriptor {

    /**
     * Its identifier, joined with the style, keys FontProviders' shared loads.
     */
    public final FontRequest request;

    public FontDescriptor(FontRequest request) {
        this.request = request;
    }
}
