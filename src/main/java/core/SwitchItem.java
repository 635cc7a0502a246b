package core;

/**
 * A switch row of a settings sheet.
 */
public interface SwitchItem {
    void setChecked(boolean checked, long delayMillis);
}
