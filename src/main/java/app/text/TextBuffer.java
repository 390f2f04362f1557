/*
 * Accumulates characters as text in one of three modes. The first is a caller's array read by
 * offset and length (shared mode, _inputStart >= 0). The second is a ready String. The third is
 * owned segments, where full earlier arrays sit in _segments and writes go into _currentSegment.
 * Appends first copy shared text into an owned segment, then spill into new segments that grow by
 * half, from 500 up to 65536 chars. buildString and getCharArray join the active mode into a
 * result and cache it until the next write or reset, and releaseBuffers hands the current segment
 * back to the BufferRecycler.
 */
package app.text;

import java.util.ArrayList;
import java.util.Arrays;

import com.fasterxml.jackson.core.util.BufferRecycler;

// pragma mark - Class

public final class TextBuffer {

	// pragma mark - Constants

	public static final char[] EMPTY = new char[0];

	// pragma mark - Fields

	public final BufferRecycler _allocator;
	/**
	 * Segment being written; only the chars in [0, _currentSize) are in use.
	 */
	public char[] _currentSegment;
	public int _currentSize;

	public boolean _hasSegments = false;

	/**
	 * Earlier segments, each counted at its full length by size, buildResultArray and buildString,
	 * so a segment must only be moved here once it is filled.
	 */
	public ArrayList<char[]> _segments;

	/**
	 * Cached results; either one takes priority over the segments in size and the builders, so
	 * every write clears both.
	 */
	public String _resultString;
	public char[] _resultChars;

	// Shared input buffer; offset we point to; or -1 to indicate
	// buffer not in use
	public char[] _inputBuffer;
	/**
	 * Start offset of the shared text; a value >= 0 selects shared mode and -1 turns it off.
	 */
	public int _inputStart;
	public int _inputLength;

	// pragma mark - Initialization

	public TextBuffer(BufferRecycler allocator) {
		super();
		_allocator = allocator;
	}

	// pragma mark - Accessors

	public int getCurrentIndex() {
		return _currentSize;
	}

	/**
	 * Picks the length from the active mode in priority order: shared text, cached array, cached
	 * string, then segments. For example, one 500-char segment in _segments plus 50 chars in the
	 * current one gives 550.
	 */
	public int size() {
		if (_inputStart >= 0)
			return _inputLength;
		if (_resultChars != null)
			return _resultChars.length;
		if (_resultString != null)
			return _resultString.length();
		return _segmentedLength + _currentSize;
	}

	// pragma mark - Public

	public void append(char[] c, int start, int len) {
		// Shared text is first copied into an owned segment with room for len more chars, so the
		// copy below lands after it.
		if (_inputStart >= 0) {
			unshareBuffer(len);
		}

		_resultString = null;
		_resultChars = null;

		// can we fit it in current buffer?
		final int max = _currentSegment.length - _currentSize;
		if (max >= len) {
			System.arraycopy(c, start, _currentSegment, _currentSize, len);
			_currentSize += len;
			return;
		}

		// Example: a 500-char segment holding 450 chars and len 100 copies 50 here; the loop then
		// moves the full segment to _segments, allocates 750 chars and copies the other 50,
		// leaving _currentSize at 50.
		if (max > 0) {
			System.arraycopy(c, start, _currentSegment, _currentSize, max);
			start += max;
			len -= max;
		}

		do {
			allocateNextSegment(len);
			// Segment growth is capped at 65536 chars, so a long input may take several passes,
			// each copying at most one segment's length.
			final int amount = Math.min(_currentSegment.length, len);
			System.arraycopy(c, start, _currentSegment, 0, amount);
			_currentSize += amount;
			start += amount;
			len -= amount;
		} while (len > 0);
	}

	public final char[] buildResultArray() {
		if (_resultString != null) {
			return _resultString.toCharArray();
		}
		// Shared mode copies only the window [_inputStart, _inputStart + _inputLength) out of the
		// caller's array.
		if (_inputStart >= 0) {
			if (_inputLength < 1) {
				return EMPTY;
			}
			return Arrays.copyOfRange(_inputBuffer, _inputStart, _inputStart + _inputLength);
		}
		final int size = size();
		if (size < 1) {
			return EMPTY;
		}
		int offset = 0;
		final char[] result = createCharArray(size);
		if (_segments != null) {
			for (int i = 0, len = _segments.size(); i < len; i++) {
				final char[] curr = _segments.get(i);
				final int currLen = curr.length;
				System.arraycopy(curr, 0, result, offset, currLen);
				offset += currLen;
			}
		}
		// Only the used part of the current segment is copied, after the full earlier segments.
		System.arraycopy(_currentSegment, 0, result, offset, _currentSize);
		return result;
	}

