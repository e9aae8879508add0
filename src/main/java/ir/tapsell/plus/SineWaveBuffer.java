/*
 * Builds a native-order direct buffer once and fills it with a low-amplitude sine wave of 16-bit
 * samples, writing the low byte first.
 */
package ir.tapsell.plus;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;
import java.util.Random;

public final class SineWaveBuffer {
    public static final Random random = new Random();
    public final ByteBuffer buffer;

    public SineWaveBuffer(AudioConfig config) {
        Objects.requireNonNull(config);
        this.buffer = ByteBuffer.allocateDirect(config.getBufferSize()).order(ByteOrder.nativeOrder());
        double halfSize = config.getBufferSize() / 2.0d;
        double angley = 0.0d;
        // The step covers half a period across buffer size / 2 samples; for size 8 it is π/4,
        // giving samples 7, 10, 7, 0.
        double x = 3.141592653589793d / halfSize;
        short s = (short) 0;
        while (this.buffer.hasRemaining()) {
            angley += 1.0d;
            s = (short) ((int) (Math.sin(angley * x) * 10.0d));
            this.buffer.put((byte) s);
            this.buffer.put((byte) (s >> 8));
        }
        ((Buffer) this.buffer).rewind();
    }
}
