package app.core;

/**
 * The session's model of the user profiles, resolved from the container.
 */
public interface SessionModel {

    /**
     * The user that the launcher runs as.
     */
    default android.os.UserHandle getUser() {
        return android.os.Process.myUserHandle();
    }
}
