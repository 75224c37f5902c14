/*
 * Keeps one ApplicationContext per thread in an inheritable thread-local, so child threads created
 * later start with the parent's value. removeContext stores null rather than removing the entry.
 */
package com.elsalor.services.context;

public class ApplicationContextManager {

	public static final InheritableThreadLocal threadLocal = new InheritableThreadLocal(); 

	public static void setContext(ApplicationContext context) {
		threadLocal.set(context);
	}

	public static void removeContext() {
		threadLocal.set(null);
	}

	public static ApplicationContext getContext() {
		return (ApplicationContext) threadLocal.get();
	}
	
}
