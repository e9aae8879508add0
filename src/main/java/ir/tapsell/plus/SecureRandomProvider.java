/*
 * Supplies the Random kept in a ResultStatus holder, casting the held object on each getImpl call.
 */
package ir.tapsell.plus;

import java.util.Random;

public final class SecureRandomProvider extends RandomAdapter {
    public final ResultStatus randomHolder = new ResultStatus(1);

    @Override
    public final Random getImpl() {
        Object obj = randomHolder.get();
        return (Random) obj;
    }
}
