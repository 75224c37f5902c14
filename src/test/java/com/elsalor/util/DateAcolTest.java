/*
 * Checks DateAcol's conversions between dd/MM/yyyy, yyyy-MM-dd and H:mm text, millisecond values,
 * Portuguese day and month names, and the current date. Invalid input is expected to yield an
 * empty string or 0 rather than an exception.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateAcolTest {

	@Test
	public void converteDatasEHoras() {
		assertEquals("2021-03-05", DateAcol.formataData("05/03/2021"));
		assertEquals("05/03/2021", DateAcol.formataDataComBarra("2021-03-05 10:20:30"));
		// 1:05 is 65 minutes, and 65 × 60000 = 3900000 ms; the reverse conversion pads hours to
		// two digits.
		assertEquals(3900000L, DateAcol.getHoraEmMilis("1:05"));
		assertEquals("01:05", DateAcol.getMilisEmHora(3900000L));
		assertEquals("00:05", DateAcol.getMilisEmHora(300000L));
		// 363000000 ms is 6050 minutes, or 100 h 50 min: hours are not wrapped at 24.
		assertEquals("100:50", DateAcol.getMilisEmHora(363000000L));
		assertEquals("12:30", DateAcol.getMilisEmHora(DateAcol.getHoraEmMilis("12:30")));

		Calendar dia = Calendar.getInstance();
		dia.setTimeInMillis(DateAcol.getDataInMillis("05/03/2021"));
		assertEquals(5, dia.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.MARCH, dia.get(Calendar.MONTH));
		assertEquals(2021, dia.get(Calendar.YEAR));
		// The millisecond value is local midnight in the default time zone, the same as a
		// GregorianCalendar built with no time fields.
		assertEquals(new GregorianCalendar(2021, Calendar.MARCH, 5).getTimeInMillis(), DateAcol.getDataInMillis("05/03/2021"));
	}

	@Test
	public void entradaInvalidaDevolveValorInicial() {
		assertEquals("", DateAcol.formataData("2021-03-05"));
		assertEquals("", DateAcol.formataDataComBarra("05/03/2021"));
		assertEquals(0L, DateAcol.getHoraEmMilis("meio-dia"));
		assertEquals(0L, DateAcol.getDataInMillis("ontem"));
		assertEquals("", DateAcol.getDiaDaSemana("sexta"));
	}

	@Test
	public void nomesDeDiaEMesEDataPorExtenso() {
		assertEquals("Sexta-feira", DateAcol.getDiaDaSemana("01/01/2021"));
		assertEquals("Domingo", DateAcol.getDiaDaSemana("07/03/2021"));

		// The constructor takes a 0-based month, so 2 is March, while getMonth returns it 1-based
		// as 3; 5 March 2021 is a Friday.
		DateAcol data = new DateAcol(5, 2, 2021);
		assertEquals("Março", data.monthToStrExt());
		// The capital F here differs from the lowercase form getDiaDaSemana returns.
		assertEquals("Sexta-Feira", data.getNameDayOfWeek());
		assertEquals(3, data.getMonth());
		assertEquals(Calendar.FRIDAY, data.getDayOfWeek());
		assertEquals("Dezembro", new DateAcol(11, 2020).monthToStrExt());
		assertEquals(5, new DateAcol(new java.sql.Date(data.getTimeInMillis())).getDayOfMonth());

		assertEquals("Sexta-Feira, 1 de Janeiro de 2021", DateAcol.getDataCompletaPorExtenso("1", "1", "2021"));
		DateAcol hoje = new DateAcol();
		// Null day, month and year fall back to today's date.
		assertTrue(DateAcol.getDataCompletaPorExtenso(null, null, null).endsWith(hoje.getDayOfMonth() + " de " + hoje.monthToStrExt() + " de " + hoje.getYear()));
	}

	@Test
	public void dataEHoraCorrentes() {
		String hoje = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertEquals(hoje, DateAcol.getDataCorrente());
		assertTrue(DateAcol.getHoraCorrente().matches("\\d\\d:\\d\\d"));
		assertTrue(DateAcol.getDataCorrenteComHora().matches(hoje + " \\d\\d:\\d\\d"));
	}
}
