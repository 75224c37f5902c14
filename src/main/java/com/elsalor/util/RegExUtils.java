package com.elsalor.util;

public class RegExUtils 
 {
	
	
	/**
	 * Expressão regular para strings compostas somente por números
	 */
	public static final String ONLY_NUMBERS = "^[0-9]+$";
	
	
 }
