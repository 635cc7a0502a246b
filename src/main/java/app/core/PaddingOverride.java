package app.core;

/**
 * A home-screen item that takes its height off the favorites' top padding when the clock is
 * swapped with the widget.
 */
public class PaddingOverride {

    /**
     * Its height in pixels, or null while it is not known.
     */
    public Integer maxHeight;
}
