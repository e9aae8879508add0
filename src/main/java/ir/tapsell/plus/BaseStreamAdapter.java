/*
 * Abstract subclass of BaseAdapter2 that declares no members of its own.
 */
package ir.tapsell.plus;

public abstract class BaseStreamAdapter extends BaseAdapter2 {
}
