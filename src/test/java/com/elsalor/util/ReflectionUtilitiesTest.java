/*
 * Checks reflective lookups over Pessoa lists. These cover picking the greatest object by one
 * property with a second property as tie-break, finding an object by a nested property path and
 * building a label from an expression. They also cover resolving getters and recognising wrapper
 * types through ClassUtil.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elsalor.Pessoa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReflectionUtilitiesTest {

	@Test
	public void maiorObjetoBuscaPorCaminhoERotulo() throws Exception {
		Pessoa ana = new Pessoa("Ana", new Integer(30), new Double(1));
		Pessoa caio = new Pessoa("Caio", new Integer(40), new Double(2));
		Pessoa bia = CollectionsUtilTest.pessoa("Bia", 40, 3, "Natal");
		List lista = Arrays.asList(new Pessoa[] {ana, bia, caio});

		// Bia has the largest valor, 3 against 1 and 2.
		assertEquals(bia, ReflectionUtilities.getMaiorObjeto(lista, "valor"));
		// Caio and Bia tie on idade 40, and the tie goes to the greater nome, "Caio" over "Bia",
		// whatever the list order.
		assertEquals(caio, ReflectionUtilities.getMaiorObjeto(lista, "idade", "nome"));
		assertEquals(caio, ReflectionUtilities.getMaiorObjeto(Arrays.asList(new Pessoa[] {caio, ana, bia}), "idade", "nome"));
		// An empty list yields null.
		assertNull(ReflectionUtilities.getMaiorObjeto(new ArrayList(), "idade"));

		assertEquals(bia, ReflectionUtilities.returnObjectFromList(lista, "Natal", "endereco.cidade"));
		// A property path that does not exist yields null instead of throwing.
		assertNull(ReflectionUtilities.returnObjectFromList(lista, "Natal", "inexistente"));

		// Properties and quoted literals are joined with +, and the null nascimento is rendered as
		// the text "null".
		assertEquals("Bia - Natal (null)", ReflectionUtilities.concatenaLabel(bia, "nome + ' - ' + endereco.cidade + ' (' + nascimento + ')'"));
	}

	@Test
	public void classUtilAchaGetterEReconheceWrappers() throws Exception {
		Pessoa ana = new Pessoa("Ana", new Integer(30), null);
		// A property name resolves to its getter, a plain method name is taken as it is, and an
		// unknown name throws.
		assertEquals("getNome", ClassUtil.getMethod(ana, "nome").getName());
		assertEquals("toString", ClassUtil.getMethod(ana, "toString").getName());
		try {
			ClassUtil.getMethod(ana, "altura");
			fail();
		} catch (Exception esperada) {
		}

		// String is accepted as a wrapper alongside Integer, while the primitive int.class is not.
		assertTrue(ClassUtil.isPrimitiveWraper(Integer.class));
		assertTrue(ClassUtil.isPrimitiveWraper(String.class));
		assertFalse(ClassUtil.isPrimitiveWraper(Pessoa.class));
		assertFalse(ClassUtil.isPrimitiveWraper(int.class));
	}
}
