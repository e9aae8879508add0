/*
 * Interface whose only method returns a raw, untyped List of annotations.
 */
package ir.tapsell.plus;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
