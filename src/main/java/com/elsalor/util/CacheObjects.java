/*
 * A process-wide, string-keyed cache held in a static HashMap. Every access is synchronized on the
 * class, so concurrent callers run one at a time, and limpaCache empties the whole cache.
 */
package com.elsalor.util;

import java.util.HashMap;

public class CacheObjects {
	
	/**
	 * Chave = string , valor = objeto
	 */
	private static final HashMap objectsMap = new HashMap();
	
	public synchronized static Object find(String key){
		return objectsMap.get(key);
	}

	public synchronized static void remove(String key) {
		objectsMap.remove(key);
	}

	public synchronized static void update(String key, Object object) {
		objectsMap.put(key, object);
	}
	
	public synchronized static void limpaCache(){
		objectsMap.clear();
	}
}
