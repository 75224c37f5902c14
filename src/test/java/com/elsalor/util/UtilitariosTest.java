/*
 * Covers small utilities: WildcardFileFilter matching file names or full paths against * patterns
 * and the static key cache CacheObjects. It also covers UID generation in UniqueObject and
 * key-based equality in ChaveValorVO. The TemporaryFolder rule gives each test a fresh directory,
 * so the file counts depend only on the files created in that test.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elsalor.vo.ChaveValorVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitariosTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void filtraArquivosPorCuringaNoNomeOuNoCaminho() throws Exception {
		// Two PDFs plus a text file sharing the "relatorio2021" prefix, so the extension in the
		// pattern decides the match.
		pasta.newFile("relatorio2021.pdf");
		pasta.newFile("relatorio2021.txt");
		pasta.newFile("resumo.pdf");
		File dir = pasta.getRoot();

		File[] achados = dir.listFiles(new WildcardFileFilter("relatorio*.pdf"));
		assertEquals(1, achados.length);
		assertEquals("relatorio2021.pdf", achados[0].getName());
		assertEquals(2, dir.listFiles(new WildcardFileFilter("*.pdf")).length);
		assertEquals(1, dir.listFiles(new WildcardFileFilter("resumo.pdf")).length);
		// An empty pattern accepts all three files.
		assertEquals(3, dir.listFiles(new WildcardFileFilter("")).length);

		String caminho = dir.getAbsolutePath() + File.separator + "rel*";
		// A pattern holding the full path matches no file name, but with the second argument true
		// it is matched against the path, finding both "relatorio" files.
		assertEquals(0, dir.listFiles(new WildcardFileFilter(caminho)).length);
		assertEquals(2, dir.listFiles(new WildcardFileFilter(caminho, true)).length);
	}

	@Test
	public void cacheDeObjetosPorChave() {
		Object valor = new Object();
		// The cache is reached statically, so its entries outlive the test; limpaCache at the end
		// empties every key.
		CacheObjects.update("chave", valor);
		CacheObjects.update("outra", "x");
		assertSame(valor, CacheObjects.find("chave"));
		// Removing one key leaves the other entry in place.
		CacheObjects.remove("chave");
		assertNull(CacheObjects.find("chave"));
		assertEquals("x", CacheObjects.find("outra"));
		CacheObjects.limpaCache();
		assertNull(CacheObjects.find("outra"));
	}

	@Test
	public void objetoUnicoGanhaIdGerado() {
		UniqueObject primeiro = new UniqueObject();
		primeiro.setObject("dado");
		primeiro.generateUID();
		UniqueObject segundo = new UniqueObject();
		// Each generateUID call gives a non-null id distinct from the other object's, and the
		// stored object is kept unchanged.
		segundo.generateUID();
		assertNotNull(primeiro.getUid());
		assertFalse(primeiro.getUid().equals(segundo.getUid()));
		assertEquals("dado", primeiro.getObject());
	}

	@Test
	public void chaveValorIgualPelaChave() {
		ChaveValorVO um = new ChaveValorVO("1", "Um");
		List lista = new ArrayList(Arrays.asList(new ChaveValorVO[] {new ChaveValorVO("2", "Dois"), um}));
		// A new instance with the same key but another value is found at index 1, so equality
		// ignores the value.
		assertEquals(1, lista.indexOf(new ChaveValorVO("1", "outro valor")));
		assertFalse(um.equals(new ChaveValorVO(null, "Um")));
		// A no-arg instance equals one with a null key, while a null key never equals a non-null
		// key.
		assertTrue(new ChaveValorVO().equals(new ChaveValorVO(null, "x")));
		assertFalse(um.equals("1"));
		// The HashSet lookup succeeds, so hashCode agrees with the key-based equals.
		assertTrue(new HashSet(lista).contains(new ChaveValorVO("1", "outro valor")));

		// The getters hand back the same map and list each time, so additions are still there on
		// the next call.
		um.getMapAtributos().put("cor", "azul");
		um.getListAtributos().add("extra");
		assertEquals("azul", um.getMapAtributos().get("cor"));
		assertEquals(1, um.getListAtributos().size());
	}
}
