package com.elsalor.util;

import java.rmi.server.UID;

/**
 * Classe encapsulando um objeto que terá seu identificador único gerado pelo
 * método generateUID.
 *  
 * 
 */
public class UniqueObject {

	private String uid;
	private Object object;
	
	/**
	 * Gera a ID do objeto único
	 */
	public void generateUID() {
		this.uid = new UID().toString();
	}

	public Object getObject() {
		return object;
	}

	public String getUid() {
		return uid;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
