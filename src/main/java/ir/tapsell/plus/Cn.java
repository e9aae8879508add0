/*
 * Lets an implementer expose its Bn function delegate through a single getter.
 */
package ir.tapsell.plus;

public interface Cn {

    Bn getFunctionDelegate();
}
