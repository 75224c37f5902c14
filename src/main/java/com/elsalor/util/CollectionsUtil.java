package com.elsalor.util;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.comparators.ComparableComparator;
import org.apache.commons.collections.comparators.ComparatorChain;

/**
* Classe com métodos utilitários da interface Collection.
* 
*/
public class CollectionsUtil {

	/***********************************************************************************************************************************************
	* CONSTRUTOR
	***********************************************************************************************************************************************/

	/**
	* Construtor privado.
	* Impede que seja possível instanciar esta classe.
	*/
	private CollectionsUtil() {
		return;
	}

	/***********************************************************************************************************************************************
	* METODOS PUBLICOS
	***********************************************************************************************************************************************/

	/**
	* Retorna o primeiro objeto de uma Collection (Lista) que possua o valor de um
	* determinado atributo. Se nenhum objeto for encontrado retorna nulo.
	* 
	* @param lista Lista com objetos.
	* @param valor Valor que o parâmetro deve ter. Deve ser um valor String.
	* @param atributo Atributo pesquisado. 
	* @return Object com o primeiro objeto que apresentar o atributo igual ao valor passado.
	*/
	public static Object returnObjectFromList(Collection lista, String valor, String atributo) throws Exception {
		Iterator itLista = null;
		Object objLista = null;
		itLista = lista.iterator();
		boolean ok = false;
		while (!ok && itLista.hasNext()) {
			objLista = itLista.next();
			try {
				StringTokenizer tokenizer = new StringTokenizer(atributo, ".");
				Object obj = null, lastObj = objLista;
				while (tokenizer.hasMoreTokens()) {
					String fieldName = tokenizer.nextToken();
					if (tokenizer.hasMoreTokens()) {
						obj = PropertyUtils.getSimpleProperty(lastObj, fieldName);
						if (obj == null) {
							PropertyUtils.setSimpleProperty(
								lastObj,
								fieldName,
								PropertyUtils.getPropertyType(lastObj, fieldName).newInstance());
							obj = PropertyUtils.getSimpleProperty(lastObj, fieldName);
						}
					} else {
						obj = PropertyUtils.getSimpleProperty(lastObj, fieldName);
					}
					lastObj = obj;
				}
				if(lastObj != null) ok = (lastObj.toString().equals(valor));
			} catch (Exception e) {
				throw new Exception (e);
			}
			
		}

		if (ok) {
			return objLista;
		} else {
			return null;
		}
	}

	/**
	 * Cria uma sub lista (nova lista) a partir de uma outra, cujos objetos façam parte
	 * da lista original.
	 * 
	 * @param pLista Lista com objetos.
	 * @param pValor Valor que os parâmetros devem ter, para que sejam incluídos 
	 * na nova lista.
	 * @param pAtributo Atributo pesquisado. 
	 * @return List com todos os objetos que sejam iguais ao parâmetro enviado.
	 */
	public static List getSubList(List pLista, Object pValor, String pAtributo)
		throws Exception {
		List listaRetorno = new ArrayList();
		Iterator itLista = null;
		Object obj = null;
		itLista = pLista.iterator();
		while (itLista.hasNext()) {
			obj = itLista.next();
			try {
				Object valor = PropertyUtils.getProperty(obj, pAtributo);
				if (valor != null && valor.equals( pValor )) {
					listaRetorno.add( obj );
				}
			} catch (Exception e) {
				throw new Exception (e);
			}
		}
		return listaRetorno;
	}

	/**
	 * Remove todos os objetos de uma Collection (Lista) que possuam um valor
	 * específico.
	 * 
	 * @param pLista Lista com objetos.
	 * @param pValor Valor que os parâmetros devem ter, para que sejam removidos.
	 * @param pAtributo Atributo pesquisado. 
	 */
	public static void removeObjectsFromList(List pLista, Object pValor, String pAtributo) throws Exception {
		Iterator itLista = null;
		Object obj = null;
		itLista = pLista.iterator();
		while (itLista.hasNext()) {
			obj = itLista.next();
			try {
				Object valor = PropertyUtils.getProperty(obj, pAtributo);
				if (valor != null && valor.equals( pValor )) {
					itLista.remove();
				}
			} catch (Exception e) {
				throw new Exception (e);
			}
		}
	}

