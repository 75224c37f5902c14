/*
 * Treats a null Long and zero alike as empty.
 */
package com.elsalor.util;

public class LongUtils {
	
	public static boolean empty(Long pLong) {		
		if (pLong == null || pLong.longValue() == 0){
			return true;
		}   else {
			return false;
		}
		
	}
}
