/*
 * Wraps Retrofit calls whose result type is ApiResult, so every outcome arrives as a successful
 * response carrying ReadStateLoaded or Error. get() accepts only Call<ApiResult<X>> and tells
 * Retrofit to decode X. ApiResultCall runs the wrapped call and maps its response or failure.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the services' suspend functions return [ApiResult]: a 2xx body becomes ReadStateLoaded,
 * an HTTP error or a failed call becomes Error.
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for this return type.
        if (getRawType(returnType) != Call::class.java) return null
        // A suspend function returning ApiResult<Forecast> is seen here as
        // Call<ApiResult<Forecast>>, so resultType is ApiResult<Forecast> and bodyType is
        // Forecast.
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<ApiResult<Any>>> {
            // The converter decodes the body type, never ApiResult itself.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ApiResultCall(call)
        }
    }

    private class ApiResultCall<T : Any>(private val delegate: Call<T>) : Call<ApiResult<T>> {

        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Always a success at the Retrofit level, so a suspend caller gets an
                    // ApiResult back instead of a thrown HttpException.
                    callback.onResponse(this@ApiResultCall, Response.success(response.toResult()))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Network and conversion failures also become Error values rather than
                    // exceptions.
                    callback.onResponse(this@ApiResultCall, Response.success(ApiResult.Error(t)))
                }
            })
        }

        override fun execute(): Response<ApiResult<T>> = Response.success(
            try {
                delegate.execute().toResult()
            } catch (e: Exception) {
                // Catches IOException and runtime exceptions from execute(); Errors still
                // propagate.
                ApiResult.Error(e)
            }
        )

        @Suppress("UNCHECKED_CAST")
        private fun Response<T>.toResult(): ApiResult<T> = when {
            // HttpException keeps the response, so the status code and error body stay readable.
            !isSuccessful -> ApiResult.Error(HttpException(this))
            // A body-less success (e.g. the device POST) still counts as loaded.
            else -> ApiResult.ReadStateLoaded(body() ?: Unit as T)
        }

        /**
         * Clones the delegate as well, since a Call can run only once.
         */
        override fun clone(): Call<ApiResult<T>> = ApiResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
