package app.core;

/**
 * Shows the decorations (header, divider, floating button) of the attached screen.
 */
public final class ScreenDecorationsManager {

    public FeedItemBase screen;

    public void attach(FeedItemBase screen) {
        // Replaces the screen attached before. Nothing else is updated here.
        this.screen = screen;
    }
}
