/*
 * Records one proxied transfer: its URL, classified type, HTTP status, proxy error, byte size,
 * elapsed time and playlist metrics. ProxyServer sends these records to its listeners.
 * getBitsPerSecond derives throughput, isFailed derives a failure flag, and the static
 * classifyContentType maps a Content-Type string to a PlaylistType. Every field except errorCode
 * is final.
 */
package connection;

import ads.livepause.LogTag.ProxyError;

public class TransferDetails
{

	public enum ParseError
	{
		NO_ERROR, NON_NUMERIC_MSN, NON_NUMERIC_DSN, EXT_INF_MISSING, KEY_REGEX, KEY_URL_REGEX, URL_REGEX
	}

	/**
	 * Describes type of playlist
	 */
	public enum PlaylistType
	{
		MASTER_PLAYLIST, MEDIA_PLAYLIST, SEGMENT, UNKNOWN
	}

	public static PlaylistType classifyContentType(String contentType)
	{
		// contentType must be non-null. The check lowercases and matches substrings, so a suffix
		// such as "; charset=utf-8" or mixed case like "Application/vnd.apple.mpegURL" still gives
		// MEDIA_PLAYLIST.
		String ct = contentType.toLowerCase();

		if(ct.contains("application/x-mpegurl"))
			return PlaylistType.MEDIA_PLAYLIST;

		if(ct.contains("application/vnd.apple.mpegurl"))
			return PlaylistType.MEDIA_PLAYLIST;

		if(ct.contains("video/mp2t"))
			return PlaylistType.SEGMENT;

		// Any other type, including an empty string, is classified as SEGMENT.
		return PlaylistType.SEGMENT;
	}

	/**
	 * Total time in millisecond used to get the content
	 */
	public final long elapsedMillis;

	/**
	 * Corresponding level
	 */
	public final int level;

	/**
	 * Corresponding media sequence number
	 */
	public final int mediaSequenceNumber;
	
	/**
	 * No of segments in media playlist
	 */
	public final int segmentCount;

	/**
	 * Size of the content
	 */
	public final int size;

	/**
	 * Status of the http response
	 */
	public final int status;

	/**
	 * Status of proxy
	 */
	public ProxyError errorCode;

	/**
	 * Corresponding playlist target duration.
	 */
	public final int targetDuration;

	/**
	 * The type of the request
	 */
	public final PlaylistType type;

	/**
	 * Request URL
	 */
	public final String url;

	/**
	 * Content validation
	 */
	public final ParseError contentValidation;

	public TransferDetails(String url, PlaylistType type, int status, ProxyError error, int size, long elapsed,
			int level, int msn, int segmentCount, int targetDuration, ParseError contentValidation)
	{
		this.elapsedMillis = elapsed;
		this.level = level;
		this.mediaSequenceNumber = msn;
		this.segmentCount = segmentCount;
		this.size = size;
		this.status = status;
		// errorCode is not final, so it can be reassigned after construction.
		this.errorCode = error;
		this.targetDuration = targetDuration;
		this.type = type;
		this.url = url;
		this.contentValidation = contentValidation;
	}

	public long getBitsPerSecond()
	{
		// Bytes times 8 per millisecond, times 1000, gives bits per second: size 250000 over 500
		// ms gives 4000000. The 8000L forces long arithmetic so a large size does not overflow
		// int, and zero elapsed time returns 0 instead of dividing by zero.
		return (this.elapsedMillis == 0 ? 0 : this.size * 8000L / this.elapsedMillis);
	}

	public ProxyError getErrorCode()
	{
		return this.errorCode;
	}

	public int getStatus()
	{
		return this.status;
	}

	public boolean isFailed()
	{
		// Unlike HttpResponse.isSuccessful, a 3xx status does not count as failed here; the status
		// -1 used by the error paths does.
		return this.status < 200 || this.status >= 400 || this.errorCode != ProxyError.NONE;

	}

	@Override
	public String toString()
	{
		return "TransferDetails [url: " + this.url + ", type: " + this.type + ", status: " + this.status + ", size: "
				+ this.size + ", elapsed: " + this.elapsedMillis + ", bps: " + this.getBitsPerSecond() + ", level: "
				+ this.level + ", mediaSequenceNumber: " + this.mediaSequenceNumber + ", segmentCount:" + this.segmentCount + ", ErrorCode: " + this.errorCode
				+ ", targetDuration: " + this.targetDuration + ", contentValidation: " + this.contentValidation + "]";
	}

}
