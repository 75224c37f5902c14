/*
 * Pages a list where only items accepted by a Selector count as records. Non-accepted items travel
 * along inside the page that surrounds them. The count is cached when the list is set, so the list
 * must not change afterwards without calling setRegistros again.
 */
package com.elsalor.util.paginador;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemorySelectorListHandler extends PaginadorListHandler
{
	/**
	 * Interface it is used to verify if it is an item with relevance for pagination
	 *
	 */
	public interface Selector
	{
		public boolean isItem(Object item);
	}
    private List registros;
    private Selector selector;
    
    /**
     * This holds the number of accepted items only. It is recomputed from scratch by
     * calculaRecordCount.
     */
    private int recordCount = 0;

    /**
     * @param registros (dataset to be paginated)
     * @param selector (decides which items count for pagination)
     */
    public MemorySelectorListHandler(List registros, Selector selector)
    {
        this.registros = registros;
        this.selector = selector;
        
        calculaRecordCount();
    }
    
    private void calculaRecordCount() {
    	recordCount = 0;
    	Iterator iter = registros.iterator();
    	while (iter.hasNext()) {
    		Object o = iter.next();
            if ( selector.isItem(o) )
            {
            	recordCount++;
            }
    	}
    }

    /*
     * (non-Javadoc)
     * @see com.elsalor.util.paginador.PaginadorListHandler#getRecordCount()
     */
    public int getRecordCount()
    {
        return recordCount;
    }

    /*
     * (non-Javadoc)
     * @see com.elsalor.util.paginador.PaginadorListHandler#getRegistrosInRange(int, int)
     */
    public List getRegistrosInRange(int from, int to)
    {
    	// from and to count accepted items from 1, with to inclusive, while n walks raw positions
    	// in the list.
    	int i = from-1;
    	int n = 0;
		// This skips raw items until from-1 accepted items have passed. n stops just after the
		// (from-1)th accepted item.
		for (int c = 0; c < from-1 && n < registros.size(); n++ ) {
			if ( selector.isItem(registros.get(n)) ) {
				c++;
			}
		}
    	
		List pagina = new ArrayList();
		// Every item is added, but only accepted ones advance i. Given [A, x, B, C] with only x
		// rejected and range 2..3, the page is [x, B, C]: the rejected x sits before the second
		// record, and the loop stops right after C.
		for ( ; i < to && n < registros.size(); n++ ) {
			Object o = registros.get(n);
			if ( selector.isItem(o) ) {
				i++;
			}
			pagina.add(o);
		}
    	
        return pagina;
    }

    public void setRegistros(List registros)
    {
        this.registros = registros;
        calculaRecordCount();
    }

    public List getRegistros()
    {
        return registros;
    }
}
