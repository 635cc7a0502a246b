package app.core;

/**
 * A suspend lambda of three arguments, the last its completion, as Kotlin's
 * kotlin.coroutines.jvm.internal.SuspendLambda; its invokeSuspend is fGzyAHZsYITKh4UMsukglxlTyrsAU.
 */
public abstract class tD6EByD0yyXG8 extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements ProjectContinuation<Object>, zSEtUYrtysT8bqsOlWZ {

    @SuppressWarnings("unchecked")
    public tD6EByD0yyXG8(int arity, Wp3jtTu1NPJ78ud0fKz5s1<?> completion) {
        super(arity, (kotlin.coroutines.Continuation<Object>) completion);
    }

    public abstract Object fGzyAHZsYITKh4UMsukglxlTyrsAU(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return fGzyAHZsYITKh4UMsukglxlTyrsAU(result);
    }

    // A caller's completion made by Kotlin or kotlinx.coroutines is wrapped, so that subclasses
    // may cast it to Wp3jtTu1NPJ78ud0fKz5s1.
    @Override
    public Object invoke(Object p1, Object p2, Object completion) {
        return qYYhmaSAx4LaXxYwZ(p1, p2, ProjectContinuation.of((kotlin.coroutines.Continuation<?>) completion));
    }
}
