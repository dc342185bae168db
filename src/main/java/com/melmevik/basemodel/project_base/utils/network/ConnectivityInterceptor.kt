/*
 * An OkHttp interceptor that throws NoConnectivityException, an IOException, in place of sending
 * the request whenever NetworkState reports no connection.
 */
package com.melmevik.basemodel.project_base.utils.network

import o.AppContext
import o.NetworkState
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor : Interceptor
{
    class NoConnectivityException : IOException()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
    {
        if (!NetworkState.isConnected(AppContext.get()!!))
        {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
