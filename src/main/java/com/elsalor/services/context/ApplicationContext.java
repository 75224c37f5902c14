/*
 * Holds a user object and an IP address for the current request thread. The static getters read
 * whichever instance ApplicationContextManager has stored for the calling thread, and return null
 * when none is set.
 */
package com.elsalor.services.context;

public class ApplicationContext {

	private Object usuario;

	private String enderecoIp;
	
	public ApplicationContext(Object usuario, String enderecoIp) {
		this.usuario = usuario;
		this.enderecoIp = enderecoIp;
	}

	public static Object getUsuario() {
		if (ApplicationContextManager.getContext() == null) {
			return null;
		}

		return ApplicationContextManager.getContext().usuario;
	}

	public static String getEnderecoIp() {
		if (ApplicationContextManager.getContext() == null) {
			return null;
		}

		return ApplicationContextManager.getContext().enderecoIp;
	}
}
