/*
 * Checks SimpleXlsExporter by declaring columns, opening rows, setting values by column key and
 * writing to a byte stream, then reading the workbook back with POI. The read-back checks the
 * sheet name, header, cells and one column width. Setting a value before any row is opened must
 * throw IllegalStateException.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class SimpleXlsExporterTest {

	/**
	 * Row and column are 0-based, and row 0 holds the column titles.
	 */
	private static String celula(HSSFSheet planilha, int linha, int coluna) {
		return planilha.getRow(linha).getCell((short) coluna).getRichStringCellValue().getString();
	}

	@Test
	public void exportaColunasELinhas() throws Exception {
		SimpleXlsExporter exportador = new SimpleXlsExporter("Pessoas");
		// POI measures width in 1/256 of a character, so a width of 20 is expected back as 20 *
		// 256 = 5120.
		exportador.adicionarColuna("nome", "Nome", 20);
		exportador.adicionarColuna("cidade", "Cidade");
		exportador.novaLinha();
		exportador.setValor("nome", "Ana");
		exportador.setValor("cidade", "Recife");
		exportador.novaLinha();
		// Values set in reverse column order still land in their declared columns, because they
		// are placed by key.
		exportador.setValor("cidade", "Natal");
		exportador.setValor("nome", "Bia");
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		exportador.setOutputStream(saida);
		// Writes to the stream set just before; the workbook is then parsed from those bytes.
		exportador.gerarXls();

		HSSFWorkbook livro = new HSSFWorkbook(new ByteArrayInputStream(saida.toByteArray()));
		assertEquals("Pessoas", livro.getSheetName(0));
		HSSFSheet planilha = livro.getSheetAt(0);
		assertEquals("Nome", celula(planilha, 0, 0));
		assertEquals("Cidade", celula(planilha, 0, 1));
		assertEquals("Ana", celula(planilha, 1, 0));
		assertEquals("Recife", celula(planilha, 1, 1));
		assertEquals("Bia", celula(planilha, 2, 0));
		assertEquals("Natal", celula(planilha, 2, 1));
		assertEquals(20 * 256, planilha.getColumnWidth((short) 0));
	}

	@Test
	public void valorSemLinhaDaIllegalStateException() {
		SimpleXlsExporter exportador = new SimpleXlsExporter("Vazia");
		exportador.adicionarColuna("nome", "Nome");
		try {
			// No novaLinha has been called yet, so there is no row to hold the value.
			exportador.setValor("nome", "Ana");
			fail();
		} catch (IllegalStateException esperada) {
		}
	}
}
