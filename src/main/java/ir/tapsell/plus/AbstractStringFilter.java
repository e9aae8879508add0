/*
 * Abstract subtype of kotlin.text.c that declares no members of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractStringFilter extends kotlin.text.c {

}
