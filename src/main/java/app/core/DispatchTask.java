/*
 * A Runnable that, when run, hands the shared ResponseHolder response and Outcome value to the
 * listener's handle method.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final BaseListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        Response response = ResponseHolder.response;
        Outcome value = Outcome.value;
        ((Listener) listener).handle(response, value);
    }

    public DispatchTask(Listener listener) {
        this.listener = listener;
    }
}
