/*
 * Unchecked exception that adds nothing to RuntimeException beyond a serialVersionUID.
 */
package com.calrirel.picodic;

public class TranslateException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
