/*
 * Fixes the behavior of StringUtil with concrete inputs, one assertion per case. The cases cover
 * splitting, padding, escaping, converting number formats, blank checks and joining or parsing
 * delimited lists, plus one RegExUtils pattern.
 */
package com.elsalor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void separaCompletaETrocaCaracteres() {
		// The empty token between ",," is dropped, leaving three parts.
		assertArrayEquals(new String[] {"a", "b", "c"}, StringUtil.explode("a,b,,c", ","));
		assertEquals("007", StringUtil.lPad("7", 3, "0"));
		assertEquals("ab  ", StringUtil.rPad("ab", 4));
		// lPad never truncates, so a string longer than the width comes back whole.
		assertEquals("abcd", StringUtil.lPad("abcd", 2));
		assertEquals("meu%20arquivo%20novo", StringUtil.trocaEspaco("meu arquivo novo"));
		// The result counts occurrences, since "banana" holds three 'a', rather than giving a
		// position.
		assertEquals(3, StringUtil.inStr("banana", 'a'));
		assertTrue(StringUtil.in("SP", "RJ,SP,MG"));
		// Only whole comma-separated entries match, so "S" is not found in "RJ,SP".
		assertFalse(StringUtil.in("S", "RJ,SP"));
		// Dots are removed and the comma becomes the decimal point; a trailing dot simply
		// disappears, so "12." gives "12".
		assertEquals("1234.56", StringUtil.trocaVirgula("1.234,56"));
		assertEquals("12", StringUtil.trocaVirgula("12."));
		assertNull(StringUtil.trocaVirgula(null));
		assertEquals("Nome", StringUtil.capitalizeFirst("nome"));
		assertTrue(StringUtil.isUppercase('Q'));
		assertFalse(StringUtil.isUppercase('q'));
		// The apostrophe is escaped and \r\n becomes the two characters \n, while the XML variant
		// drops the newline entirely.
		assertEquals("d\\'agua\\nfria", StringUtil.formataJavaScriptString("d'agua\r\nfria"));
		assertEquals("d\\'aguafria", StringUtil.formataJavaScriptXML("d'agua\nfria"));
		assertEquals("Acao e Integracao", StringUtil.removeAcentos("Ação é Integração"));
		assertTrue("123".matches(RegExUtils.ONLY_NUMBERS));
		assertFalse("12a".matches(RegExUtils.ONLY_NUMBERS));
	}

	@Test
	public void vazioNvlESubstringSegura() {
		assertTrue(StringUtil.empty("  "));
		assertTrue(StringUtil.empty(null));
		assertEquals("padrao", StringUtil.nvl(" ", "padrao"));
		assertEquals("valor", StringUtil.nvl("valor", "padrao"));
		// An end past the length is clamped, and a start beyond an empty string yields "".
		assertEquals("bc", StringUtil.smartSubstring("abc", 1, 10));
		assertEquals("", StringUtil.smartSubstring("", 1, 10));
	}

	@Test
	public void juntaESeparaListas() {
		// Null entries are skipped wherever they appear, and true wraps each value in single
		// quotes.
		assertEquals("'a','b'", StringUtil.join(new Object[] {"a", null, "b"}, ",", true));
		assertEquals("1;2", StringUtil.join(new Object[] {new Integer(1), new Integer(2)}, ";", false));
		assertEquals("a,b", StringUtil.join(new Object[] {"a", "b", null}, ",", false));
		// The last pair uses the final separator " e "; a single item is returned alone.
		assertEquals("a, b e c", StringUtil.getConcatItens(new Object[] {"a", "b", "c"}, ", ", " e "));
		assertEquals("a", StringUtil.getConcatItens(new Object[] {"a"}, ", ", " e "));

		// Splits rows on "|", then fields on ";", giving one String[] per row.
		List linhas = StringUtil.getListArrayStringByConcatString("1;Ana|2;Bia", "|", ";");
		assertEquals(2, linhas.size());
		assertArrayEquals(new String[] {"2", "Bia"}, (String[]) linhas.get(1));
		assertEquals("[x, y]", StringUtil.getListStringByConcatString("x|y", "|").toString());
		// Empty input yields null, not an empty list.
		assertNull(StringUtil.getListStringByConcatString("", "|"));
	}
}
