/*
 * Empty abstract base class with no state or behavior of its own.
 */
package ir.tapsell.plus;

public abstract class BaseAdapter
{

}
