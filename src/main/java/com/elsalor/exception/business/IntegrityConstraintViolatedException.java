/*
 * Thrown by DAOException.checkIntegrityConstraintViolated on its matching SQL code; carries no
 * message.
 */
package com.elsalor.exception.business;

public class IntegrityConstraintViolatedException extends Exception {

	public IntegrityConstraintViolatedException() {
	}

}
