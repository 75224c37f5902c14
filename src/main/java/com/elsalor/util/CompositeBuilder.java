/*
 * Builds trees from flat collections of Composite items. Items are indexed by their item key, and
 * each item whose parent key is present is attached to that parent; the rest become roots.
 * getCompositeFlat then sorts the roots with the first root's comparator. It walks the tree
 * depth-first, sorting each node's children before emitting them, and produces a pre-order list.
 */
package com.elsalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompositeBuilder {

	private CompositeBuilder() {}

    public static Map getItemMap(Collection itens) {
        Map map = new HashMap();
        for (Iterator iter = itens.iterator(); iter.hasNext();) {
            Composite item = (Composite) iter.next();
            // When item keys repeat, only the last item is kept, so earlier items with the same
            // key drop out of the tree.
            map.put(item.getChaveItem(), item);
        }
        return map;
    }

    public static Collection getComposite (Collection original) {
        Map itens = getItemMap(original);

        Collection arvore = new ArrayList();
        Set keys = itens.keySet();
        for (Iterator keysIter = keys.iterator(); keysIter.hasNext();) {
            Composite item = (Composite) itens.get(keysIter.next());
            // An item becomes a root when temPai is false or when its parent key is absent from
            // the collection.
            if (item.temPai() && itens.containsKey(item.getChavePai())) {
                Composite pai = (Composite) itens.get(item.getChavePai());
                // The contains check avoids attaching a child twice when the same items are built
                // again; the Map overload below skips this check.
                if (! pai.getFilhos().contains(item)) {
	                pai.addFilho(item);
                }
            } else {
                arvore.add(item);
            }
        }
        return arvore;
    }

    public static Collection getComposite (Map itens) {
        Collection arvore = new ArrayList();
        Set keys = itens.keySet();
        for (Iterator keysIter = keys.iterator(); keysIter.hasNext();) {
            Composite item = (Composite) itens.get(keysIter.next());
            if (item.temPai() && itens.containsKey(item.getChavePai())) {
                Composite pai = (Composite) itens.get(item.getChavePai());
                pai.addFilho(item);
            } else {
                arvore.add(item);
            }
        }
        return arvore;
    }

    public static Collection getCompositeFlat (Collection original) {
        Collection flat = new ArrayList();
        List arvore = (List) getComposite(original);
        if (arvore.size() > 0) {
            // All roots are treated as sharing one comparator; the first root's comparator orders
            // the whole list.
            Collections.sort(arvore, ((Composite) arvore.get(0)).getComparator());
        }
        populateFilhos(arvore, flat);
        return flat;
    }

    public static void populateFilhos(Collection itens, Collection destination) {
        for (Iterator iter = itens.iterator(); iter.hasNext();) {
            Composite item = (Composite) iter.next();
            // Sorting the children in place before recursing yields pre-order output with siblings
            // in order; flatten below does the same walk without sorting.
            item.ordenaFilhos();
            destination.add(item);
            populateFilhos(item.getFilhos(), destination);
        }
    }

    public static void flatten (Collection itens, Collection destination) {
        for (Iterator iter = itens.iterator(); iter.hasNext();) {
            Composite item = (Composite) iter.next();
            destination.add(item);
            flatten(item.getFilhos(), destination);
        }
    }

    public static Collection getNoParent(Collection itens) {
        Collection arvore = new ArrayList();
        for (Iterator iter = itens.iterator(); iter.hasNext();) {
            Composite item = (Composite) iter.next();
            if (! item.temPai()) {
                arvore.add(item);
            }
        }
        return arvore;
    }

}
