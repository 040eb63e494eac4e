/*
 * Declares a contract for producing a T value, callable only from coroutines or other suspend
 * functions.
 */
package app.async

interface AsyncSupplier<T>{
    suspend fun supply(): T
}
