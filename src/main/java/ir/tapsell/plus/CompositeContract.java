package ir.tapsell.plus;

/**
 * Contract contains all features of {@link RequestDispatcher} and {@link BaseContract}
 */
public interface CompositeContract extends RequestDispatcher, BaseContract {

}
