package app.core;

/**
 * The label of an app.
 */
public final class AppLabel {
    public final CharSequence label;

    /**
     * Kept as a CharSequence, so any styling of the label stays.
     */
    public AppLabel(CharSequence label) {
        this.label = label;
    }

    public CharSequence getLabel() {
        return label;
    }
}
