/*
 * Pool factory that makes a new DigestHolder wrapping a SHA-256 MessageDigest each time the pool
 * needs one.
 */
package ir.tapsell.plus;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256DigestFactory implements FactoryPools.Factory {
    @Override
    public final Object create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // A missing SHA-256 provider becomes an unchecked exception, since create cannot throw
            // checked ones.
            throw new RuntimeException(e);
        }
    }
}
