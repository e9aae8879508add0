package ir.tapsell.plus;

/**
 * Abstract with no members; all its behaviour comes from ListUtils.
 */
public abstract class ProxyBase extends ListUtils {
}
