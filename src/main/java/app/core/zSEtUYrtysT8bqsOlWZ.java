package app.core;

/**
 * A function of three arguments, as Kotlin's Function3, whose implementations write
 * qYYhmaSAx4LaXxYwZ.
 */
public interface zSEtUYrtysT8bqsOlWZ extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    Object qYYhmaSAx4LaXxYwZ(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return qYYhmaSAx4LaXxYwZ(p1, p2, p3);
    }
}
