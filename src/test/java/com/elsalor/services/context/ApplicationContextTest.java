/*
 * Checks that ApplicationContext exposes the user and IP set for the current thread. A child
 * thread started afterwards sees the parent's values yet can replace its own without touching the
 * parent's, and removeContext clears the context.
 */
package com.elsalor.services.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ApplicationContextTest {

	@Test
	public void guardaUsuarioEIpDaThreadCorrenteEDasFilhas() throws Exception {
		// Assumes no earlier code on this thread left a context behind; the finally block keeps
		// this test from leaving one.
		assertNull(ApplicationContext.getUsuario());
		ApplicationContextManager.setContext(new ApplicationContext("maria", "10.0.0.7"));
		try {
			assertEquals("maria", ApplicationContext.getUsuario());
			assertEquals("10.0.0.7", ApplicationContext.getEnderecoIp());

			final Object[] visto = new Object[2];
			Thread filha = new Thread() {
				public void run() {
					visto[0] = ApplicationContext.getUsuario();
					ApplicationContextManager.setContext(new ApplicationContext("outro", "10.0.0.8"));
					visto[1] = ApplicationContext.getEnderecoIp();
				}
			};
			filha.start();
			filha.join();
			assertEquals("maria", visto[0]);
			assertEquals("10.0.0.8", visto[1]);
			assertEquals("10.0.0.7", ApplicationContext.getEnderecoIp());
		} finally {
			ApplicationContextManager.removeContext();
		}
		assertNull(ApplicationContext.getEnderecoIp());
	}
}
