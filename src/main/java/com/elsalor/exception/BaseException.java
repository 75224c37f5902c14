/*
 * Root checked exception for the package; it keeps an optional wrapped exception, read through
 * getNextException, and a boolean flag that callers set and read.
 */
package com.elsalor.exception;

public class BaseException extends java.lang.Exception {
	protected Exception next;
	private boolean isMessageRessource;

public BaseException() {
	super();
}
public BaseException(Exception exception) {
	// Copies only the wrapped exception's message text, and a null exception throws
	// NullPointerException here.
	super(exception.getMessage());
	this.next = exception;
}
public BaseException(String descricao) {
	super(descricao);
}
public BaseException(String descricao, Exception exception) {
	super(descricao);
	this.next = exception;
}
	public Exception getNextException() {
		return next;
	}

	public boolean isMessageRessource() {
		return isMessageRessource;
	}

	public void setMessageRessource(boolean messageRessource) {
		isMessageRessource = messageRessource;
	}

}
