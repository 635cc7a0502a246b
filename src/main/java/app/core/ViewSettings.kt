package app.core

/**
 * How the launcher's views answer gestures.
 */
class ViewSettings
