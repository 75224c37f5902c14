package com.elsalor.util;

import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;

public class ComparatorUtil implements Comparator {

	private String property;

	public ComparatorUtil(String property){
	    this.property = property;
	}
	
	public int compare(Object primObjeto, Object segundObjeto) {
	  try{
	    Comparable primComparable;
	    Comparable segundComparable;
	
	    primComparable = (Comparable)PropertyUtils.getNestedProperty(primObjeto, property);
	    segundComparable = (Comparable)PropertyUtils.getNestedProperty(segundObjeto, property);
	    
	    if (primComparable == null && segundComparable != null) {
	      return -1; // Define se valores nulos virão antes ou depois dos demais
	    }
	    if (primComparable == null && segundComparable == null) {
	      return 0;
	    }
	    if (primComparable != null && segundComparable == null) {
	      return 1; // Define se valores nulos virão antes ou depois dos demais
	    }
	    return primComparable.compareTo(segundComparable);
	  } catch(Exception e){
	    throw new RuntimeException(e);
	  }

	}

}
