/*
 * Thrown by DAOException.checkConstraintViolated on its matching SQL code; carries no message.
 */
package com.elsalor.exception.business;

public class ConstraintViolatedException extends Exception {

	public ConstraintViolatedException() {
	}

}
