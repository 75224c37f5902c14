/*
 * Checked exception with no message or state of its own.
 */
package com.elsalor.exception.business;

public class EmptyListException extends Exception {

	public EmptyListException() {
		super();
	}
}
