package app.core;

/**
 * A section shown by its text, such as its first letter.
 */
public final class TextSection implements ScrollbarSection {

    public final String text;

    public TextSection(String text) {
        // The label that the scrollbar shows for this section.
        this.text = text;
    }
}
