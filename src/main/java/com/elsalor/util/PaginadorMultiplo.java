/*
 * Pages through several record lists held by one PaginadorMultiploListHandler, each reached by an
 * index. Every operation first calls setIdx on the handler, so the selected list is shared state
 * that each call switches before reading or writing. The records of the last fetched page are
 * cached together with its page number and index, and any change to a list clears that cache.
 * Exceptions raised while reading are rethrown as EmptyListException without their cause.
 */
package com.elsalor.util;

import com.elsalor.exception.business.EmptyListException;
import com.elsalor.util.paginador.PaginadorMultiploListHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mais de uma lista será utilizada na paginação
 */
public class PaginadorMultiplo
 {
    private PaginadorMultiploListHandler listHandler;
    private List registrosParaPagina;
    private int paginaRegistros;
    /**
     * Index of the list the cached page came from; together with paginaRegistros it decides
     * whether the cache can be reused.
     */
    private int idxRegistros;
    private int qtdRegistrosPorPagina = 20;
    private String paginaLabel = "Página {0} de {1}";
    
    
    /**
     * idx is passed straight to the handler's constructor.
     */
    public PaginadorMultiplo ( int idx )
     {
        super ();
        this.listHandler = new PaginadorMultiploListHandler ( idx );
     }
    
    
    public class Pagina
     {

        private Integer pagina;

        private String descricao;


        public Pagina ( Integer pagina, String descricao )
         {
            this.pagina = pagina;
            this.descricao = descricao;
         }
        

        public String getDescricao ()
         {
            return descricao;
         }

        
        public void setDescricao ( String descricao )
         {
            this.descricao = descricao;
         }
        

        public Integer getPagina ()
         {
            return pagina;
         }

        
        public void setPagina ( Integer pagina )
         {
            this.pagina = pagina;
         }
        

     }
    
    
    /**
     * Selects list idx and rounds the page count up, so 41 records at 20 per page give 3 pages.
     */
    public Collection getPaginas ( int idx ) throws EmptyListException
     {
        try {
        	Collection paginas = new ArrayList ();
            this.listHandler.setIdx ( idx );
            int qtdPaginas = (int) Math.ceil ( (double) this.listHandler.getRecordCount () / this.qtdRegistrosPorPagina );

            for ( int i = 1; i <= qtdPaginas; i++ )
             {
                paginas.add ( new Pagina ( new Integer ( i ), MessageFormat.format ( this.paginaLabel, new Integer ( i ), new Integer ( qtdPaginas ) ) ) );
             }

            return paginas;
        } catch (Exception e) {
        	throw new EmptyListException ();
        }
        
     }
    
    
    public List getRegistrosParaPagina ( int pagina, int idx ) throws EmptyListException
     {
        try {
        
	        // The cache is reused only for the same page and index. The range is 1-based and
	        // inclusive: page 2 at 20 per page fetches records 21 to 40.
	        if ( this.paginaRegistros != pagina || this.idxRegistros != idx || this.registrosParaPagina == null )
	         {
	            this.listHandler.setIdx ( idx );
	        	int from = ( ( pagina - 1 ) * this.qtdRegistrosPorPagina ) + 1;
	            int to = from + this.qtdRegistrosPorPagina - 1;
	            this.registrosParaPagina = this.listHandler.getRegistrosInRange ( from, to );
	            this.paginaRegistros = pagina;
	            this.idxRegistros = idx;
	
	         }
	
	        return this.registrosParaPagina;
        } catch (Exception e) {
        	throw new EmptyListException ();
        }
        
     }
    
    
    public void refreshCache ()
     {
        this.registrosParaPagina = null;
     }
    
    
	/**
	 * This method has no try block, so handler exceptions propagate as thrown. The cache is
	 * cleared whichever list index it came from.
	 */
	public void setRegistros ( List registros, int idx )
	 {
		this.listHandler.setIdx ( idx );
		this.listHandler.setElements ( registros );
        this.registrosParaPagina = null;
	 }
	
	
	public List getRegistros ( int idx ) throws EmptyListException
	 {
       try {
		  this.listHandler.setIdx ( idx );
		  return this.listHandler.getElements ();
       } catch (Exception e) {
       	throw new EmptyListException ();
       }
	 }
	
	
	/**
	 * Selects list idx, removes its elements through the handler, then clears the cached page.
	 */
	public void removeElements ( int idx ) throws EmptyListException
	 {
       try {
    	  this.listHandler.setIdx ( idx );
    	  this.listHandler.removeElements ();
          this.registrosParaPagina = null;
       } catch (Exception e) {
       	throw new EmptyListException ();
       }
		  
	 }
	
	
	
	/**
	 * True exactly when getRegistros throws EmptyListException, which it raises for any exception
	 * from the handler; a list that reads without throwing counts as non-empty.
	 */
	public boolean emptyList ( int idx )
	 {
        try  
		 {
        	
        	 this.getRegistros ( idx );
        	 return false;
		 }
        
        catch ( EmptyListException emptyEx ) 
         {
        	 return true;
         }
        
	 }
	
	
	public int getQtdRegistrosPorPagina ()
	 {
		return qtdRegistrosPorPagina;
	 }
	
	
	public void setQtdRegistrosPorPagina ( int qtdRegistrosPorPagina )
	 {
		this.qtdRegistrosPorPagina = qtdRegistrosPorPagina;
	 }


	public String getPaginaLabel ()
	 {
		return paginaLabel;
	 }


	public void setPaginaLabel ( String paginaLabel )
	 {
		this.paginaLabel = paginaLabel;
	 }
	
	
	
 }
