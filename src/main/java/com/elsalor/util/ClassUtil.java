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

	//Cache das classes carregadas sob demanda para determinar o tipo de uma classe

	static Class classeClassUtil	= null;
	static Class classeBoolean		= null;
	static Class classeCharacter	= null;
	static Class classeFloat		= null;
	static Class classeDouble		= null;
	static Class classeInteger		= null;
	static Class classeShort		= null;
	static Class classeLong			= null;
	static Class classeByte			= null;
	static Class classeString		= null;

	/**
	 * Carrega uma classe pelo nome, convertendo a falha em NoClassDefFoundError.
	 */
	private static Class forName(String nome) {
		try {
			return Class.forName(nome);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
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
		if ((clazz != (classeBoolean		= classeBoolean		== null ? ClassUtil.forName("java.lang.Boolean")		: classeBoolean	))
		&&  (clazz != (classeCharacter	= classeCharacter	== null ? ClassUtil.forName("java.lang.Character")	: classeCharacter	))
		&&  (clazz != (classeFloat		= classeFloat		== null ? ClassUtil.forName("java.lang.Float")		: classeFloat		))
		&&  (clazz != (classeDouble		= classeDouble		== null ? ClassUtil.forName("java.lang.Double")		: classeDouble	))
		&&  (clazz != (classeInteger	= classeInteger		== null ? ClassUtil.forName("java.lang.Integer")		: classeInteger	))
		&&  (clazz != (classeShort		= classeShort		== null ? ClassUtil.forName("java.lang.Short")		: classeShort		))
		&&  (clazz != (classeLong		= classeLong		== null ? ClassUtil.forName("java.lang.Long")		: classeLong		))
		&&  (clazz != (classeByte		= classeByte		== null ? ClassUtil.forName("java.lang.Byte")		: classeByte		))
		&&  (clazz != (classeString		= classeString		== null ? ClassUtil.forName("java.lang.String")		: classeString	)))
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
			nomeMetodo = new StringBuffer("get").append(StringUtil.capitalizeFirst(field)).toString();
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
					log.error(new StringBuffer("Erro método não encotrado : ").append(nomeMetodo).append(" na classe ").append(obj).toString(), en2);
					throw new Exception(en2.getMessage());
				}
			}
		}
		return retorno;
	}

}
