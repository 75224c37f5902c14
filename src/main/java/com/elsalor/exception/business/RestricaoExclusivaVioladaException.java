/*
 * Thrown by DAOException.checkRestricaoExclusivaViolada when the SQL code is 1; carries no
 * message.
 */
package com.elsalor.exception.business;

public class RestricaoExclusivaVioladaException extends Exception {

	public RestricaoExclusivaVioladaException() {
	}

}