	public String buildString() {
		if (_resultString == null) {
			if (_resultChars != null) {
				_resultString = new String(_resultChars);
			} else if (_inputStart >= 0) {
				if (_inputLength < 1) {
					_resultString = "";
					return "";

				}
				_resultString = new String(_inputBuffer, _inputStart, _inputLength);
			} else { // segmented
				final int segmentedLength = _segmentedLength;
				final int currentIndex = _currentSize;
				// No earlier segments, so the text is just the used part of the current one.
				if (segmentedLength == 0) {
					_resultString = (currentIndex != 0) ? new String(_currentSegment, 0, currentIndex) : "";
				} else {
					final StringBuilder builder = new StringBuilder(segmentedLength + currentIndex);
					if (_segments != null) {
						for (int i = 0, len = _segments.size(); i < len; i++) {
							final char[] curr = _segments.get(i);
							builder.append(curr, 0, curr.length);
						}
					}
					_resultString = builder.append(_currentSegment, 0, _currentSize).toString();
				}
			}
		}
		return _resultString;
	}

	public char[] resetAndGetBuffer() {
		_currentSize = 0;
		_inputStart = -1;
		_inputLength = 0;
		_inputBuffer = null;
		_resultString = null;
		_resultChars = null;

		// The current segment is kept for reuse; clearSegments also zeroes _segmentedLength.
		if (_hasSegments) {
			clearSegments();
		}

		char[] curr = _currentSegment;
		if (curr == null) {
			// A new segment is allocated only on first use or after releaseBuffers has nulled it.
			_currentSegment = curr = allocCharBuffer(0);
		}
		return curr;
	}

	public void resetAndAppend(char[] ch, int start, int len) {
		_inputBuffer = null;
		_inputStart = -1;
		_inputLength = 0;
		_resultString = null;
		_resultChars = null;

		if (_hasSegments) {
			clearSegments();
		} else if (_currentSegment == null) {
			_currentSegment = allocCharBuffer(len);
		}

		_segmentedLength = 0;
		_currentSize = 0;
		append(ch, start, len);
	}

	public void setSharedText(char[] buffer, int start, int len) {
		_resultString = null;
		_resultChars = null;
		// The array is held by reference, not copied, so the caller's later changes show through
		// until an append or ensureCurrentSegment copies it out.
		_inputBuffer = buffer;
		_inputStart = start;
		_inputLength = len;

		if (_hasSegments) {
			clearSegments();
		}
	}

	public void setText(String text) {
		_inputBuffer = null;
		_inputStart = -1;
		_inputLength = 0;
		// size and buildString return this string directly, and the segments are emptied below.
		_resultString = text;
		_resultChars = null;

		if (_hasSegments) {
			clearSegments();
		}
		_currentSize = 0;
	}

	public void setCurrentIndex(int i) {
		_currentSize = i;
	}

	public void releaseBuffers() {
		_inputStart = -1;
		_currentSize = 0;
		_inputLength = 0;
		_inputBuffer = null;
		_resultChars = null;

		if (_hasSegments) {
			clearSegments();
		}
		// Only the current segment goes back to the allocator; earlier ones came from
		// createCharArray and are just dropped. Afterwards _currentSegment is null until
		// resetAndGetBuffer, resetAndAppend or ensureCurrentSegment makes a new one.
		if (_allocator != null && _currentSegment != null) {
			final char[] buf = _currentSegment;
			_currentSegment = null;
			_allocator.releaseCharBuffer(BufferRecycler.CHAR_TEXT_BUFFER, buf);
		}
	}

	public char[] getTextChars() {
		if (_inputStart >= 0) {
			// Returns the whole caller array, so callers must pair it with getTextOffset and size.
			return _inputBuffer;
		}
		if (_resultChars != null) {
			return _resultChars;
		}
		if (_resultString != null) {
			return (_resultChars = _resultString.toCharArray());
		}
		if (!_hasSegments) {
			// Without segments the live segment is returned as is and may be longer than the text;
			// size gives the used count.
			return (_currentSegment == null) ? EMPTY : _currentSegment;
		}
		return getCharArray();
	}

	public char[] getCharArray() {
		char[] chars = _resultChars;
		if (chars == null) {
			chars = buildResultArray();
			_resultChars = chars;
		}
		return chars;
	}

