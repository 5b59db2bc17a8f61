/*
 * Neither the request nor the response is read or changed; proceed hands the request to the next
 * link.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the web-service client; passes each request on unchanged.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
