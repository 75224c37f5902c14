/*
 * Pages through records served by a PaginadorListHandler, which is either supplied directly or
 * wrapped around a list by setRegistros. The records of the last page fetched are cached with its
 * page number. Setting a new list or handler, or calling refreshCache, clears the cache so the
 * next request reloads. getPaginas builds the page entries, with labels from the MessageFormat
 * pattern paginaLabel.
 */
package com.elsalor.util;

import com.elsalor.util.paginador.MemoryListHandler;
import com.elsalor.util.paginador.PaginadorListHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Paginador
 {
    private PaginadorListHandler listHandler;
    /**
     * Default page size is 25. The cache is keyed only on page number, so call refreshCache after
     * changing this.
     */
    private int qtdRegistrosPorPagina = 25;
    private String paginaLabel = "Página {0} de {1}";
    private Collection registrosParaPagina;
    /**
     * Page number whose records are held in registrosParaPagina; pagina is the current page
     * exposed to callers.
     */
    private int paginaRegistros;
    private int pagina = 1;
    
    
    public Paginador ()
     {
        super ();
     }
    
    
    public Collection getPaginas ()
     {
        Collection paginas = new ArrayList ();
        // Rounds up: 51 records at 25 per page give 3 pages, labelled Página 1 de 3 to Página 3 de
        // 3.
        int qtdPaginas = (int) Math.ceil ( (double) this.listHandler.getRecordCount () / this.qtdRegistrosPorPagina );

        for (int i = 1; i <= qtdPaginas; i++)
         {
            paginas.add ( new Pagina ( new Integer ( i ), MessageFormat.format ( this.paginaLabel, new Integer ( i ), new Integer ( qtdPaginas ) ) ) );
         }

        return paginas;

     }
    
    
    public Collection getRegistrosParaPagina ()
     {
        return this.getRegistrosParaPagina ( this.pagina );
     }
    
    
    /**
     * Returns null when no handler is set. The handler receives a 1-based inclusive range: page 3
     * at 25 per page asks for records 51 to 75. Fetching a page also makes it the current page.
     */
    public Collection getRegistrosParaPagina ( int pagina )
     {
        
    	if ( this.listHandler == null ) return null;
        if ( this.paginaRegistros != pagina || this.registrosParaPagina == null )
         {
            
        	int from = ( ( pagina - 1 ) * this.qtdRegistrosPorPagina ) + 1;
            int to = from + this.qtdRegistrosPorPagina - 1;
            this.registrosParaPagina = this.listHandler.getRegistrosInRange ( from, to );
            this.paginaRegistros = pagina;
            this.setPagina ( pagina );

         }

        return this.registrosParaPagina;
     }
    
    
    /**
     * Forces the next getRegistrosParaPagina call to reload from the handler, for example after
     * the underlying records changed.
     */
    public void refreshCache ()
     {
        this.registrosParaPagina = null;
     }
    
    
    /**
     * Entry of the page list: a page number plus its formatted label.
     */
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
    
    
	public void setRegistros ( List registros )
	 {
		this.listHandler = new MemoryListHandler ( registros );
        this.registrosParaPagina = null;
	 }
	
	
	public int getQtdRegistrosPorPagina ()
	 {
		return qtdRegistrosPorPagina;
	 }
	
	
	public void setQtdRegistrosPorPagina ( int qtdRegistrosPorPagina )
	 {
		this.qtdRegistrosPorPagina = qtdRegistrosPorPagina;
	 }
	

	public void setPaginaLabel ( String paginaLabel )
	 {
		this.paginaLabel = paginaLabel;
	 }


	public void setListHandler ( PaginadorListHandler listHandler )
	 {
		this.listHandler = listHandler;
        this.registrosParaPagina = null;
	 }


	public PaginadorListHandler getListHandler ()
	 {
		return listHandler;
	 }


	public int getPagina ()
	 {
		return pagina;
	 }


	public void setPagina ( int pagina )
	 {
		this.pagina = pagina;
	 }
	
	
	/**
	 * Seta uma referência diretamente para a lista paginada utilizada.
	 */
	public void setRegistrosParaPagina ( Collection registrosParaPagina )
	 {
		this.registrosParaPagina = registrosParaPagina;
	 }
	
	
	/**
     * Recupera a lista com todos os registros
     */
	public Collection getRegistros ()
	 {
		// Works only when the handler is a MemoryListHandler, as created by setRegistros; a
		// handler of another type set through setListHandler fails this cast.
		return ((MemoryListHandler) this.listHandler).getRegistros ();
	 }
	
	
 }
