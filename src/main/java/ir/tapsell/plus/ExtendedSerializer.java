/*
 * Marker interface adding no members to BaseSerializer.
 */
package ir.tapsell.plus;

public interface ExtendedSerializer
        extends BaseSerializer {

}
