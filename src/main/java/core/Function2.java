package core;

/**
 * A function of two arguments, as Kotlin's Function2: one of the tm9ohsrg4nt4M1 that dialogs take.
 */
public interface Function2<P1, P2, R> extends app.core.tm9ohsrg4nt4M1<P1, P2, R> {
}
