package com.elsalor.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class PaginadorTest {

	static List itens(int quantidade) {
		List lista = new ArrayList();
		for (int i = 1; i <= quantidade; i++) {
			lista.add("item" + i);
		}
		return lista;
	}

	@Test
	public void paginaListaEmMemoriaComRotulos() {
		Paginador paginador = new Paginador();
		paginador.setQtdRegistrosPorPagina(3);
		paginador.setRegistros(itens(7));

		List rotulos = new ArrayList();
		for (Iterator it = paginador.getPaginas().iterator(); it.hasNext();) {
			rotulos.add(((Paginador.Pagina) it.next()).getDescricao());
		}
		assertEquals("[Página 1 de 3, Página 2 de 3, Página 3 de 3]", rotulos.toString());
		assertEquals("[item4, item5, item6]", paginador.getRegistrosParaPagina(2).toString());
		assertEquals("[item7]", paginador.getRegistrosParaPagina(3).toString());
		assertEquals(3, paginador.getPagina());
	}
}
