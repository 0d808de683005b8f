/*
 * Either a loaded value or a failure that carries no cause.
 */
package app.subscription

sealed class LoadResult<out T> {
    data class Success<T>(val data: T) : LoadResult<T>()

    object Failure : LoadResult<Nothing>()
}
