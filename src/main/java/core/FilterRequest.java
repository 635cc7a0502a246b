package core;

/**
 * What a notification search filters by.
 */
public interface FilterRequest {
}
