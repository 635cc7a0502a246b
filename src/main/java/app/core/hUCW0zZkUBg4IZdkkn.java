package app.core;

/**
 * The name under which Database extends LocalDatabase (Room's RoomDatabase).
 */
public abstract class hUCW0zZkUBg4IZdkkn extends LocalDatabase {
}
