package app.core;

/**
 * Which screen the home activity shows, and the way to and from its search.
 */
public interface HomeNavigator {

    /**
     * The screen the home activity shows; search opens and closes over it.
     */
    Screen getCurrentScreen();

    void openSearch();

    void closeSearch();
}
