/*
 * Sends requests with OkHttp in two ways. enqueue runs asynchronously and posts the result to the
 * main looper through deliver; execute blocks the caller and returns the result. Both paths end in
 * read. read turns a non-2xx answer into an HttpError failure carrying the code, serviceId,
 * errorCode and raw body, and parses a 2xx body with Gson into the given type. Transport
 * IOExceptions become GeneralError failures, and status is copied unchanged onto every result.
 */
package response

import android.os.Handler
import android.os.Looper
import callback.ApiCallback
import com.google.gson.Gson
import com.google.gson.JsonParser
import errors.FoxKitErrorItem
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import status.StatusCodes
import java.io.IOException
import java.lang.reflect.Type

/**
 * Sends the FoxKit clients' requests with OkHttp, reads the JSON answers with Gson and hands the
 * result to an [ApiCallback] on the main thread.
 */
internal object FoxKitCall {
    val gson = Gson()
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    /**
     * Lazy, so the Handler is built at the first post.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Serializes body with the shared Gson into a UTF-8 JSON request body.
     */
    fun json(body: Any): RequestBody = gson.toJson(body).toRequestBody(jsonType)

    fun <T> enqueue(
        client: OkHttpClient,
        request: Request,
        type: Type,
        callback: ApiCallback<T>,
        status: String? = null,
        reader: Gson = gson
    ) {
        client.newCall(request).enqueue(object : Callback {
            // Transport failures arrive here and become GeneralError failures; no HTTP answer
            // exists for them.
            override fun onFailure(call: Call, e: IOException) =
                deliver(FoxKitResponse.Failure(FoxKitErrorItem.GeneralError(e), status), callback)

            // Every HTTP answer lands here, 4xx and 5xx included; read decides between success and
            // failure.
            override fun onResponse(call: Call, response: Response) =
                deliver(read<T>(response, type, status, reader), callback)
        })
    }

    /** Runs the request on the calling thread. */
    fun <T> execute(client: OkHttpClient, request: Request, type: Type, status: String? = null): FoxKitResponse<T> =
        try {
            // Blocks until the body is read, so it must run off the main thread. It always parses
            // with the shared Gson.
            read(client.newCall(request).execute(), type, status)
        } catch (e: IOException) {
            FoxKitResponse.Failure(FoxKitErrorItem.GeneralError(e), status)
        }

    /**
     * Queues block on the main looper, so it runs later even when the caller is already on the
     * main thread.
     */
    fun runOnMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun <T> deliver(result: FoxKitResponse<T>, callback: ApiCallback<T>) {
        // Callbacks always run on the main thread, after any work already queued there.
        mainHandler.post {
            when (result) {
                is FoxKitResponse.Success -> callback.onSuccess(result)
                is FoxKitResponse.Failure -> callback.onFailure(result)
            }
        }
    }

    /**
     * use closes the response on every return path.
     */
    fun <T> read(response: Response, type: Type, status: String?, reader: Gson = gson): FoxKitResponse<T> = response.use {
        val body = it.body?.string().orEmpty()
        if (!it.isSuccessful) {
            // An error body that is not a JSON object leaves json null; serviceId and errorCode
            // are then null, but the raw body is still kept.
            val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            val error = FoxKitErrorItem.ErrorResponse(
                StatusCodes(it.code),
                json?.get("serviceId")?.takeIf { v -> v.isJsonPrimitive }?.asString,
                json?.get("errorCode")?.takeIf { v -> v.isJsonPrimitive }?.asString,
                body
            )
            return FoxKitResponse.Failure(FoxKitErrorItem.HttpError(IOException("HTTP ${it.code} ${it.request.url}"), error), status)
        }
        try {
            @Suppress("UNCHECKED_CAST")
            val value = (if (body.isBlank()) reader.fromJson<Any>("{}", type) else reader.fromJson<Any>(body, type)) as T
            FoxKitResponse.Success(value, status)
        } catch (e: RuntimeException) {
            FoxKitResponse.Failure(FoxKitErrorItem.GeneralError(e), status)
        }
    }
}
