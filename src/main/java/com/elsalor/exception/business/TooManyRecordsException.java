/*
 * Checked exception with no message or state of its own.
 */
package com.elsalor.exception.business;

public class TooManyRecordsException extends Exception {

	public TooManyRecordsException() {
	}

}
