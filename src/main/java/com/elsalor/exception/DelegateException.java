/*
 * BaseException subclass with no extra state; its constructors forward message and wrapped
 * exception unchanged.
 */
package com.elsalor.exception;

public class DelegateException extends BaseException {

public DelegateException() {
	super();
}
public DelegateException(Exception exception) {
	super(exception);
}
public DelegateException(String descricao) {
	super(descricao);
}
public DelegateException(String descricao, Exception exception) {
	super(descricao, exception);
}
}
