/*
 * Thrown by DAOException.checkUniqueConstraintViolated when the SQL code is 1; carries no message.
 */
package com.elsalor.exception.business;

public class UniqueConstraintViolatedException extends Exception {

	public UniqueConstraintViolatedException() {
	}

}
