package app.core;

/**
 * The re-query that ShortcutInitRoutine runs on a background dispatcher once the loader has
 * succeeded: it gives the shortcuts of every profile.
 */
public final class ShortcutLoadBlock extends CoroutineLambda implements BinaryFunction {
    public final ShortcutQuery query;

    public ShortcutLoadBlock(ShortcutQuery query, Completion<?> $completion) {
        // Arity 2: the scope and the completion.
        super(2, $completion);
        this.query = query;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A new block for each call, so each run starts from its initial state.
        return ((ShortcutLoadBlock) (Object) create(object, (Completion) object2)).invokeSuspend(EmptyResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // A null package reads the shortcuts of every package.
        return query.run(null);
    }

    @Override
    public final Completion<?> create(Object value, Completion<?> completion) {
        return (Completion<?>) (Object) new ShortcutLoadBlock(query, completion);
    }
}
