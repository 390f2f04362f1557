/*
 * Runs a local HTTP proxy. A listener thread accepts connections on an OS-chosen port, closes any
 * that do not come from a loopback address, and hands the rest to a cached thread pool. Each
 * ClientConnection parses its request, lets the optional RequestFilter veto it, forwards it
 * through HttpClient.send and, in the callback, writes the response back either through the
 * ResponseHandler or directly. Each connection handled that way ends with a TransferDetails result
 * passed to dispatch, unless the proxy is cancelled. The static closing flag is shared by all
 * instances and keeps the exception raised by stop out of the log.
 */
package connection;

import android.util.Log;

import util.Log2;
import ads.livepause.LogTag;
import ads.livepause.LogTag.ProxyError;

import callback.Callback2;
import callback.CallbackEvent;
import callback.ResultDispatcher;

import connection.TransferDetails.ParseError;
import connection.TransferDetails.PlaylistType;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProxyServer extends ResultDispatcher<TransferDetails> implements Runnable
{

	public static class TransferResult
	{
		/**
		 * The -1 values stay as they are unless a ResponseHandler fills them; they are copied
		 * straight into TransferDetails.
		 */
		public int level = -1;
		public int mediaSequenceNumber = -1;
		public int segmentCount = -1;
		/**
		 * Holds either the Content-Length header value or the count of bytes actually written,
		 * depending on which path built the result.
		 */
		public int size;
		public int targetDuration = -1;
		public ParseError contentValidation = ParseError.NO_ERROR;

		public final PlaylistType type;

		public TransferResult(PlaylistType type, int size)
		{
			this.size = size;
			this.type = type;
		}
	}

	public class ClientConnection implements Runnable {
		public final Socket socket;

		public ClientConnection(Socket clientSocket) {
			this.socket = clientSocket;
		}

		public void run()
		{
			try
			{
				final DataOutputStream output = new DataOutputStream(socket.getOutputStream());
				final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

				// The filter below is called even when parse returned null, so RequestFilter
				// implementations must accept a null request.
				final HttpRequest request = HttpRequest.parse(reader, getConnectTimeout(ProxyServer.this), getReadTimeout(ProxyServer.this), getResponseTimeout(ProxyServer.this));
				boolean accepted = true;
				if (getRequestFilter(ProxyServer.this) != null)
				{
					Log2.log(2, LogTag.tag(), "request handler is servicing HTTP request");
					accepted = getRequestFilter(ProxyServer.this).accept(request);
				}
				// The start time is taken after the request is read and filtered, so the elapsed
				// time covers only the upstream transfer and the write back.
				final long startTime = System.currentTimeMillis();
				if (request != null && accepted)
				{
					Log2.log(2, LogTag.tag(), "proxy is servicing HTTP request");

					HttpClient.send(request, new Callback2<HttpResponse>() {
						@Override
						public void handle(CallbackEvent<HttpResponse> responseEventArgs) {
							HttpResponse response = responseEventArgs.getPayload();
							TransferResult result = null;
							// The starting size is the Content-Length header, or 0 without one;
							// the success paths replace it with the count of bytes written.
							Integer length = response.getContentLength() != null ? response.getContentLength()
									.intValue() : 0;
							final int statusCode = response.getStatusCode();

							PlaylistType type = PlaylistType.UNKNOWN;
							if (getResponseHandler(ProxyServer.this) != null)
								type = getResponseHandler(ProxyServer.this).classifyContentType(request.getUrl());
							result = new TransferResult(type, length);
							if (response.isSuccessful())
							{
								Log2.log(2, LogTag.tag(), "proxy received successful response");
								if (getResponseHandler(ProxyServer.this) != null)
								{
									// The handler writes to the client itself and returns its own
									// result; null means it did not write, so the response is
									// relayed unchanged and the size becomes the count of bytes
									// written.
									result = getResponseHandler(ProxyServer.this).handleResponse(request, response, output);
									if (result == null)
									{
										length = response.writeTo(output);
										result = new TransferResult(type, length);
									}
								} else
								{
									// Playlist MIME types map to MEDIA_PLAYLIST and everything
									// else to SEGMENT.
									type = TransferDetails.classifyContentType(response.getContentType());
									length = response.writeTo(output);
									result = new TransferResult(type, length);
								}
							} else
							{
								// An unsuccessful response is relayed only when no proxy error was
								// recorded; otherwise nothing is written and the result keeps its
								// Content-Length size.
								if (response.getError() == ProxyError.NONE)
									response.writeTo(output);
								Log2.error(LogTag.tag(), "proxy HTTP response was NOT successful, status: "
										+ response.getStatusCode() + ", error code: " + response.getError());
							}
							response.close();
							try
							{
								// Closing the reader closes the socket's input stream, and closing
								// a Socket's input stream closes the socket itself.
								reader.close();
							} catch (IOException e)
							{
							}
							// statusCode was read before close, and the error field survives
							// close, so the dispatched details stay valid.
							if (!ProxyServer.isCancelled(ProxyServer.this))
								dispatch(new TransferDetails(request.getUrl(), result.type, statusCode,
										response.getError(), result.size, System.currentTimeMillis() - startTime,
										result.level, result.mediaSequenceNumber, result.segmentCount,
										result.targetDuration, result.contentValidation));
						}
					});
				} else
				{
					// A rejected or unparsable request is reported as a malformed URL with status
					// -1, and the socket is closed without sending any reply.
					Log2.error(LogTag.tag(), "proxy did not make HTTP request : " + ProxyError.ERR_MALFORMED_URL);
					dispatch(new TransferDetails(HttpRequest.readRequestUrl(reader,
							null), PlaylistType.UNKNOWN, -1, ProxyError.ERR_MALFORMED_URL, 0,
							System.currentTimeMillis() - startTime, 0, -1, -1, -1, ParseError.NO_ERROR));
					try
					{
						socket.close();
					} catch (IOException e)
					{
					}
				}
			} catch (Exception e)
			{
				String error = "";
				if (e.getMessage() != null)
					error += e.getMessage();
				else
					error += e.toString();
				Log2.error(LogTag.tag(), error);
				StackTraceElement[] traceElements = e.getStackTrace();
				for (StackTraceElement el : traceElements)
					Log2.error(LogTag.tag(), el.toString());
				// Any exception is reported with an empty URL and status -1; isFailed still
				// returns true because the status is below 200.
				dispatch(new TransferDetails("", PlaylistType.UNKNOWN, -1, ProxyError.NONE, 0, 0, 0, -1,
						-1, -1, ParseError.NO_ERROR));
			}
		}
	}

	/**
	 * Read by the listener loop in run; stop clears it.
	 */
	public boolean running;

    /**
     * When true, finished transfers are not passed to dispatch.
     */
    public boolean cancelled;

	public final ServerSocket serverSocket;

	public final ExecutorService executor;

	public final int port;

	public final ResponseHandler responseHandler;

	public final RequestFilter requestFilter;

	/**
	 * Static, so one stop call marks every instance as closing.
	 */
	public static boolean closing = false;

	public int connectTimeout;

	public int readTimeout;

	public int responseTimeout;

	public ProxyServer(ServerSocket serverSocket, RequestFilter requestFilter, ResponseHandler responseHandler, int connectTimeout, int readTimeout, int responseTimeout) {
		this.serverSocket = serverSocket;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.responseTimeout = responseTimeout;
		// Read from the bound socket, so with port 0 this is the port the OS assigned.
		this.port = serverSocket.getLocalPort();
		this.requestFilter = requestFilter;
		this.responseHandler = responseHandler;
		// A cached pool gives each concurrent connection a thread and reuses threads that are
		// idle.
		this.executor = Executors.newCachedThreadPool();
		// Each new proxy empties the cookie store of the shared HttpClient cookie manager.
		HttpClient.cookieManager.getCookieStore().removeAll();
		Log.d(LogTag.tag(), "Yospace SDK Proxy listening on port: " + this.port);
	}


	/**
	 * @return the connectTimeout
	 */
	public static int getConnectTimeout(ProxyServer proxy)
	{
		return proxy.connectTimeout;
	}

	/**
	 * @return the readTimeout
	 */
	public static int getReadTimeout(ProxyServer proxy)
	{
		return proxy.readTimeout;
	}

	/**
	 * @return the responseTimeout
	 */
	public static int getResponseTimeout(ProxyServer proxy)
	{
		return proxy.responseTimeout;
	}

	/**
	 * @return the requestFilter
	 */
	public static RequestFilter getRequestFilter(ProxyServer proxy)
	{
		return proxy.requestFilter;
	}

	/**
	 * @return the responseHandler
	 */
	public static ResponseHandler getResponseHandler(ProxyServer proxy)
	{
		return proxy.responseHandler;
	}

	/**
	 * @return the cancelled
	 */
	public static boolean isCancelled(ProxyServer proxy)
	{
		return proxy.cancelled;
	}

	public static ProxyServer start2(RequestFilter requestFilter,
										   ResponseHandler responseHandler, int connectTimeout,
										   int readTimeout, int responseTimeout)
	{
		// A null handler is only logged; the proxy still starts, and connections then take the
		// direct-write path.
		if(responseHandler == null)
			Log2.error(LogTag.tag(), "responseHandler cannot be NULL");
		ProxyServer proxy = null;
		try
		{
			// Port 0 asks the OS for a free port, which getPort then reports.
			ServerSocket socket = new ServerSocket(0);
			socket.setReuseAddress(true);
			proxy = new ProxyServer(socket, requestFilter, responseHandler, connectTimeout, readTimeout,
					responseTimeout);
		} catch(Exception e)
		{
			Log2.error(LogTag.tag(), "Failed to open ServerSocket");
		}
		// The listener runs on its own thread; null is returned when the socket could not be
		// opened.
		if(proxy != null)
			new Thread(proxy).start();
		return proxy;
	}

	public int getPort()
	{
		return this.port;
	}

	public void stop()
	{
		this.running = false;
		// closing is set before the socket is closed, so the exception that wakes accept is not
		// logged.
		closing = true;

		try
		{
			// Closing the server socket makes the blocked accept call throw, which ends run.
			this.serverSocket.close();
		} catch (IOException e)
		{

		}

		Log2.log(256, LogTag.tag(), "proxy socket closed");
	}

	@Override
	public void run()
	{
		try
		{
			this.running = true;
			while (this.running)
			{
				Socket socket = this.serverSocket.accept();
				// Only loopback clients are served; any other connection is closed at once.
				if (socket.getInetAddress() == null || !socket.getInetAddress().isLoopbackAddress())
				{
					try
					{
						socket.close();
					} catch (IOException e)
					{
					}
					continue;
				}
				ClientConnection connection = new ClientConnection(socket);
				// Will hit this log once for each client connection
				Log2.log(2, LogTag.tag(), "accept connection on socket");
				this.executor.execute(connection);
			}
			this.executor.shutdown();
		}
		catch (Throwable e)
		{
			// The stack trace is logged only when the failure did not come from stop.
			if (!closing)
			{
				Log.w(LogTag.tag(), e.getMessage());
				StackTraceElement[] stackTraceElements = e.getStackTrace();
				for (StackTraceElement s : stackTraceElements)
					Log.w(LogTag.tag(), s.toString());
			}
		}
	}
}
