/*
 * Reads a text template from the classpath, joins its lines and fills its MessageFormat
 * placeholders with the given arguments; toString returns the result.
 */
package com.elsalor.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

public class LayoutEmail {

	private String layout;
	private static Logger logger = Logger.getLogger(LayoutEmail.class);
    
    public LayoutEmail(String arquivo, Object[] args){
    	try{
    	// A missing resource gives a null stream; the failure that follows is only logged, and
    	// layout stays null.
    	InputStream is = this.getClass().getClassLoader().getResourceAsStream(arquivo);// Le o arquivo layout no classpath
		BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
		String linhaArquivo = buffer.readLine();
		String conteudoArquivo = "";
		while (linhaArquivo != null){
			// Lines are joined with no separator, so the template's line breaks are dropped.
			conteudoArquivo = new StringBuffer(conteudoArquivo).append(linhaArquivo).toString();
			linhaArquivo = buffer.readLine();
		}
		buffer.close();
		// MessageFormat treats single quotes as escapes, so a literal apostrophe in the template
		// must be doubled.
		layout = MessageFormat.format(conteudoArquivo,args);
    	}catch(Exception e){
    		logger.fatal(e);
    	}

    }
    
	public String toString(){
		return layout;
	}
}
