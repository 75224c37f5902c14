/*
 * Exercises CollectionsUtil and ObjectComparator on Pessoa beans addressed by property name or
 * dotted path. It covers checkbox selection kept across Paginador pages; lookup, filtering,
 * removal, counting and summing; multi-key sorting with null placement; and copying between arrays
 * and lists. pessoas returns a fresh mutable list of three beans, ages 30, 25 and 30 with values
 * 10.5, 2.0 and 7.5, so each test can change its own copy.
 */
package com.elsalor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elsalor.Pessoa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class CollectionsUtilTest {

	/**
	 * Always attaches an Endereco, so the path endereco.cidade resolves even when the city is
	 * null.
	 */
	static Pessoa pessoa(String nome, int idade, double valor, String cidade) {
		Pessoa p = new Pessoa(nome, new Integer(idade), new Double(valor));
		p.setEndereco(new Pessoa.Endereco());
		p.getEndereco().setCidade(cidade);
		return p;
	}

	private static List pessoas() {
		return new ArrayList(Arrays.asList(new Pessoa[] {
				pessoa("Ana", 30, 10.5, "Recife"), pessoa("Bia", 25, 2.0, "Natal"), pessoa("Caio", 30, 7.5, "Recife")}));
	}

	@Test
	public void mantemSelecaoDeCheckboxEntrePaginas() throws Exception {
		Paginador paginador = new Paginador();
		// Two per page over three records gives two pages: the first two beans, then the third.
		paginador.setQtdRegistrosPorPagina(2);
		paginador.setRegistros(pessoas());
		Set selecionados = new HashSet();

		paginador.getRegistrosParaPagina(1);
		Object[] pagina1 = CollectionsUtil.controleCheckboxPaginacao(paginador, selecionados, new String[] {"Ana", "Bia"}, new Integer(1), "nome");
		assertArrayEquals(new Object[] {"Ana", "Bia"}, pagina1);

		paginador.getRegistrosParaPagina(2);
		CollectionsUtil.controleCheckboxPaginacao(paginador, selecionados, new String[] {"Caio"}, new Integer(2), "nome");
		assertEquals(3, selecionados.size());

		// volta à página 1 e desmarca Bia: Caio, da página 2, continua selecionado
		Object[] refeita = CollectionsUtil.controleCheckboxPaginacao(paginador, selecionados, new String[] {"Ana"}, new Integer(1), "nome");
		assertArrayEquals(new Object[] {"Ana"}, refeita);
		assertEquals(new HashSet(Arrays.asList(new String[] {"Ana", "Caio"})), selecionados);

		// marca Ana e Bia na página 1 e vai à 2: só Caio, sem sobras do array recebido
		paginador.setPagina(2);
		// The page argument says the submitted names belong to page 1, but the paginator now
		// stands on page 2, so the returned array lists only page 2's selected names.
		assertArrayEquals(new Object[] {"Caio"}, CollectionsUtil.controleCheckboxPaginacao(paginador, selecionados, new String[] {"Ana", "Bia"}, new Integer(1), "nome"));
	}

	@Test
	public void procuraFiltraRemoveContaESomaPorPropriedade() throws Exception {
		List lista = pessoas();
		// The key is a string while valor is a Double, and it still matches 7.5.
		assertEquals("Caio", ((Pessoa) CollectionsUtil.returnObjectFromList(lista, "7.5", "valor")).getNome());
		assertEquals("Bia", ((Pessoa) CollectionsUtil.returnObjectFromList(lista, "Natal", "endereco.cidade")).getNome());
		assertNull(CollectionsUtil.returnObjectFromList(lista, "Olinda", "endereco.cidade"));

		assertEquals("[Ana, Caio]", CollectionsUtil.getSubList(lista, new Integer(30), "idade").toString());
		assertArrayEquals(new String[] {"Recife", "Natal", "Recife"}, CollectionsUtil.getStringArrayFromListAttribute(lista, "endereco.cidade"));
		assertSame(lista.get(1), CollectionsUtil.find(lista, "nome", "Bia"));
		assertSame(lista.get(2), CollectionsUtil.find(lista.toArray(), "valor", new Double(7.5)));
		assertNull(CollectionsUtil.find(lista.toArray(), "nome", "Zeca"));
		assertEquals(2, CollectionsUtil.count(lista, "idade", new Integer(30)));
		// 10.5 + 2.0 + 7.5 = 20.0.
		assertEquals(20.0, CollectionsUtil.sum(lista, "valor").doubleValue(), 0.0001);

		// quem tem o atributo nulo fica de fora sem interromper o filtro
		lista.add(0, pessoa("Davi", 30, 1.0, null));
		assertEquals("[Ana, Caio]", CollectionsUtil.getSubList(lista, "Recife", "endereco.cidade").toString());
		// Removes both Recife beans in place, leaving the null-city bean and the Natal one; the
		// following remove(0) drops the added bean, so only the 25-year-old bean remains.
		CollectionsUtil.removeObjectsFromList(lista, "Recife", "endereco.cidade");
		assertEquals("[Davi, Bia]", lista.toString());
		lista.remove(0);

		// With a String sample only the String elements survive.
		assertEquals("[a, b]", CollectionsUtil.typedCollection(Arrays.asList(new Object[] {"a", new Integer(1), "b"}), "x").toString());
		// An anonymous subclass gives the sample its own class, so the plain Pessoa at index 0 is
		// left out and only this instance is kept.
		Pessoa davi = new Pessoa("Davi", null, null) {};
		assertEquals("[Davi]", CollectionsUtil.typedCollection(Arrays.asList(new Object[] {lista.get(0), davi}), davi).toString());
		assertTrue(CollectionsUtil.empty(null));
		assertTrue(CollectionsUtil.empty(new ArrayList()));
		assertFalse(CollectionsUtil.empty(lista));
	}

	@Test
	public void ordenaPorUmaOuVariasPropriedadesComNulos() {
		List lista = pessoas();
		lista.add(pessoa(null, 25, 1.0, "Natal"));
		CollectionsUtil.sort(lista, "nome");
		assertEquals("[null, Ana, Bia, Caio]", lista.toString());

		// The boolean decides where nulls go, independent of direction: true puts the null name
		// first even under desc, and false puts it last. Here ages 25 come before 30, and within
		// each age names run descending.
		CollectionsUtil.sort(lista, new String[] {"idade asc", "nome desc"}, true);
		assertEquals("[null, Bia, Caio, Ana]", lista.toString());
		CollectionsUtil.sort(lista, new String[] {"nome desc"}, true);
		assertEquals("[null, Caio, Bia, Ana]", lista.toString());
		CollectionsUtil.sort(lista, new String[] {"nome"}, false);
		assertEquals("[Ana, Bia, Caio, null]", lista.toString());

		Collections.sort(lista, new ObjectComparator("nome"));
		assertEquals("[Ana, Bia, Caio, null]", lista.toString());
		assertEquals(0, new ObjectComparator("nome").compare(pessoa(null, 40, 1.0, "Natal"), lista.get(3)));
	}

	@Test
	public void copiaEntreArraysEListasClonando() throws Exception {
		List lista = pessoas();
		Object[] copia = CollectionsUtil.getArrayFromList(lista);
		// The array holds copies, not the list's own beans, and the copies still carry the nested
		// city.
		assertNotSame(lista.get(0), copia[0]);
		assertEquals("Recife", ((Pessoa) copia[0]).getEndereco().getCidade());

		List deVolta = CollectionsUtil.getListFromArray(copia);
		assertNotSame(copia[1], deVolta.get(1));
		assertEquals("[Ana, Bia, Caio]", deVolta.toString());

		// A primitive int array is boxed element by element, and a null array gives null instead
		// of an empty list.
		assertEquals(Arrays.asList(new Integer[] {new Integer(3), new Integer(1)}), CollectionsUtil.getListFromArray(new int[] {3, 1}));
		assertNull(CollectionsUtil.getListFromArray((int[]) null));
		// The HashSet has no defined order, yet the result comes out ordered by name.
		assertEquals("[Ana, Bia, Caio]", CollectionsUtil.getList(new HashSet(pessoas()), "nome").toString());
	}
}
