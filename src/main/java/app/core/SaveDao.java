package app.core;

/**
 * A DAO of the launcher database that no caller queries yet.
 */
public interface SaveDao {
}
