/*
 * Emits false through the repository's current state, cast to FlagSource.
 */
package app.core

class FlagReset(
    private val repository: LocationRepository
) {
    suspend fun reset() {
        (repository.state.value as FlagSource).emit(false)
    }
}
