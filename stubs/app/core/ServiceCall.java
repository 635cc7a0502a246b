// Stand-in for Play asset delivery: a call to its service, run once, with the callback it answers.
package app.core;

public abstract class ServiceCall implements Runnable {
    public final Callback callback;

    public ServiceCall(Callback callback) {
        this.callback = callback;
    }
}
