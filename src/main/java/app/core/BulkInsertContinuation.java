/*
 * Runs as a coroutine body that bulk-inserts a list of widget entries into page storage under the
 * database's owner and key. invoke builds a fresh copy through create, bound to the given
 * completion, and then runs invokeSuspend. That step rejects duplicate entries before the insert
 * and reports an SQLException rather than letting it propagate.
 */
package app.core;

import android.database.SQLException;

import java.util.List;

public final class BulkInsertContinuation extends CoroutineLambda implements BinaryFunction {
    public final List<CustomWidget> entries;
    public final PageDao dao;
    public final PageDatabase database;
    @Override
    public final Object invoke(Object object, Object object2) {
        return ((BulkInsertContinuation) (Object) create((LaunchScope) object, (Completion) object2)).invokeSuspend(EmptyResult.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resumed result holds a failure, so no insert happens after a failed
        // resume.
        ResultKt.throwOnFailure(object);
        try {
            // every entry must be distinct
            if (CollectionOps.toSet(CollectionOps.toList(entries)).size() != entries.size()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            dao.storage.insertAll(database.owner, database.key, entries);
        } catch (SQLException e) {
            // Storage errors are reported and swallowed, and the coroutine still completes with
            // EmptyResult.
            ErrorHandler.report(e);
        }
        return EmptyResult.INSTANCE;
    }
    public BulkInsertContinuation(List<? extends CustomWidget> entries, PageDao dao, PageDatabase database, Completion<? super BulkInsertContinuation> completion) {
        // The 2 matches the two arguments invoke accepts.
        super(2, completion);
        this.entries = (List<CustomWidget>)entries;
        this.dao = dao;
        this.database = database;
    }
    @Override
    public final Completion<EmptyResult> create(Object value, Completion<?> completion) {
        return (Completion<EmptyResult>) (Completion) new BulkInsertContinuation(entries, dao, database, (Completion) completion);
    }
}
