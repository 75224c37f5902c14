/*
 * Static helpers that read JavaBean properties by name through commons-beanutils. getMaiorObjeto
 * finds the element with the largest value of one or two properties by sorting a copy of the
 * collection. returnObjectFromList finds the first element whose dotted property path prints as a
 * given string, and concatenaLabel builds a text from literals and property values.
 */
package com.elsalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class ReflectionUtilities
 {
	
    private static Logger logger = Logger.getLogger ( ReflectionUtilities.class );

    
    private ReflectionUtilities ()
     {
        super ();
     }
    
    
    /**
     * Sorts a copy, so the caller's collection keeps its order, and takes the last element.
     * Because the sort is stable, among equal values the element that comes last in iteration
     * order wins. Null or empty input gives null.
     */
    public static Object getMaiorObjeto ( Collection objects, String field )
     {
        if(objects != null && !objects.isEmpty ())
         {
            List objs = new ArrayList ();
            objs.addAll ( objects );
            Collections.sort(objs, new BeanComparator(field));
            return objs.get ( objs.size () - 1 );
         }
        
        return null;
     }
    
    
    /**
     * Pega o maior objeto em uma coleção. Tanto o parâmetro field1 quanto o 
     * parâmetro field2 tem que implementar a interface Comparable.   
     * @param objects Coleção de objetos
     * @param field1 nome do primeiro campo para comparação
     * @param field2 nome do segundo campo para comparação
     */
    public static Object getMaiorObjeto ( Collection objects, String field1, String field2 )
     {
        if(objects != null && !objects.isEmpty ())
         {
            List objs = new ArrayList ();
            objs.addAll ( objects );
            Collections.sort(objs, new BeanComparator(field2));
            Collections.sort(objs, new BeanComparator(field1)); // ordenação estável: field2 desempata field1
            return objs.get ( objs.size () - 1 );
         }
        
        return null;
     }
    
    
    /**
     * Walks the dot-separated path atributo on each element and returns the first element whose
     * final value's toString equals valor, or null. A null intermediate property is replaced by a
     * new instance of its declared type, so searching changes the elements: with pessoa.nome and a
     * null pessoa, a new pessoa is set before nome is read. An element whose lookup throws is
     * logged and skipped.
     */
    public static Object returnObjectFromList ( Collection lista, String valor, String atributo )
     {
        Iterator itLista = null;
        Object objLista = null;

        itLista = lista.iterator ();

        boolean ok = false;
        while ( ! ok && itLista.hasNext () )
         {
            objLista = itLista.next ();

            try
             {
                StringTokenizer tokenizer = new StringTokenizer ( atributo, "." );
                Object obj = null;
                Object lastObj = objLista;
                
                while ( tokenizer.hasMoreTokens () )
                 {
                    String fieldName = tokenizer.nextToken ();

                    if ( tokenizer.hasMoreTokens () )
                     {
                        obj = PropertyUtils.getSimpleProperty ( lastObj , fieldName );

                        if ( obj == null )
                         {
                            // Cria instancia vazia do objeto
                            PropertyUtils.setSimpleProperty ( lastObj, fieldName, PropertyUtils.getPropertyType ( lastObj, fieldName ).newInstance () );
                            obj = PropertyUtils.getSimpleProperty ( lastObj , fieldName ); // Seta o obj para trabalhar corretamente no proximo token
                         }

                     }
                    else
                     {
                        obj = PropertyUtils.getSimpleProperty ( lastObj , fieldName );
                     }

                    lastObj = obj;
                 }

                // A null final value never matches, even when valor is null.
                if ( lastObj != null )
                    ok = lastObj.toString ().equals ( valor );

             }
            catch ( Exception e )
             {
                logger.fatal ( "Erro ocorrido no metodo returnObjectFromList()", e );
             }
         }
        
        if ( ok )
            return objLista;
        else
            return null;
     }
    
    
    /**
     * Monta um label concatenando os elementos separados por '+': textos entre
     * aspas simples entram literalmente, os demais são lidos como propriedades
     * aninhadas do objeto.
     */
    public static String concatenaLabel ( Object o, String label ) throws Exception
	 {
        StringTokenizer tokenizer = new StringTokenizer ( label, "+" );
        String novoLabel = "";
        
        while ( tokenizer.hasMoreTokens () )
         {
        	
            String elemento = tokenizer.nextToken ();
            elemento = elemento.trim ();
            
            // Quoted elements lose their first and last characters after trimming, so 'Nome: '
            // adds Nome: with its inner space. The label is split on every +, so a literal cannot
            // contain one.
            if (elemento.startsWith ( "'" ))
             {
                novoLabel += elemento.substring ( 1, elemento.length () - 1 );
             }
            else
             {
        		
                // Property errors propagate to the caller, and a null value is written as the text
                // null.
                Object labelObject = PropertyUtils.getNestedProperty ( o, elemento );
                
                if(labelObject == null)
                 {
                	novoLabel += "null";
                 }
                else 
                 {
                	novoLabel += labelObject.toString ();
                 }
            }
         }

        return novoLabel;
	 }
    
    
 }
