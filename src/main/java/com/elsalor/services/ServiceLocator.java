/*
 * Lazily created singleton that resolves JNDI names through one InitialContext and memoizes each
 * result in a synchronized map keyed by name. instance() builds the cache and then the default
 * InitialContext. getService fills the cache on a miss and always answers from it. removeService
 * drops an entry so that the next getService looks the name up again.
 */
package com.elsalor.services;

import com.elsalor.exception.BaseException;
import com.elsalor.exception.SystemException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServiceLocator  {

	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(com.elsalor.services.ServiceLocator.class);

	private static ServiceLocator instance = null;
	
	private Map cache = null;

	private InitialContext ctx = null;

private ServiceLocator() {
}
public static synchronized ServiceLocator instance(){
	if (instance == null) {
		instance = new ServiceLocator();
		instance.initializeCache();
		try {
			// A failure here is only logged and leaves ctx null; getService then hits a
			// NullPointerException on lookup, logs it, and throws SystemException for names not yet cached.
			instance.getInitContextIAS();
		} catch (BaseException e) {
			logger.error("@@@ BaseException Erro ocorrido no metodo getService em ServiceLocator @@@");
		}
	}	
	return instance;
}
public Object getService(String jndiName) throws SystemException {
	
	try {
		if (!cache.containsKey(jndiName)) {
			cache.put(jndiName, ctx.lookup(jndiName));
			// This debug line looks the same name up a second time.
			logger.debug(" @@@ InitialContext: "+ctx.lookup(jndiName) + "@@@");

		}	
	} catch (NamingException ex) {
		logger.debug("@@@ NamingException... Erro ocorrido no metodo getService em ServiceLocator @@@");
		throw new SystemException(ex.getMessage());
		
	} catch (SecurityException ex) {
		logger.error("@@@ SecurityException Erro ocorrido no metodo getService em ServiceLocator @@@");
		throw new SystemException(ex.getMessage());
		
	} catch (NullPointerException ex) {
		logger.error(" @@@ NullPointerException Erro ocorrido no metodo getService em ServiceLocator @@@");
		throw new SystemException(ex);
	} 

	return cache.get(jndiName);				
}
public void removeService(String jndiName)  throws SystemException {
	logger.debug("removeService(String) - start");
	
	try {			
		if (cache.containsKey(jndiName)) {
			cache.remove(jndiName);
		}
	} catch (SecurityException ex) {
		logger.error("removeService(String)", ex);
		throw new SystemException(ex);
	}
	logger.debug("removeService(String) - end");
}
/**
 * Sets ctx from explicit provider and factory properties instead of the environment defaults that
 * getInitContextIAS uses.
 */
protected void getInitContextJboss()  throws BaseException {

	logger.debug("getInitContext() - start");

	try {		
		Hashtable parms = new Hashtable();
		parms.put(Context.PROVIDER_URL, "jnp://127.0.0.1:1099");
		parms.put(Context.INITIAL_CONTEXT_FACTORY,"org.jnp.interfaces.NamingContextFactory");		
		InitialContext returnInitialContext = new InitialContext(parms);
		logger.debug("@@@ InitialContext:" + returnInitialContext.toString() + "@@@");
		ctx = returnInitialContext;
	} catch (NamingException e) {
		logger.error("getInitContext()", e);
		throw new BaseException(e.getMessage());
	}
	
}
protected void getInitContextIAS()  throws BaseException {
	try {		
		// The no-argument constructor takes its settings from the JNDI environment, such as system
		// properties or jndi.properties.
		ctx = new InitialContext();
	} catch (NamingException e) {
		logger.error("getInitContextIAS()", e);
		throw new BaseException(e.getMessage());
	}
	
}
protected void initializeCache() {
	logger.debug("initializeCache() - start");
	if (cache == null) {		
		cache = Collections.synchronizedMap(new HashMap());
	} else {
		// A repeat call empties the existing map in place instead of replacing it.
		cache.clear();
	}			
	logger.debug("initializeCache() - end");
}
}
