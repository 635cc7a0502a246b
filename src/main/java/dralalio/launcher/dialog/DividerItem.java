package dralalio.launcher.dialog;

/**
 * A divider of the given type between a sheet's items.
 */
public final class DividerItem {

    public final int type;

    /**
     * The marker is taken and dropped; only the type is kept.
     */
    public DividerItem(int type, Object marker) {
        this.type = type;
    }
}
