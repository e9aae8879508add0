/*
 * Annotation kept at runtime that carries one class value, which is CompositeContract when none is
 * given.
 */
package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassLookup {
      Class with() default CompositeContract.class;
}