	public int getTextOffset() {
		return (_inputStart >= 0) ? _inputStart : 0;
	}

	public char[] ensureCurrentSegment() {
		// Guarantees that the returned segment has a free slot at _currentSize: shared text is
		// copied out with one extra char, a missing segment is allocated, and a full one is pushed
		// to _segments.
		if (_inputStart >= 0) {
			unshareBuffer(1);
		} else if (_currentSegment == null) {
			_currentSegment = allocCharBuffer(0);
		} else if (_currentSize >= _currentSegment.length) {
			allocateNextSegment(1);
		}
		return _currentSegment;
	}

	/**
	 * Same growth step as allocateNextSegment, but it returns the new empty segment for the caller
	 * to fill.
	 */
	public char[] startNewSegment() {
		if (_segments == null) {
			_segments = new ArrayList<char[]>();
		}
		_hasSegments = true;
		_segments.add(_currentSegment);
		final int _currentSegmentLength = _currentSegment.length;
		_segmentedLength += _currentSegmentLength;
		_currentSize = 0;

		final int oldLen = _currentSegmentLength;
		// Growth examples: 500 becomes 750; 200 becomes 300 and is raised to the 500 minimum;
		// 60000 becomes 90000 and is capped at 65536.
		int newLen = oldLen + (oldLen >> 1); // increase by 50%
		if (newLen < MIN_SEGMENT_LEN)
			newLen = MIN_SEGMENT_LEN;
		else if (newLen > MAX_SEGMENT_LEN)
			newLen = MAX_SEGMENT_LEN;

		return _currentSegment = createCharArray(newLen);

	}

	// pragma mark - Overridden Methods

	@Override
	public String toString() {
		return buildString();
	}

	// pragma mark - Helpers

	public final void allocateNextSegment(int minSize) {
		// Moves the current segment to _segments and starts an empty one 50% larger, kept between
		// MIN_SEGMENT_LEN and MAX_SEGMENT_LEN.
		if (_segments == null) {
			_segments = new ArrayList<char[]>();
		}
		final char[] constantCurrentSegment = _currentSegment;
		_hasSegments = true;
		_segments.add(constantCurrentSegment);
		_segmentedLength += constantCurrentSegment.length;
		_currentSize = 0;

		final int oldLen = constantCurrentSegment.length;
		int newLen = oldLen + (oldLen >> 1); // increase by 50%
		if (newLen < MIN_SEGMENT_LEN)
			newLen = MIN_SEGMENT_LEN;
		else if (newLen > MAX_SEGMENT_LEN)
			newLen = MAX_SEGMENT_LEN;

		_currentSegment = createCharArray(newLen);

	}

	public final void clearSegments() {
		_hasSegments = false;
		// _segments is non-null here because _hasSegments is only set after the list has been
		// created.
		_segments.clear();
		_segmentedLength = 0;
		_currentSize = 0;
	}

	public final char[] allocCharBuffer(int minSize) {
		// With an allocator, the recycler picks the size and may hand back a reused array; without
		// one, the buffer is at least 500 chars.
		if (_allocator != null) {
			return _allocator.allocCharBuffer(BufferRecycler.CHAR_TEXT_BUFFER, minSize);
		}
		if (minSize < 500)
			minSize = 500;
		return new char[minSize];
	}

	public final char[] createCharArray(int size) {
		return new char[size];
	}

	public final void unshareBuffer(int needExtra) {
		int sharedLen = _inputLength;
		_inputLength = 0;
		final char[] inputBuf = _inputBuffer;
		_inputBuffer = null;
		final int start = _inputStart;
		_inputStart = -1;

		// Example: 20 shared chars with needExtra 100 need 120. The segment is replaced only if it
		// is missing or shorter, then the 20 chars go to its start and _currentSize becomes 20.
		final int needed = sharedLen + needExtra;
		if (_currentSegment == null || needed > _currentSegment.length) {
			_currentSegment = allocCharBuffer(needed);
		}
		if (sharedLen > 0) {
			System.arraycopy(inputBuf, start, _currentSegment, 0, sharedLen);
		}
		_segmentedLength = 0;
		_currentSize = sharedLen;
	}

	private final static int MIN_SEGMENT_LEN = 500;
	private final static int MAX_SEGMENT_LEN = 65536;
	/**
	 * Total length of the arrays in _segments, which is the count of chars before the current
	 * segment.
	 */
	public int _segmentedLength;
}
