/*
 * Decompresses deflate data from the inherited source by feeding chunks of inputBuffer into an
 * Inflater, pulling more input only when the inflater asks for it. pushBackRemaining returns the
 * unconsumed compressed bytes to a pushback stream, and finishEntry releases the inflater.
 * inflater, inputBuffer and singleByteBuffer must be set before any read.
 */
package ir.tapsell.plus;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterInputStream extends DecompressorStream {
    public Inflater inflater;
    public byte[] inputBuffer;
    /**
     * Byte count of the latest source read, used to locate the unconsumed tail of that chunk.
     */
    public int lastRead;
    public byte[] singleByteBuffer;

    public InflaterInputStream(RawDataStream source) {
        super(source);
    }

    @Override
    public final void finishEntry(PushbackInputStream pushbackInputStream, int pushedBack) throws IOException {
        Inflater inflater = this.inflater;
        if (inflater != null) {
            // end() frees the inflater's native memory; nulling it keeps close from ending it a
            // second time.
            inflater.end();
            this.inflater = null;
        }
        super.finishEntry(pushbackInputStream, pushedBack);
    }

    @Override
    public final void close() throws IOException {
        Inflater inflater = this.inflater;
        if (inflater != null) {
            inflater.end();
        }
        super.close();
    }

    @Override
    public final int pushBackRemaining(PushbackInputStream pushbackInputStream) throws IOException {
        int remaining = this.inflater.getRemaining();
        if (remaining > 0) {
            // The unconsumed bytes are the tail of the previous chunk: with lastRead 512 and
            // remaining 40, bytes 472 to 511 of source.lastReadData are unread.
            pushbackInputStream.unread(source.lastReadData, this.lastRead - remaining, remaining);
        }
        return remaining;
    }

    @Override
    public final int read() throws IOException {
        byte[] buffer = this.singleByteBuffer;
        if (read(buffer, 0, buffer.length) != -1) {
            // Masking turns the signed byte into the range 0..255, so a byte of 0xFF is not
            // mistaken for -1.
            return buffer[0] & 0xFF;
        }
        return -1;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            while (true) {
                int inflated = this.inflater.inflate(buffer, offset, length);
                if (inflated != 0) {
                    return inflated;
                }
                // Returns -1 at the end of the compressed data, or when a preset dictionary is
                // required, which this class does not supply.
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    break;
                }
                if (this.inflater.needsInput()) {
                    byte[] input = this.inputBuffer;
                    int read = source.read(input, 0, input.length);
                    this.lastRead = read;
                    if (read == -1) {
                        // The source ran out before the inflater reached the end of the compressed
                        // stream.
                        throw new EOFException("Unexpected end of input stream");
                    }
                    this.inflater.setInput(input, 0, read);
                }
            }
            return -1;
        } catch (DataFormatException e) {
            // Malformed data surfaces as an IOException that wraps the DataFormatException.
            throw new IOException(e);
        }
    }
}
