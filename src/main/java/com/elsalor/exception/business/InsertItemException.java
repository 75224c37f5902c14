/*
 * Checked exception carrying only an integer error code, read back through getCodErro.
 */
package com.elsalor.exception.business;

public class InsertItemException extends Exception {
	
	private int codErro; 

	public InsertItemException(int pCodErro) {
		super();
		codErro = pCodErro;
	}
	
	public int getCodErro() {
		return codErro;
	}

}
