/*
 * Thrown by DAOException.checkChildRecordFound on its matching SQL code; carries no message.
 */
package com.elsalor.exception.business;

public class ChildRecordFoundException extends Exception {

	public ChildRecordFoundException() {
	}

}
