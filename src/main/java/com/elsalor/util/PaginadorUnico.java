/*
 * Pages through a list held in memory and returns each page as a subList view of it. The current
 * page is kept as a string and parsed on use. ajustaPagina and ajustaPaginaPorPosicaoElementoLista
 * move it into range or onto the page holding a given element, and getRegistrosParaExibicao
 * returns that page's records.
 */
package com.elsalor.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PaginadorUnico implements Serializable
 {
    private List registros;
    private String pagina = "1";
    private int qtdRegistrosPorPagina = 25;
    private String paginaLabel = "{0}/{1}";
    

    /**
     * Clamps the page: 0 becomes 1, and a page past the end becomes the last page, so page 5 of 60
     * records at 25 per page becomes 3. With no records the page count is 0, so any page above 0
     * becomes 0.
     */
    public void ajustaPagina ()
     {
        int qtdPaginas = (int) Math.ceil ( (double) this.registros.size () / this.qtdRegistrosPorPagina );
        int paginaAtual = Integer.parseInt ( this.getPagina () );
        
        if(paginaAtual == 0)
        	this.setPagina ( "1" );
        else
		if ( paginaAtual > qtdPaginas )
         {
            this.setPagina ( String.valueOf ( qtdPaginas ) );
         }

     }
    
    
    public void ajustaPaginaPorPosicaoElementoLista ( int posicao )
     {
        // Treats posicao as a zero-based index: at 25 per page, 0 to 24 give page 1 and 25 gives
        // page 2.
        int paginaAtual = posicao/this.getQtdRegistrosPorPagina() + 1;
        this.setPagina ( String.valueOf ( paginaAtual ) );
     }
    
    
    public List getPaginas ()
     {
        List paginas = new ArrayList ();
        // Labels use the default pattern {0}/{1}, so the second of three pages reads 2/3.
        int qtdPaginas = (int) Math.ceil ( (double) this.registros.size () / this.qtdRegistrosPorPagina );

        for (int i = 1; i <= qtdPaginas; i++)
         {
            paginas.add ( new Pagina ( new Integer ( i ), MessageFormat.format ( this.paginaLabel, new Integer ( i ), new Integer ( qtdPaginas ) ) ) );
         }

        return paginas;

     }
    
    
    private List getRegistrosParaPagina ( int pagina )
     {
        // Null or empty lists are returned as they are. The last page is cut at the end of the
        // list: 60 records on page 3 give subList(50, 60). Changes made through the view write
        // through to registros.
        if ( this.registros == null || this.registros.isEmpty () ) return this.registros;

        int inicio = ( ( pagina - 1 ) * this.qtdRegistrosPorPagina );
        
        if ( ( inicio + this.qtdRegistrosPorPagina ) > this.registros.size () )
        	return this.registros.subList ( inicio, this.registros.size () );
        else
        	return this.registros.subList ( inicio, inicio + this.qtdRegistrosPorPagina );

     }
    
    
    public List getRegistrosParaExibicao ()
     {
    	
    	int p = 1;
    	// A null or empty page string means page 1; any other value must parse as an integer.
    	if(this.pagina != null && !"".equals ( this.pagina )) 
    		p = Integer.parseInt ( this.pagina );
        return this.getRegistrosParaPagina ( p );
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
     * Recupera a lista com todos os registros
     */
	public List getRegistros ()
	 {
		return this.registros;
	 }
	
	
	public void setRegistros ( List registros )
	 {
		this.registros = registros;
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

	
	public String getPagina ()
	 {
		return pagina;
	 }


	public void setPagina ( String pagina )
	 {
		this.pagina = pagina;
	 }
	
	
 }
