/*
 * Holds a channel's ID and the status callback given to connect. It acts both as a receiver of
 * sync messages and as an emitter that passes them on to its own receivers. Incoming messages go
 * through onReceive, which logs them and emits them again. send here only logs the message and
 * never invokes the callback.
 */
package tv.belsario.sync.channel.base;

import tv.belsario.base.logging.TraceLogger;
import tv.belsario.config.controller.DebugLogger;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;

public abstract class BaseChannel extends SyncMessageEmitter
		implements SyncMessageEmitter.SyncMessageReceiver {

	private final String LOG_TAG = "BaseChannel";

	protected String mChannelID;
	/**
	 * Set by connect here and null until connect is called.
	 */
	protected IChannelProvider.IChannelStatusCallback mConnectionCallback;

	public BaseChannel(String channelID) {
		mChannelID = channelID;
	}
	
	public void connect(IChannelProvider.IChannelStatusCallback callback) {
		DebugLogger.log(new StringBuilder("Connecting to channel "), mChannelID, LOG_TAG);
		mConnectionCallback = callback;
	}
	
	public void disconnect() {
		Logger.w(LOG_TAG ,"Disconnecting...");
	}
	
	public String getChannelID() {
		return mChannelID;
	}	

	public void send(SyncMessage msg,
			ICommandCallback<Boolean> callback) {
		log("SEND", msg);
	}

	// SyncMessageEmitter.SyncMessageReceiver implementation

	@Override
	public void onReceive(SyncMessage message) {
		log("RECV", message);
		// Logging comes first, so the RECV line is written before receivers act on the message.
		emit(message);
	}

	public void log(String direction, SyncMessage message) {
		
		String className = StringUtils.subString(getClass().getSimpleName(), 32);
		String channelID = StringUtils.subString(getChannelID(), 32);
		
		// Both parts are left-aligned and padded to 32 characters, so the class-name and
		// channel-ID columns line up across log lines.
		String tag = String.format("%-32s %-32s",className, channelID);

		// Only DROP goes to the warning log; SEND, RECV and any other direction go to the trace
		// log.
		if ("DROP".equals(direction)) {
			String msg = message.toString();
			Logger.w(LOG_TAG, "[" + direction + "] " + tag + " " + msg);
		} else {
			String msg = message.toString();
			TraceLogger.log(new StringBuilder("[" + direction + "] " + tag + " "), msg, LOG_TAG);
		}
	}

}
