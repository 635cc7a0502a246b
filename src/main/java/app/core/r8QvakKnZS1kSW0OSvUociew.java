package app.core;

/**
 * A function of four arguments and a result: Function5 under another name.
 */
public interface r8QvakKnZS1kSW0OSvUociew<P1, P2, P3, P4, R> extends Function5<P1, P2, P3, P4, R> {
}
