package app.ads2;

/**
 * Bit-level reader over a byte range that skips emulation-prevention bytes.
 */
public final class BitReader {

    public byte[] buffer;
    public int bitPos;
    public int bytePos;
    /**
     * Reading is valid up to byteLimit; bytePos may equal it only at a byte boundary.
     */
    public int byteLimit;

    public BitReader(byte[] buf, int offset, int limit) {
        this.buffer  = buf;
        this.bytePos = offset;
        this.byteLimit = limit;
        this.bitPos = 0;
        checkInvariants();
    }

    // emulation prevention: 0x00 0x00 0x03
    public final boolean isEmulationPrevention(int i) {
        // A 3 preceded by two zero bytes is a marker, not data, and is skipped.
        if (2 <= i && i < byteLimit && buffer[i] == 3) {

            return (buffer[i - 2] == 0) && (buffer[i - 1] == 0);
        }
        return false;
    }

    /**
     * Reads bitsToRead bits, most significant first, into an int; more than 32 bits overflow.
     */
    public final int readBits(int bitsToRead) {
        if (bitsToRead == 0) {
            return 0;
        }

        // Read full bytes
        int totalBits = bitsToRead;
        int value = 0;
        int bytesToRead = totalBits / 8;

        for (int i = 0; i < bytesToRead; ++i) {
            // Before reading, the next data byte is found, skipping a marker byte.
            int nextBytePos = bytePos + 1;
            if (isEmulationPrevention(nextBytePos)) {
                nextBytePos += 1;
            }

            int byteValue;
            if (bitPos == 0) {
                byteValue = (buffer[bytePos] & 0xFF);
            } else {
                // Unaligned reads join the low bits of this byte with the high bits of the next.
                byteValue = ((buffer[bytePos] & 0xFF) << bitPos) |
                             ((buffer[nextBytePos] & 0xFF) >>> (8 - bitPos));
            }

            totalBits -= 8;
            // Bytes fill from the top; e.g. reading 12 bits puts the first byte at bits 11..4.
            value |= (byteValue & 0xFF) << totalBits;
            bytePos = nextBytePos;
        }

        // Read remaining bits
        if (totalBits > 0) {
            int endBitPos = bitPos + totalBits; // this may be 8 -> means we finish consuming a byte
            int nextBytePos = bytePos + 1;
            if (isEmulationPrevention(nextBytePos)) {
                nextBytePos += 1;
            }

            // mask for the remaining bits
            int mask = 255 >> (8 - totalBits);

            int addend;
            if (endBitPos > 8) {
                // bits span into the next byte: shift current byte left by (endBitPos - 8)
                // and OR with (next & 0xFF) >> (16 - endBitPos)
                addend = ((buffer[bytePos] & 0xFF) << (endBitPos - 8)) |
                         ((buffer[nextBytePos] & 0xFF) >> (16 - endBitPos));
                addend &= mask;
                value |= addend;
                // advance to the next byte
                bytePos = nextBytePos;
            } else {
                // bits live entirely within bytePos
                addend = (buffer[bytePos] & 0xFF) >> (8 - endBitPos);
                addend &= mask;
                value |= addend;
                // if we consumed exactly till end of the byte, advance to next byte
                if (endBitPos == 8) {
                    bytePos = nextBytePos;
                }
            }

            // bitPos becomes endBitPos % 8 (i.e. 0 if we emptied a byte)
            bitPos = endBitPos % 8;
        }

        // Reading past byteLimit fails here, after the state has already moved.
        checkInvariants();
        return value;
    }

    /**
     * Moves forward by bitsToSkip bits, adding one byte per marker passed.
     */
    public final void skipBits(int bitsToSkip) {
        int oldBytePos = bytePos;
        bytePos += bitsToSkip / 8;
        bitPos += bitsToSkip % 8;

        if (bitPos > 7) {
            bytePos += 1;
            bitPos -= 8;
        }

        // Advance pointer and skip over emulation prevention bytes if needed
        for (int i = oldBytePos + 1; i <= bytePos; ++i) {
            if (isEmulationPrevention(i)) {
                bytePos += 1;
                // After a marker the next two bytes cannot start another one, so they are passed
                // over.
                i += 2;
            }
        }

        checkInvariants();
    }

    public final boolean readBoolean() {
        // One bit; 1 gives true.
        return readBits(1) == 1;
    }

    // unsigned exp-golomb
    public final int readUnsignedExpGolomb() {
        return readExpGolomb();
    }

    // signed exp-golomb
    public final int readSignedExpGolomb() {
        int code = readExpGolomb();
        int mult = (code % 2 != 0) ? 1 : -1;
        // Maps codes 0,1,2,3,4 to 0,1,-1,2,-2.
        return mult * ((code + 1) / 2);
    }

    /**
     * Counts zero bits up to a 1, then reads that many bits; e.g. 00101 gives 3+1=4.
     */
    public final int readExpGolomb() {
        int leadingZeros = 0;
        while (!readBoolean()) {
            ++leadingZeros;
        }
        int base = (1 << leadingZeros) - 1;
        if (leadingZeros > 0) {
            return base + readBits(leadingZeros);
        }
        return base;
    }

    public final void checkInvariants() {
        // bitPos stays 0..7, and bytePos==byteLimit is allowed only with no partial bits.
        boolean ok = bytePos >= 0 &&
            bitPos >= 0 && bitPos < 8 && (bytePos < byteLimit || (bytePos == byteLimit && bitPos == 0));

        Checks.checkState(ok);
    }
}
