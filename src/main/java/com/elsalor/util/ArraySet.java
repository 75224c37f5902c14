/*
 * An ArrayList that also declares Set; add is inherited unchanged, so duplicate elements stay in
 * the list.
 */
package com.elsalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

class ArraySet extends ArrayList implements Set {

	public ArraySet() {
		super();
	}

	public ArraySet(int initialCapacity) {
		super(initialCapacity);
	}

	public ArraySet(Collection c) {
		super(c);
	}
	
}
