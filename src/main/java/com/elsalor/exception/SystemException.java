/*
 * BaseException subclass that can also carry an ArrayList of message parameters, stored as given
 * and returned by getParametrosMensagem. Constructors that take no list leave it null.
 */
package com.elsalor.exception;

import java.util.ArrayList;

public class SystemException extends BaseException {
	private ArrayList parametrosMensagem = null;

	public SystemException() {
		super();
	}

	public SystemException(Exception exception) {
		super(exception);
	}

	public SystemException(String descricao) {
		super(descricao);
	}

	public SystemException(String descricao, Exception exception) {
		super(descricao, exception);
	}

	public SystemException(ArrayList pParametrosMensagem) {
		super();
		this.parametrosMensagem = pParametrosMensagem;
	}

	public SystemException(ArrayList pParametrosMensagem, Exception pException) {
		// Only the message is taken, so unlike the (String, Exception) form, getNextException
		// stays null; a null pException throws NullPointerException.
		super(pException.getMessage());
		this.parametrosMensagem = pParametrosMensagem;
	}

	public SystemException(String pDescricao, ArrayList pParametrosMensagem) {
		super(pDescricao);
		this.parametrosMensagem = pParametrosMensagem;
	}

	public SystemException(String pDescricao, ArrayList pParametrosMensagem, Exception pException) {
		super(pDescricao, pException);
		this.parametrosMensagem = pParametrosMensagem;
	}

	public ArrayList getParametrosMensagem() {
		return parametrosMensagem;
	}

}
