/*
 * Checks in-memory pagination on three paginators by building numbered string lists and feeding
 * them to Paginador, PaginadorMultiplo or PaginadorUnico, directly or through a list handler. It
 * then checks the page labels, the slice returned for each 1-based page number and the current
 * page. Labels are read through the bean property "descricao" by the rotulos helper. Each test
 * builds its own paginator, so no state is shared between tests.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.elsalor.util.paginador.MemoryListHandler;
import com.elsalor.util.paginador.MemorySelectorListHandler;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;

public class PaginadorTest {

	/**
	 * Builds a fresh list "item1" to "itemN", so each element's 1-based position is visible in the
	 * assertions; zero or a negative count yields an empty list.
	 */
	static List itens(int quantidade) {
		List lista = new ArrayList();
		for (int i = 1; i <= quantidade; i++) {
			lista.add("item" + i);
		}
		return lista;
	}

	/**
	 * Reads "descricao" from each page object through commons-beanutils and returns the list's
	 * toString, e.g. "[Página 1 de 2, Página 2 de 2]"; every page object needs a readable getter
	 * for that property.
	 */
	private static String rotulos(Collection paginas) throws Exception {
		List rotulos = new ArrayList();
		for (Iterator it = paginas.iterator(); it.hasNext();) {
			rotulos.add(PropertyUtils.getProperty(it.next(), "descricao"));
		}
		return rotulos.toString();
	}

	@Test
	public void paginaListaEmMemoriaComRotulos() throws Exception {
		Paginador paginador = new Paginador();
		paginador.setQtdRegistrosPorPagina(3);
		// Seven items at three per page give ceil(7/3) = 3 pages: items 1-3, 4-6 and 7.
		paginador.setRegistros(itens(7));

		assertEquals("[Página 1 de 3, Página 2 de 3, Página 3 de 3]", rotulos(paginador.getPaginas()));
		assertEquals("[item4, item5, item6]", paginador.getRegistrosParaPagina(2).toString());
		// The last page holds only the remainder, 7 - 6 = 1 item.
		assertEquals("[item7]", paginador.getRegistrosParaPagina(3).toString());
		// The current page reported is 3, the page of the last getRegistrosParaPagina call.
		assertEquals(3, paginador.getPagina());
	}

	@Test
	public void memoryListHandlerCortaNoFimDaLista() {
		MemoryListHandler handler = new MemoryListHandler(itens(5));
		assertEquals(5, handler.getRecordCount());
		// Start 4 selects item4, and the end of 6 runs past the fifth item, so the result stops at
		// the list's end instead of failing.
		assertEquals("[item4, item5]", handler.getRegistrosInRange(4, 6).toString());
	}

	@Test
	public void seletorContaSoOsItensRelevantes() {
		List registros = new ArrayList();
		registros.add("item1");
		registros.add("detalhe1");
		registros.add("item2");
		registros.add("item3");
		registros.add("detalhe3");
		registros.add("item4");
		// The selector decides which entries count as records; "detalhe" entries are not counted
		// but travel with the item before them.
		MemorySelectorListHandler handler = new MemorySelectorListHandler(registros, new MemorySelectorListHandler.Selector() {
			public boolean isItem(Object item) {
				return ((String) item).startsWith("item");
			}
		});
		// Only the four "item" entries are counted out of six elements.
		assertEquals(4, handler.getRecordCount());

		Paginador paginador = new Paginador();
		paginador.setQtdRegistrosPorPagina(2);
		paginador.setListHandler(handler);
		// Four counted items at two per page give two pages, yet each page carries the detail
		// entries among its items, so page 1 has three elements.
		assertEquals(2, paginador.getPaginas().size());
		assertEquals("[item1, detalhe1, item2]", paginador.getRegistrosParaPagina(1).toString());
		assertEquals("[item3, detalhe3, item4]", paginador.getRegistrosParaPagina(2).toString());
	}

	@Test
	public void paginaVariasListasCadaUmaEmSeuIndice() throws Exception {
		// Lists are kept per integer index; index 1 is never set here, so indexes need not be
		// contiguous.
		PaginadorMultiplo paginador = new PaginadorMultiplo(0);
		paginador.setQtdRegistrosPorPagina(2);
		paginador.setRegistros(itens(3), 0);
		paginador.setRegistros(itens(5), 2);

		// Index 0 has 3 items at 2 per page, giving 2 pages; index 2 has 5 items, giving 3 pages.
		assertEquals("[Página 1 de 2, Página 2 de 2]", rotulos(paginador.getPaginas(0)));
		assertEquals(3, paginador.getPaginas(2).size());
		assertEquals("[item1, item2]", paginador.getRegistrosParaPagina(1, 0).toString());
		assertEquals("[item5]", paginador.getRegistrosParaPagina(3, 2).toString());
		// Calls on index 2 between these requests do not disturb index 0; each index pages
		// independently.
		assertEquals("[item3]", paginador.getRegistrosParaPagina(2, 0).toString());
		assertEquals("[item3, item4]", paginador.getRegistrosParaPagina(2, 2).toString());

		// An index that was never set counts as empty.
		assertTrue(paginador.emptyList(7));
		// Removing the elements of index 2 empties its list but keeps the index registered, so
		// emptyList(2) is false, and index 0 keeps its 3 items.
		paginador.removeElements(2);
		assertFalse(paginador.emptyList(2));
		assertEquals(0, paginador.getRegistros(2).size());
		assertEquals(3, paginador.getRegistros(0).size());
	}

	@Test
	public void paginadorUnicoAjustaPaginaForaDoIntervalo() throws Exception {
		// PaginadorUnico labels pages in the short "n/total" form and takes the page number as a
		// String.
		PaginadorUnico paginador = new PaginadorUnico();
		paginador.setQtdRegistrosPorPagina(3);
		paginador.setRegistros(itens(7));
		assertEquals("[1/3, 2/3, 3/3]", rotulos(paginador.getPaginas()));

		// Page "9" lies beyond the 3 pages and ajustaPagina pulls it back to "3", whose slice is
		// the lone item7; "0" is raised to "1".
		paginador.setPagina("9");
		paginador.ajustaPagina();
		assertEquals("3", paginador.getPagina());
		assertEquals("[item7]", paginador.getRegistrosParaExibicao().toString());

		paginador.setPagina("0");
		paginador.ajustaPagina();
		assertEquals("1", paginador.getPagina());

		// Position 4 falls in the second block of three, so the displayed records become item4 to
		// item6.
		paginador.ajustaPaginaPorPosicaoElementoLista(4);
		assertEquals("[item4, item5, item6]", paginador.getRegistrosParaExibicao().toString());
	}
}
