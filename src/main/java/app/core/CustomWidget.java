package app.core;

/**
 * A widget that the user made, with its title.
 */
public class CustomWidget {
    public final CharSequence title;

    public CustomWidget(CharSequence title) {
        this.title = title;
    }
}
