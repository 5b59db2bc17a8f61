/*
 * A call whose data is null counts as failed, whatever error holds.
 */
package app.retrofit

/**
 * Result of a playlist call: [data] on success, otherwise [error].
 */
class ApiResponse<T>(val data: T?, val error: Throwable = Exception("")) {
    fun isSuccessful(): Boolean = data != null
}
