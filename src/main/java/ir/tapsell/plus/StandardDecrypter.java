/*
 * Decrypts a byte range in place with a rolling keystream. Each byte is XORed with the next key
 * byte, and the key state is then updated with the plaintext byte, so bytes must be processed in
 * order and the key state carries over between calls. Returns len.
 */
package ir.tapsell.plus;

import net.lingala.zip4j.exception.ZipException;

public final class StandardDecrypter implements StreamDecrypter {
    public Crc32PseudoRandom keys;

    @Override
    public int decrypt(byte[] buff, int start, int len) throws ZipException {
        if (start < 0 || len < 0) {
            throw new ZipException("one of the input parameters were null in standard decrypt data");
        }
        int i = start;
        while (i < start + len) {
            byte eRes = (byte) (((buff[i] & 255) ^ this.keys.nextByte()) & 255);
            this.keys.update(eRes);
            buff[i] = eRes;
            i++;
        }
        return len;
    }
}
