package dralalio.launcher.dialog;

/**
 * An identifier that an ItemSheet hands out: its type and its number in the sheet, from 0.
 */
public final class ItemIdentifier {

    public final int type;
    public final int id;

    /**
     * The marker is taken and not stored.
     */
    public ItemIdentifier(int type, int id, Object marker) {
        this.type = type;
        this.id = id;
    }
}
