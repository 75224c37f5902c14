/*
 * Extends java.lang.Exception directly rather than BaseException, so it uses the standard getCause
 * chain instead of getNextException. It carries the same optional ArrayList of message parameters
 * as SystemException, null unless a constructor receives one.
 */
package com.elsalor.exception;

import java.util.ArrayList;

public class VOFactoryException extends Exception {

	private ArrayList parametrosMensagem = null;

	public VOFactoryException() {
		super();
	}

	public VOFactoryException(Exception exception) {
		super(exception);
	}

	public VOFactoryException(String descricao) {
		super(descricao);
	}

	public VOFactoryException(String descricao, Exception exception) {
		super(descricao, exception);
	}

	public VOFactoryException(ArrayList pParametrosMensagem) {
		super();
		this.parametrosMensagem = pParametrosMensagem;
	}

	public VOFactoryException(ArrayList pParametrosMensagem, Exception pException) {
		// Only the message is copied, so getCause() stays null here, and a null pException throws
		// NullPointerException.
		super(pException.getMessage());
		this.parametrosMensagem = pParametrosMensagem;
	}

	public VOFactoryException(String pDescricao, ArrayList pParametrosMensagem) {
		super(pDescricao);
		this.parametrosMensagem = pParametrosMensagem;
	}

	public VOFactoryException(String pDescricao, ArrayList pParametrosMensagem, Exception pException) {
		super(pDescricao, pException);
		this.parametrosMensagem = pParametrosMensagem;
	}

	public ArrayList getParametrosMensagem() {
		return parametrosMensagem;
	}

}
