/*
 * Runs as a job completion handler for one select clause that waits on a job. When it fires, it
 * first tries to win the select; only then does it read the job's final state. A failed job
 * resumes the select with that failure; otherwise the unboxed result is handed to the clause
 * block, which is started with the select's completion as its continuation.
 */
package app.core;

public final class SelectStartContinuation<T, R> extends JobCompletionNode {
   public final SelectTarget<R> select;
   public final BinaryFunction<T, CoroutineContinuation<? super R>, Object> block;

   public SelectStartContinuation(SelectTarget select, SelectAwaitBlock block) {
      this.select = select;
      this.block = block;
   }

   @Override
   public final void resumeWithException(Throwable cause) {
      SelectTarget<R> select = this.select;
      // Only one clause may complete a select, so a losing clause does nothing here.
      if (select.trySelect()) {
         CoroutineJob job = this.getJob();
         BinaryFunction block = this.block;
         Object state = job.getState();
         if (state instanceof FailedState) {
            select.resumeSelectWithException(((FailedState) state).cause);
         } else {
            // The job state is unwrapped into the plain result value before it reaches the block.
            Object value = JobStates.unboxState(state);
            kotlin.coroutines.Continuation<R> completion = select.getCompletion();
            try {
               Dispatch.resumeCancellableWith(CoroutineStarts.intercepted(CoroutineStarts.createUnintercepted(value,
                     completion, block)), UnitResult.INSTANCE, null);
            } catch (Throwable failure) {
               Failures.dispatcherFailure(completion, failure);
               throw null;
            }
         }
      }
   }

   @Override
   public final Object invoke(Object cause) {
      // The handler ignores the passed cause; resumeWithException reads the outcome from the job
      // state.
      this.resumeWithException((Throwable) cause);
      return UnitResult.INSTANCE;
   }
}
