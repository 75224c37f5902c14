/*
 * Lazily built singleton that hands out EJB home interfaces and caches each one per home Class, so
 * the naming lookup happens only once. On a cache miss it asks ServiceLocator for the object,
 * narrows it for remote homes or casts it for local homes, stores it here, and then drops the
 * locator's copy. Remote and local homes are kept in separate synchronized maps. Every lookup
 * failure is logged and rethrown as a SystemException that wraps it.
 */
package com.elsalor.services;

import com.elsalor.exception.BaseException;
import com.elsalor.exception.SystemException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class EJBHomeFactory {

private Map cacheEjbHomes = null;
private Map cacheLocalHomes = null;
private static EJBHomeFactory instance = null;
private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(com.elsalor.services.EJBHomeFactory.class);

private EJBHomeFactory() throws NamingException, BaseException {
	initializeCache();
}
public static synchronized EJBHomeFactory getInstance() throws SystemException{
	try {
		// Only the first call builds the factory with empty caches; later calls return that same
		// object.
		if (instance == null) {
			instance = new EJBHomeFactory();
		}
	} catch (NamingException e) {
		logger.fatal("Erro ocorrido ao obter instancia de EJBHomeFactory.", e);
		throw new SystemException(e);
	} catch (BaseException e) {
		logger.fatal("Erro ocorrido ao obter instancia de EJBHomeFactory.", e);
		throw new SystemException(e);
	}
	
	return instance;
}
/**
 * Builds an InitialContext from an explicit provider and naming factory, apart from the
 * ServiceLocator context; a NamingException becomes a BaseException carrying only its message.
 */
protected InitialContext getInitContextJboss()  throws BaseException {

	logger.debug("getInitContext() - start");

	InitialContext returnInitialContext = null;

	try {		
		Hashtable parms = new Hashtable();
		parms.put(Context.PROVIDER_URL, "jnp://127.0.0.1:1099");
		parms.put(Context.INITIAL_CONTEXT_FACTORY,"org.jnp.interfaces.NamingContextFactory");		
		returnInitialContext = new InitialContext(parms);
		logger.debug("@@@ InitialContext:" + returnInitialContext.toString() + "@@@");
	} catch (NamingException e) {
		logger.error("getInitContext()", e);
		throw new BaseException(e.getMessage());
	}
	
		return returnInitialContext;
}
public EJBHome lookUpHome(Class homeClass)  throws SystemException {

	Object objRef;
	// A cache hit skips ServiceLocator entirely; on a miss the fully qualified class name serves
	// as the lookup name.
	EJBHome aEJBHome = (EJBHome) (cacheEjbHomes.get(homeClass));
	try {
		if (aEJBHome == null) {
			ServiceLocator locator =  ServiceLocator.instance();
			objRef = locator.getService(homeClass.getName());
			// narrow converts the looked-up stub to homeClass, and if it cannot, the
			// ClassCastException is rethrown below as SystemException.
			aEJBHome = (EJBHome) PortableRemoteObject.narrow(objRef, homeClass);
			cacheEjbHomes.put(homeClass, aEJBHome);
			// The home now lives in this factory's cache, so the locator no longer needs its
			// entry.
			locator.removeService(homeClass.getName());
		}

	} catch (ClassCastException e) {
		logger.fatal("Erro ocorrido em lookUpHome.", e);
		throw new SystemException(e);
	}
	 catch (Exception e) {
		logger.fatal("Erro ocorrido em lookUpHome.", e);
		throw new SystemException(e);
	}
	
	return aEJBHome;
	
}
public EJBHome lookUpHome(Class homeClass, String jndiName)  throws SystemException {

	Object objRef;
	// The key is homeClass, not jndiName, so once a class is cached, a later call with a different
	// jndiName still returns the first home.
	EJBHome aEJBHome = (EJBHome) (cacheEjbHomes.get(homeClass));
	try {
		if (aEJBHome == null) {
			ServiceLocator locator =  ServiceLocator.instance();
			objRef = locator.getService(jndiName);
			aEJBHome = (EJBHome) PortableRemoteObject.narrow(objRef, homeClass);
			cacheEjbHomes.put(homeClass, aEJBHome);
			locator.removeService(jndiName);
		}

	} catch (ClassCastException e) {
		logger.fatal("Erro ocorrido em lookUpHome.", e);
		throw new SystemException(e);
	}
	 catch (Exception e) {
		logger.fatal("Erro ocorrido em lookUpHome.", e);
		throw new SystemException(e);
	}
	
	return aEJBHome;
	
}
public EJBLocalHome lookUpLocalHome(Class homeClass, String jndiName)  throws SystemException {

	Object objRef;
	EJBLocalHome aEJBLocalHome = (EJBLocalHome) (cacheLocalHomes.get(homeClass));
	try {
		if (aEJBLocalHome == null) {
			ServiceLocator locator =  ServiceLocator.instance();
			objRef = locator.getService(jndiName);
			// Local homes are in-VM references, so a plain cast takes the place of narrow; a wrong
			// type raises ClassCastException.
			aEJBLocalHome = (EJBLocalHome) objRef;
			cacheLocalHomes.put(homeClass, aEJBLocalHome);
			locator.removeService(jndiName);
		}
	} catch (ClassCastException e) {
		logger.fatal("Erro ocorrido em lookUpLocalHome.", e);
		throw new SystemException(e);
	}
	 catch (Exception e) {
		logger.fatal("Erro ocorrido em lookUpLocalHome.", e);
		throw new SystemException(e);
	}
	
	return aEJBLocalHome;
	
}
/**
 * Runs only from the private constructor, where both maps are still null, so only the first branch
 * is taken. synchronizedMap keeps concurrent get and put calls from corrupting the maps.
 */
private void initializeCache() {
	logger.debug("initializeCache() - start");
	if (cacheEjbHomes == null) {		
		cacheEjbHomes = Collections.synchronizedMap(new HashMap());
		cacheLocalHomes = Collections.synchronizedMap(new HashMap());
	} else {
		cacheEjbHomes.clear();
		cacheEjbHomes = Collections.synchronizedMap(new HashMap());
		cacheLocalHomes.clear();
		cacheLocalHomes = Collections.synchronizedMap(new HashMap());
	}			
	logger.debug("initializeCache() - end");
}
}
