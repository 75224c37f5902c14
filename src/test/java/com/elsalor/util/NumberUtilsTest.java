/*
 * Checks the modulo 11 check digit and the null-or-zero helpers in NumberUtils, DoubleUtils,
 * IntegerUtils and LongUtils.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberUtilsTest {

	@Test
	public void digitoModulo11PesaTodosOsDigitos() {
		// Weights 2 to 7 from the rightmost digit give 3·2+3·3+5·4+1·5+6·6+2·7 = 90; 90 mod 11 =
		// 2, and 11 − 2 = 9. Changing the first digit to 9 gives 139, remainder 7, digit 4.
		assertEquals(9, NumberUtils.getDvModulo11("261533"));
		assertEquals(4, NumberUtils.getDvModulo11("961533"));
		// os pesos voltam a 2 depois do 9
		assertEquals(7, NumberUtils.getDvModulo11("123456789"));
		// resto 0 ou 1 dá dígito 0
		assertEquals(0, NumberUtils.getDvModulo11("6"));
		assertEquals(0, NumberUtils.getDvModulo11("0"));
	}

	@Test
	public void vazioENvlTratamNuloEZeroIgual() {
		Integer zero = new Integer(0);
		assertTrue(NumberUtils.empty(null));
		assertTrue(NumberUtils.empty(new Double(0.0)));
		// Zero counts as empty just like null, so nvl returns the fallback even across Integer and
		// Long.
		assertEquals(new Long(5), NumberUtils.nvl(zero, new Long(5)));
		assertEquals(new Integer(7), NumberUtils.nvl(new Integer(7), new Long(5)));

		assertTrue(DoubleUtils.empty(null));
		assertEquals(new Double(5), DoubleUtils.nvl(new Double(0), new Double(5)));
		assertEquals(new Double(2.5), DoubleUtils.nvl(new Double(2.5), new Double(5)));
		assertTrue(DoubleUtils.isDouble("1.5e3"));
		// A comma as decimal separator is rejected.
		assertFalse(DoubleUtils.isDouble("1,5"));
		assertFalse(DoubleUtils.isDouble(null));

		assertTrue(IntegerUtils.empty(zero));
		assertFalse(IntegerUtils.empty(new Integer(-1)));
		assertTrue(LongUtils.empty(null));
		assertFalse(LongUtils.empty(new Long(3)));
	}
}
