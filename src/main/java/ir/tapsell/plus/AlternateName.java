/*
 * Runtime-retained annotation giving a primary name plus optional alternate names, empty by
 * default.
 */
package ir.tapsell.plus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateName {
  String value();

  String[] alternate() default {};
}
