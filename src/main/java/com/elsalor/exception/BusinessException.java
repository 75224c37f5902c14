/*
 * Adds no state to SystemException; every constructor forwards its description, wrapped exception
 * and optional ArrayList of message parameters unchanged to the matching parent constructor.
 */
package com.elsalor.exception;

import java.util.ArrayList;

public class BusinessException extends SystemException {
public BusinessException() {
	super();
}
public BusinessException(Exception exception) {
	super(exception);
}
public BusinessException(String descricao) {
	super(descricao);
}
public BusinessException(String descricao, Exception exception) {
	super(descricao, exception);
}
public BusinessException(String descricao, ArrayList camposErro, Exception exception) {
	super(descricao, camposErro, exception);
}
public BusinessException(String descricao, ArrayList camposErro) {
	super(descricao, camposErro);
}
}
