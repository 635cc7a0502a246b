// Stand-in for Google Analytics' measurement service: told a yes-or-no answer.
package app.core;

public interface EventListener {
    void onResult(Boolean result, boolean delivered);
}
