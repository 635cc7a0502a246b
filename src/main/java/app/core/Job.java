package app.core;

/**
 * A job, as kotlinx.coroutines' Job; the project's jobs are ChildJob and LaunchedJob.
 */
public interface Job extends kotlinx.coroutines.Job {

    // Hides kotlinx.coroutines' field Job.Key, so that Job.Key.INSTANCE names the key below.
    Key Key = new Key();

    /**
     * The key of a context's job: kotlinx.coroutines' own Job key, under the project's type.
     */
    final class Key {

        /**
         * The unchecked cast relies on erasure: the same key object is reused, only its generic
         * type changes.
         */
        @SuppressWarnings("unchecked")
        public static final kotlin.coroutines.CoroutineContext.Key<Job> INSTANCE =
                (kotlin.coroutines.CoroutineContext.Key<Job>) (Object) kotlinx.coroutines.Job.Key;

        private Key() {
        }
    }
}
