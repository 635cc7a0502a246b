package app.core;

/**
 * A font provider's answer: its status (0 when it answered) and its font files.
 */
public final class FontFetchResult {

    public final int status;
    /**
     * Null when the provider returned no font list.
     */
    public final FontFile[] fonts;

    public FontFetchResult(int status, FontFile[] fonts) {
        this.status = status;
        this.fonts = fonts;
    }
}
