/*
 * Input stream that chooses a decrypter for a zip entry by mode: mode 0 returns new Scheduler(19),
 * and any other mode sets up traditional ZipCrypto decryption. That path reads the 12-byte
 * encryption header, seeds the keys from the password, runs the header through them, and checks
 * the last header byte against the entry's CRC or timestamp to reject a wrong password.
 */
package ir.tapsell.plus;

import java.io.IOException;

import net.lingala.zip4j.exception.ZipException;

public final class StandardZipDecryptor extends DecryptingZipInputStream {
    public final int mode;

    public StandardZipDecryptor(LimitedInputStream limitedInputStream, Placeholder placeholder, char[] password, int i, boolean z, int i2) throws IOException {
        this.mode = i2;
        super(limitedInputStream, placeholder, password, i, z);
    }

    @Override
    public final StreamDecrypter createDecrypter(Placeholder placeholder, char[] password, boolean z) throws IOException {
        switch (this.mode) {
            case 0:
                return new Scheduler(19);
            default:
                long j = placeholder.crc;
                long j2 = placeholder.lastModifiedTime;
                byte[] header = new byte[12];
                // The header is read from the stream before the password is checked, so it is
                // consumed even when the password is null or empty.
                readFully(header);
                ZipCryptoDecrypter decrypter = new ZipCryptoDecrypter();
                Crc32PseudoRandom crc32PseudoRandom = new Crc32PseudoRandom();
                decrypter.engine = crc32PseudoRandom;
                if (password == null || password.length <= 0) {
                    ZipException.Type type = ZipException.Type.WRONG_PASSWORD;
                    throw new ZipException("Wrong password!", type);
                }
                int[] keys = crc32PseudoRandom.state;
                // The three fixed starting keys of the traditional ZIP scheme; each password byte,
                // produced with the z flag, then updates them in order.
                keys[0] = 305419896;
                keys[1] = 591751049;
                keys[2] = 878082192;
                for (byte b : FileUtils.toBytes(password, z)) {
                    crc32PseudoRandom.update((byte) (b & 255));
                }
                // The last decrypted header byte must match the CRC or the timestamp check byte.
                byte b2 = header[0];
                // Each header byte is decrypted by XOR with the key stream and then fed back into
                // the keys as plain text, so all 12 steps are needed to reach the key state used
                // for the entry data.
                for (int i = 0; i < 12; i++) {
                    if (i + 1 == 12) {
                        byte b3 = (byte) (crc32PseudoRandom.nextByte() ^ b2);
                        // Example: CRC 0xABCD1234 gives the check byte 0xAB, and timestamp 0x5A3C
                        // gives 0x5A; any other decrypted last byte throws WRONG_PASSWORD.
                        if (b3 != ((byte) (j >> 24)) && b3 != ((byte) (j2 >> 8))) {
                            ZipException.Type type2 = ZipException.Type.WRONG_PASSWORD;
                            throw new ZipException("Wrong password!", type2);
                        }
                    }
                    crc32PseudoRandom.update((byte) (crc32PseudoRandom.nextByte() ^ b2));
                    if (i + 1 != 12) {
                        b2 = header[i + 1];
                    }
                }
                return decrypter;
        }
    }
}
