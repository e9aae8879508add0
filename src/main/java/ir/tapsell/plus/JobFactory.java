/*
 * Factory contract that builds a Channel for a given CoroutineContext2 scope.
 */
package ir.tapsell.plus;

public interface JobFactory {
    Channel create(CoroutineContext2 scope);

}
