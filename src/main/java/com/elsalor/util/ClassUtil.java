/*
 * Reflection helpers. One tests whether a class is a boxed primitive type or String. The other
 * finds a no-argument accessor for a property name by trying the get-prefixed name, then the bare
 * name, then the is-prefixed name. Reflection failures are logged and rethrown as a plain
 * Exception.
 */
package com.elsalor.util;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Utilitario para reflexao de classes.
 * 
 */
public class ClassUtil {

	private static Logger log =	Logger.getLogger(ClassUtil.class);

	/***********************************************************************************************************************************************
	* CONSTRUTOR
	***********************************************************************************************************************************************/

	/**
	* Construtor privado.
	* Impede que seja possivel instanciar esta classe.
	*/
	private ClassUtil() {
		return;
	}

	/**
	 * Verifica se uma classe e wrapper de tipo primitivo (Boolean, Character, Float,
	 * Double, Integer, Short, Long, Byte) ou String.
	 * 
	 * @param clazz
	 *            Classe a ser verificada.
	 * @return Um boolean.
	 */
	public static boolean isPrimitiveWraper(Class clazz) {
		boolean retorno = false;
		// Only exact class identity counts, and these types are final, so subclasses cannot occur;
		// primitive classes such as int.class return false.
		if ((clazz != Boolean.class)
		&&  (clazz != Character.class)
		&&  (clazz != Float.class)
		&&  (clazz != Double.class)
		&&  (clazz != Integer.class)
		&&  (clazz != Short.class)
		&&  (clazz != Long.class)
		&&  (clazz != Byte.class)
		&&  (clazz != String.class))
		{
			retorno = false;
		} else {
			retorno = true;
		}
		return retorno;
	}

	public static Method getMethod(Object obj, String field) throws Exception {
		Method retorno = null;
		String nomeMetodo = field;
		try {
			// Example: field "ativo" is tried as getAtivo, then ativo, then isAtivo, and the first
			// public no-argument method found is returned.
			nomeMetodo = new StringBuffer("get").append(StringUtil.capitalizeFirst(field)).toString();
			// Null parameter types mean a no-argument lookup; getMethod finds only public methods,
			// inherited ones included.
			retorno = obj.getClass().getMethod(nomeMetodo, null);
		} catch (SecurityException ex) {
			log.error(new StringBuffer("Erro de segurança ao tentar acessar o método : ").append(nomeMetodo).toString(), ex);
			throw new Exception(ex.getMessage());
		} catch (NoSuchMethodException en) {
			try {
				nomeMetodo = field;
				retorno = obj.getClass().getMethod(nomeMetodo, null);
			} catch (SecurityException ex) {
				log.error(new StringBuffer("Erro de segurança ao tentar acessar o método : ").append(nomeMetodo).toString(), ex);
				throw new Exception(ex.getMessage());
			} catch (NoSuchMethodException en1) {
				try {
					nomeMetodo = new StringBuffer("is").append(StringUtil.capitalizeFirst(field)).toString();
					retorno = obj.getClass().getMethod(nomeMetodo, null);
				} catch (SecurityException ex) {
					log.error(new StringBuffer("Erro de segurança ao tentar acessar o método : ").append(nomeMetodo).toString(), ex);
					throw new Exception(ex.getMessage());
				} catch (NoSuchMethodException en2) {
					// This message shows only the last name tried (the is-form). At every stage, a
					// SecurityException is rethrown carrying just its message, without the
					// original exception as cause.
					log.error(new StringBuffer("Erro método não encotrado : ").append(nomeMetodo).append(" na classe ").append(obj).toString(), en2);
					throw new Exception(en2.getMessage());
				}
			}
		}
		return retorno;
	}

}
