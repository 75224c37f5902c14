/*
 * Keeps several lists in one array slot per index. idx chooses which list setElements stores and
 * which list is paged and counted. Changing idx through setIdx switches the list being read
 * without touching the array. A slot must have been filled by setElements before the getters read
 * it.
 */
package com.elsalor.util.paginador;

import java.util.ArrayList;
import java.util.List;

/**Pagina varias listas, cada uma guardada na posicao idx
 *
 */
public class PaginadorMultiploListHandler  extends PaginadorListHandler
{
    private Object elements[];
    private int idx;

    public PaginadorMultiploListHandler(int idx)
    {
       this.idx = idx;
    }

   
   
    
    public void setElements(List registros)
    {
        // The array must reach idx, so idx 2 needs a length of 3.
        int tamanhoMinimo = idx+1;

        if(elements !=null)
        {
           Object[] newElements;
           
           // The array grows only when needed. Going from length 1 to idx 2 gives length 3, with
           // slot 1 left null.
           if(tamanhoMinimo > elements.length) newElements = new Object[tamanhoMinimo];
           else                                newElements = new Object[elements.length];

          try
          {

              
              // Existing lists are copied so that other indexes keep their data.
              for(int i=0 ;i<=(elements.length-1);i++)
                 newElements[i] = elements[i];
     
              newElements[idx] = registros; 
               
             
              elements = newElements;
          }
          catch(Exception e)
          {
             // On any exception during the copy, the array is rebuilt holding only this list, and
             // the other slots are lost.
             elements = new Object[tamanhoMinimo];
             elements[idx] = registros;           
          } 
         
        }     
        else
        {
           elements = new Object[tamanhoMinimo];
           elements[idx] = registros;           
        }
    } 
    
    
    public void removeElements()
    {
        // The slot gets an empty list rather than null, so the count becomes 0 and ranges stay
        // empty.
        elements[idx] = new ArrayList();
    }
     


    public List getElements()
    {
       return (List)elements[idx];
    }



    public  List getRegistrosInRange(int from, int to)
    {
        List registros = (List)elements[idx];
        
        // As in MemoryListHandler, from is 1-based, to is inclusive, and to is clamped to the list
        // size.
        if (to > registros.size()) {
            return registros.subList(from-1,registros.size());
        } else {
            return registros.subList(from-1,to);
        }
    }

    public int getRecordCount()
    {
       List registros = (List)elements[idx];
       return registros.size();
    }


    public int getIdx()
    {
        return idx;
    }

    public void setIdx(int idx)
    {
        this.idx = idx;
    }
}