	/**
	 * Retorna um array de strings a partir do resultado das chamadas de um determinado método (get) em
	 * todos os objetos de uma determinada lista.
	 * 
	 * @param lista Collection com objetos comuns.
	 * @param atributo Atributo que compõe o método get. Ex: tipoDocumentoOrigem.organizacaoSiop.codigo
	 * 
	 * @return Array de strings com todos os resultados das chamas do método get 
	 * sobre cada elemento da lista.
	 */
	public static String[] getStringArrayFromListAttribute(Collection lista, String atributo) throws Exception {
		Iterator itLista = lista.iterator();
		Object objLista=null;
		String retorno[] = new String[lista.size()];
		int i=0;
		while(itLista.hasNext()){
			objLista = itLista.next();
			
			try {
				Object obj = PropertyUtils.getNestedProperty(objLista, atributo);
				retorno[i] = obj.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			i++;
		}
		return retorno;

	}

	  /**
	   * Descobre o primeiro objeto na coleção <code>collection</code> que atenda ao critério
	   * <code>property == value</code>
	   * @param collection  A coleção onde sera feita a pesquisa
	   * @param property    A propriedade que sera comparada
	   * @param value       O valor da propriedade
	   * @return O primeiro objeto em <code>collection</code> que atenda o critério (ou null se nada for encontrado)
	   */
	  public static Object find(Collection collection, String property, Comparable value) {
	    return CollectionUtils.find(collection, new DynamicPredicate(property, value));
	  }

	  /**
	   * Descobre o primeiro objeto no array <code>objectArray</code> que atenda ao critério
	   * <code>property == value</code>
	   * @param objectArray O array onde sera feita a pesquisa
	   * @param property    A propriedade que sera comparada
	   * @param value       O valor da propriedade
	   * @return O primeiro objeto em <code>objectArray</code> que atenda o critério (ou null se nada for encontrado)
	   */
	  public static Object find(Object[] objectArray, String property, Comparable value) {
	    int length = objectArray.length;
	    try {
	      for (int i = 0; i < length; i++) {
	        Object bean = objectArray[i];
	        Comparable beanValue = (Comparable)PropertyUtils.getProperty(bean, property);
	        int result = beanValue.compareTo(value);
	        if (result == 0) return bean;
	      }

	      return null;
	    }
	    // Convertendo para RuntimeException por conveniencia do desenvolvedor
	    catch (Exception e) {
	      throw new RuntimeException(e);
	    }
	  }

	/**
	 * Ordena uma lista de objetos usando como critério de ordenação o
	 * atributo especificado no parâmetro <code>dtoProperty</code>.
	 *
	 * @param collection A lista de objetos sendo ordenada.
	 * @param dtoProperty O atributo utilizado para ordenar a lista.
	 */
	public static void sort(List collection, String dtoProperty) {
	  Collections.sort(collection, new ComparatorUtil(dtoProperty));
	}

	/**
	 * Faz um clone de todos os objetos no array.
	 */
	public static List getListFromArray(Object[] array) throws Exception{
	  List lista = new ArrayList();
	  if(array == null){ return null;}
	  for(int i = 0; i < array.length; i++){
	    lista.add(BeanUtils.cloneBean(array[i]));
	  }
	  return lista;
	}

	/**
	 * Converte um array de ints simples em uma lista de Integers
	 */
	public static List getListFromArray(int[] array) throws Exception{
	  List lista = new ArrayList();
	  if(array == null){ return null;}
	  for(int i = 0; i < array.length; i++){
	    lista.add(new Integer(array[i]));
	  }
	  return lista;
	}

	/**
	 * Faz um clone de todos os objetos na lista.
	 */
	public static Object[] getArrayFromList(List lista) throws Exception{
	  if(lista == null){ return null; }
	  Object[] array = new Object[lista.size()];
	  for(int i = 0; i < lista.size(); i++){
	    array[i] = BeanUtils.cloneBean(lista.get(i));
	  }
	  return array;
	}

	/**
	 * Dado um SET, gera uma lista ordenada pelo atributo passado.
	 */
	public static List getList(Set set, String property) throws Exception{
	  List lista = getList(set);
	  sort(lista, property);
	  return lista;
	}

	public static List getList(Set set){
	  if(set == null){
	    return null;
	  }
	  List lista = new ArrayList();
	  Iterator iter = set.iterator();
	  while(iter.hasNext()){
	    lista.add(iter.next());
	  }
	  return lista;
	}

	public static void sort(List list, final String[] fields, final boolean nullsFirst) {
	  ComparatorChain chain = new ComparatorChain();
	  for (int i = 0; i < fields.length; i++) {
	    String f = fields[i].trim();

	    boolean reverse = false;
	    if (f.indexOf(" ") >= 0) {
	      if ("asc".equals(f.substring(f.indexOf(" ") + 1))) {
	        reverse = false;
	      } else {
	        reverse = true;
	      }
	      f = f.substring(0, f.indexOf(" ") + 1);
	    }

	    final boolean nulosPrimeiro = (nullsFirst != reverse); // a ordem inversa não muda a posição dos nulos
	    chain.addComparator(new BeanComparator(f.trim(), new Comparator() {

	      public int compare(Object o1, Object o2) {
	        if (o1 == null && o2 != null) { // Define se valores nulos virão antes ou depois dos demais
	          return (nulosPrimeiro) ? -1 : 1;
	        }
	        if (o1 != null && o2 == null) { // Define se valores nulos virão antes ou depois dos demais
	          return (nulosPrimeiro) ? 1 : -1;
	        }
	        if (o1 == null && o2 == null) {
	          return 0;
	        }

	        ComparableComparator comp = new ComparableComparator();
	        return comp.compare(o1, o2);
	      }

	    }), reverse);
	  }

	  Collections.sort(list, chain);
	}

	public static Object[] controleCheckboxPaginacao(Paginador paginador, Set itensSelecionadosTotal, Object[] itensSelecionados, Integer paginaAnterior, String beanProperty)
	    throws IllegalAccessException, InvocationTargetException, Exception {

	  //0 - Remove do set os itens da pagina anterior.
	  //Invariante: pagina anterior, corresponderia aos itens da pagina anterior
	  if (paginaAnterior != null) {
	    Collection registros = paginador.getRegistrosParaPagina(paginaAnterior.intValue());
	    Iterator iter = registros.iterator();
	    while (iter.hasNext()) {
	      Object bean = iter.next();
	      Object key = PropertyUtils.getNestedProperty(bean, beanProperty);
	      itensSelecionadosTotal.remove(key);
	    }
	  }

	  // Invariante: itensSelecionados corresponderia aos itens da pagina corrente.
	  //1 - Adiciona todos os itens da pagina corrente selecionados no set.

	  if (itensSelecionados != null) {
	    for (int i = 0; i < itensSelecionados.length; i++) {
	      itensSelecionadosTotal.add(itensSelecionados[i]);
	    }
	  }

	  //2 - Reconstroi os itens da pagina corrente selecionados a partir do set.

	  List guiasPagina = new ArrayList();
	  Collection registros = paginador.getRegistrosParaPagina();
	  Iterator iter = registros.iterator();
	  while (iter.hasNext()) {
	    Object bean = iter.next();
	    Object key = PropertyUtils.getNestedProperty(bean, beanProperty);
	    if (itensSelecionadosTotal.contains(key)) {
	      guiasPagina.add(key);
	    }
	  }
	  return guiasPagina.toArray(itensSelecionados == null ? new Object[0]
	      : (Object[]) java.lang.reflect.Array.newInstance(itensSelecionados.getClass().getComponentType(), 0));
	}

	/**
	 * Devolve os elementos de uma lista que foram instanciados com o tipo de
	 * obj
	 * @param list  lista de objetos.
	 * @param obj objeto que define qual o tipo dos elementos que a nova lista terah.
	 * @return Retorna uma lista com os elementos definidos a partir do obj.
	 */
	public static Collection typedCollection(Collection list, Object obj){
	  Collection coll = new ArrayList();
	  Iterator iter = list.iterator();
	  while(iter.hasNext()){
	    Object it = iter.next();
	    if(obj.getClass().isInstance(it)){
	      coll.add(it);
	    }
	  }
	  return coll;
	}
	
	
	  public static boolean empty(Collection lista) {
		    return (lista == null || lista.size() == 0);
		  }
	
	
	/**
	 * Conta o número de itens de acordo com a propriedade desejada
	 * 
	 */
	public static int count(List lista, String property, Object valor) {
		int count = 0;
		
		try {
			if(lista != null){
				for(int i=0; i<lista.size(); i++){
					Object obj = PropertyUtils.getProperty(lista.get(i),property);
					if(valor == null){
						if(obj == null){
							count++;
						}
					}else{
						if(valor.equals(obj)){
							count++;
						}
					}
				}
				return count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return count;
		
	}


	/**
	 * Soma os valores do parâmetro enviado para todos os objetos da lista.
	 * Retorna um Double.
	 * 
	 * @param pLista Lista com objetos. Todos os objetos da lista 
	 * contém o Campo com valores do tipo double.
	 * 
	 * @param pAtributo Atributo pesquisado. 
	 * 
	 * @return Total(soma) dos valores de um determinado atributo dos objetos de uma lista. 
	 * 
	 */
	public static Number sum(List pLista, String pAtributo)
		throws Exception {
		Iterator itLista = null;
		Object obj = null;
		double soma = 0.0d;
		itLista = pLista.iterator();
		while (itLista.hasNext()) {
			obj = itLista.next();
			
			Double valor = (Double) PropertyUtils.getProperty(obj, pAtributo);
			
			soma = soma + valor.doubleValue();
		}
		return new Double(soma);
	}	
}
