/*
 * Abstract paging data source: subclasses supply the total record count and a raw List of records
 * between two positions.
 */
package com.elsalor.util.paginador;

import java.util.List;

public abstract class PaginadorListHandler
{

   public abstract int getRecordCount();

   public abstract List getRegistrosInRange(int from, int to);
  
  
}
