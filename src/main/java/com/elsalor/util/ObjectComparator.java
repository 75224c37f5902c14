/*
 * Bean comparator on one property that sorts null values after non-null ones.
 */
package com.elsalor.util;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;

public class ObjectComparator extends BeanComparator
{

	public ObjectComparator(String property)
	{
		super(property);
	}

	/**
	 * Any exception while reading or comparing the property makes the pair count as equal (0).
	 */
	public int compare(Object obj1, Object obj2)
	{
		int res = 0;
		try
		{
			if (PropertyUtils.getProperty(obj1, getProperty()) == null)
				res = PropertyUtils.getProperty(obj2, getProperty()) == null ? 0 : 1;
			else
				if (PropertyUtils.getProperty(obj2, getProperty()) == null)
					res = -1;
				else
					res = super.compare(obj1, obj2);
		}
		catch (Exception e)
		{
		}
		return res;
	}
}
