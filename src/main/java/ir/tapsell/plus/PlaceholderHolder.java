/*
 * Empty final class that declares no fields, methods or constructors.
 */
package ir.tapsell.plus;

public final class PlaceholderHolder
{
}
