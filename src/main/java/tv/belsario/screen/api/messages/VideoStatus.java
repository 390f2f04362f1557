/*
 * Snapshot of playback state for one video: guid and luid, a PlaybackStatus, and duration and
 * position held both as long milliseconds and as int copies. The setters keep each pair in step.
 * Any status is UNKNOWN and every number is -1 until it is set. Instances can be cloned through
 * the copy constructor or overwritten in place with copy().
 */
package tv.belsario.screen.api.messages;

public class VideoStatus {

	public PlaybackStatus mPlaybackStatus = PlaybackStatus.UNKNOWN;

	// the two vars need to be identical

	protected long mDurationMs = -1;
	protected long mPositionMs = -1;
	public int mDuration = -1;
	/**
	 * Public fields can be assigned directly, which bypasses the setters and can leave the int and
	 * long copies different.
	 */
	public int mPosition = -1;
	public String mGUID = "";
	public String mLUID = "";

	public VideoStatus() {

	}

	@Override
	public String toString() {
		String status = "VideoStatus "
				+ "[ GUID=" + mGUID
				+ " LUID=" + mLUID
				+ " Status=" + mPlaybackStatus
				+ " du=" + mDuration
				+ " po=" + mPosition
				+ "]";
		return status;

	}

	public VideoStatus(String guid) {
		mGUID = guid;
		// The luid is seeded with the guid, so both identifiers match until one is reassigned.
		mLUID = guid;
	}

	public VideoStatus(VideoStatus copy) {
		this.mPlaybackStatus = copy.mPlaybackStatus;
		this.mDurationMs = copy.mDurationMs;
		this.mPositionMs = copy.mPositionMs;
		this.mDuration = copy.mDuration;
		this.mPosition = copy.mPosition;
		this.mGUID = copy.mGUID;
		this.mLUID = copy.mLUID;
	}

	public void copy(VideoStatus copy) {
		// Locks only this instance. The source is read without holding its lock, so a concurrent
		// writer to the source can leave a mixed snapshot.
		synchronized (this) {
			this.mPlaybackStatus = copy.mPlaybackStatus;
			this.mDurationMs = copy.mDurationMs;
			this.mPositionMs = copy.mPositionMs;
			this.mDuration = copy.mDuration;
			this.mPosition = copy.mPosition;
			this.mGUID = copy.mGUID;
			this.mLUID = copy.mLUID;
		}
	}

	public int getDuration() {
		return mDuration;
	}

	public int getPosition() {
		return mPosition;
	}

	public long getDurationMs() {
		return mDurationMs;
	}

	public long getPositionMs() {
		return mPositionMs;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
		this.mDurationMs = duration;
	}

	public void setPosition(int position) {
		this.mPosition = position;
		this.mPositionMs = position;
	}

	public void setDurationMs(long duration) {
		this.mDurationMs = duration;
		// The cast keeps only the low 32 bits. 3,000,000,000 ms exceeds int's maximum of
		// 2,147,483,647, so mDuration wraps to a negative number while mDurationMs keeps the true
		// value.
		this.mDuration = (int)duration;
	}

	public void setPositionMs(long position) {
		this.mPositionMs = position;
		// Same truncation as setDurationMs: positions past about 24.8 days in milliseconds wrap
		// negative in mPosition.
		this.mPosition = (int)position;
	}

}
