/*
 * Null-tolerant Double helpers: empty treats null and zero alike, nvl falls back to a default on
 * either, and isDouble reports whether a string parses.
 */
package com.elsalor.util;

public class DoubleUtils {
	
	public static boolean empty(Double pDouble) {		
		if (pDouble == null || pDouble.doubleValue() == 0){
			return true;
		} else {
			return false;
		}
		
	}
	
	public static Double nvl(Double value, Double defaultValue){
		
		 // Zero counts as empty, so nvl(0.0, 5.0) returns 5.0.
		 if (!empty(value)){
			 return value;
		 } else {
			 return defaultValue;
		 }

	}
	
	public static boolean isDouble(String str){
		try {
			Double.parseDouble(str);
			return true;
		} catch (Exception e){
			return false;
		}
	}
	
}
