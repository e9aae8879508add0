/*
 * Plain holder for one frame's timestamp, key-frame flag, read and write positions and two byte
 * buffers.
 */
package ir.tapsell.plus;

import java.nio.ByteBuffer;

public final class FrameBuffers {

    public long timestampUs;
    public boolean keyFrame;
    public int readIndex;
    public int writeIndex;
    public ByteBuffer primaryBuffer;
    public ByteBuffer secondaryBuffer;
}
