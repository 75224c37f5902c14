/*
 * Wraps a data-access failure and, when the wrapped exception is an SQLException, turns its vendor
 * error code into specific checked exceptions. Callers invoke the check methods one after another.
 * Each check compares getCodigoErro with one fixed code and throws its own exception on a match,
 * otherwise it returns without effect.
 */
package com.elsalor.exception;

import com.elsalor.exception.business.ChildRecordFoundException;
import com.elsalor.exception.business.ConstraintViolatedException;
import com.elsalor.exception.business.IntegrityConstraintViolatedException;
import com.elsalor.exception.business.RestricaoExclusivaVioladaException;
import com.elsalor.exception.business.UniqueConstraintViolatedException;

import java.sql.SQLException;

public class DAOException extends SystemException {

	private static final int ERROR_CHILD_RECORD_FOUND = 2292;
	/**
	 * Shares the value 1 with ERROR_RESTRICAO_EXCLUSIVA, so a code of 1 makes both
	 * checkUniqueConstraintViolated and checkRestricaoExclusivaViolada throw, and a caller sees
	 * whichever it calls first.
	 */
	private static final int ERROR_UNIQUE_CONSTRAINT_VIOLATED = 1;
	private static final int ERROR_CONSTRAINT_VIOLATED = 2290;
	private static final int ERROR_INTEGRITY_CONSTRAINT_VIOLATED = 2291;
	private static final int ERROR_RESTRICAO_EXCLUSIVA = 1;

	public DAOException() {
		super();
	}

	public DAOException(Exception exception) {
		super(exception);
	}

	public DAOException(String descricao) {
		super(descricao);
	}

	public DAOException(String descricao, Exception exception) {
		super(descricao, exception);
	}

	public int getCodigoErro() {
		// Stays 0 when there is no wrapped exception or it is not an SQLException; none of the
		// codes is 0, so no check matches then.
		int resposta = 0;

		SQLException sqlExcept = null;
		Exception exception = getNextException();

		if (exception instanceof SQLException) {
			sqlExcept = (SQLException) exception;
			resposta = sqlExcept.getErrorCode();
		}

		return resposta;
	}

	public void checkChildRecordFound() throws ChildRecordFoundException {
		if (ERROR_CHILD_RECORD_FOUND == getCodigoErro()) {
			throw new ChildRecordFoundException();
		}
	}

	public void checkUniqueConstraintViolated() throws UniqueConstraintViolatedException {
		if (ERROR_UNIQUE_CONSTRAINT_VIOLATED == getCodigoErro()) {
			throw new UniqueConstraintViolatedException();
		}
	}

	public void checkConstraintViolated() throws ConstraintViolatedException {
		if (ERROR_CONSTRAINT_VIOLATED == getCodigoErro()) {
			throw new ConstraintViolatedException();
		}
	}

	public void checkIntegrityConstraintViolated() throws IntegrityConstraintViolatedException {
		if (ERROR_INTEGRITY_CONSTRAINT_VIOLATED == getCodigoErro()) {
			throw new IntegrityConstraintViolatedException();
		}
	}

	public void checkRestricaoExclusivaViolada() throws RestricaoExclusivaVioladaException {
		if (ERROR_RESTRICAO_EXCLUSIVA == getCodigoErro()) {
			throw new RestricaoExclusivaVioladaException();
		}
	}
}
