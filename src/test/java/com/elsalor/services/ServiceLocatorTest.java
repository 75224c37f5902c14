/*
 * Exercises ServiceLocator's lookup cache and EJBHomeFactory's home lookup against an in-memory
 * JNDI tree. The context factory property is set, and the config and ejb subcontexts are created,
 * once per class, before any test binds compound names under them. ctx is static, so bindings made
 * by one test stay visible to the others and to the singletons, which keep their own caches across
 * tests. Home implements both remote home interfaces and the local one, so a single object can
 * answer every successful lookup.
 */
package com.elsalor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.elsalor.exception.SystemException;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * O JNDI em memória do Jetty faz o papel do serviço de nomes do servidor de aplicação.
 */
public class ServiceLocatorTest {

	public interface CadastroHome extends EJBHome {
	}

	public interface ClienteHome extends EJBHome {
	}

	public interface PedidoHome extends EJBHome {
	}

	public interface ClienteLocalHome extends EJBLocalHome {
	}

	/** Home como o container o entregaria. */
	public static class Home implements CadastroHome, ClienteHome, ClienteLocalHome {
		public void remove(Handle handle) {
		}

		public void remove(Object primaryKey) {
		}

		public EJBMetaData getEJBMetaData() {
			return null;
		}

		public HomeHandle getHomeHandle() {
			return null;
		}
	}

	private static Context ctx;

	@BeforeClass
	public static void iniciaJndi() throws Exception {
		// Must be set before the InitialContext is built, since the factory class is read from
		// system properties at construction.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		ctx = new InitialContext();
		ctx.createSubcontext("config");
		ctx.createSubcontext("ejb");
	}

	@Test
	public void serviceLocatorGuardaEmCacheAteRemover() throws Exception {
		ServiceLocator locator = ServiceLocator.instance();
		ctx.bind("config/nome", "primeiro");
		assertEquals("primeiro", locator.getService("config/nome"));

		ctx.rebind("config/nome", "segundo");
		// The rebind is not seen: the locator returns its cached value until removeService drops
		// the entry.
		assertEquals("primeiro", locator.getService("config/nome"));
		locator.removeService("config/nome");
		assertEquals("segundo", locator.getService("config/nome"));

		try {
			locator.getService("config/inexistente");
			fail();
		} catch (SystemException esperada) {
		}
	}

	@Test
	public void ejbHomeFactoryBuscaHomesEGuardaPorClasse() throws Exception {
		EJBHomeFactory fabrica = EJBHomeFactory.getInstance();
		assertSame(fabrica, EJBHomeFactory.getInstance());

		Home home = new Home();
		ctx.bind(CadastroHome.class.getName(), home);
		// Without an explicit name, the interface's fully qualified class name is the JNDI name.
		// The found home is cached per class, so it is still returned after the unbind.
		assertSame(home, fabrica.lookUpHome(CadastroHome.class));
		ctx.unbind(CadastroHome.class.getName());
		assertSame(home, fabrica.lookUpHome(CadastroHome.class));

		ctx.bind("ejb/Cliente", home);
		assertSame(home, fabrica.lookUpHome(ClienteHome.class, "ejb/Cliente"));
		ctx.bind("ejb/ClienteLocal", home);
		assertSame(home, fabrica.lookUpLocalHome(ClienteLocalHome.class, "ejb/ClienteLocal"));
		ctx.unbind("ejb/Cliente");
		ctx.unbind("ejb/ClienteLocal");
		assertSame(home, fabrica.lookUpHome(ClienteHome.class, "ejb/Cliente"));
		assertSame(home, fabrica.lookUpLocalHome(ClienteLocalHome.class, "ejb/ClienteLocal"));

		// a fábrica guarda o home e tira a cópia do ServiceLocator
		ctx.bind("ejb/Cliente", "novo");
		assertEquals("novo", ServiceLocator.instance().getService("ejb/Cliente"));
	}

	@Test
	public void objetoDeOutroTipoDaSystemException() throws Exception {
		// Home does not implement PedidoHome, so finding an object of the wrong type is reported
		// as SystemException rather than as a ClassCastException.
		ctx.bind(PedidoHome.class.getName(), new Home());
		ctx.bind("ejb/Outro", "não é um home");
		try {
			EJBHomeFactory.getInstance().lookUpHome(PedidoHome.class);
			fail();
		} catch (SystemException esperada) {
		}
		try {
			EJBHomeFactory.getInstance().lookUpLocalHome(ClienteLocalHome.class, "ejb/Outro");
			fail();
		} catch (SystemException esperada) {
		}
	}
}
