/*
 * Pages an in-memory list: the record count is the list size, and a range is returned as a subList
 * view of the same list, so changes to the list show through.
 */
package com.elsalor.util.paginador;

import java.util.List;

public class MemoryListHandler extends PaginadorListHandler
{
    private List registros;

    public MemoryListHandler()
    {        
    }
    
    /**
     * setRegistros must run before use when the no-argument constructor is used, since both
     * getters dereference this list.
     */
    public MemoryListHandler(List registros)
    {
        this.registros = registros;
    }

    public int getRecordCount()
    {
        return registros.size();
    }

    public List getRegistrosInRange(int from, int to)
    {
    	// Here from is 1-based and to is inclusive; to is clamped to the size, so a size of 25
    	// with range 21..30 gives subList(20,25), which is five items.
    	if (to > registros.size()) {
            return registros.subList(from-1,registros.size());
        } else {
        	return registros.subList(from-1,to);
        }
    }

    public void setRegistros(List registros)
    {
        this.registros = registros;
    }

    public List getRegistros()
    {
        return registros;
    }
}
