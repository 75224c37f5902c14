/*
 * Commons Collections predicate that accepts beans whose named property compares equal, through
 * compareTo, to a fixed value.
 */
package com.elsalor.util;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Predicate;

class DynamicPredicate implements Predicate {

	private String property;
	private Comparable value;
	
	public DynamicPredicate(String property, Comparable value) {
		this.property = property;
		this.value = value;
	}

	public boolean evaluate(Object input) {
		boolean isEquals = false;
		
		try{
		// Any reflection or cast failure is rethrown as a RuntimeException carrying only the
		// original exception's text.
		Comparable comparable = (Comparable)PropertyUtils.getProperty(input, this.property);
		// The comparison is called on the stored value, so it must be non-null; the bean's
		// property value is passed as the argument.
		isEquals = this.value.compareTo(comparable) == 0;
		}catch(Exception e){
			throw new RuntimeException (e.toString());
		}
		
		return isEquals;
	}

}
