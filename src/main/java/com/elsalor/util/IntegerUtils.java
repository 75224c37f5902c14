/*
 * Treats a null Integer and zero alike as empty.
 */
package com.elsalor.util;

public class IntegerUtils {
	
	public static boolean empty(Integer integer) {		
		if (integer == null || integer.intValue() == 0){
			return true;
		} else {
			return false;
		}
	}
}
