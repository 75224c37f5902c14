/*
 * Checks that VOFactory turns result-set rows into Pessoa beans by mapping column labels to
 * property paths. An H2 in-memory database is created once per class. The static connection stays
 * open until the class ends, since H2 drops a private in-memory database when its last connection
 * closes. consulta filters and orders the rows, and mapa supplies the column-to-property map,
 * including one nested path.
 */
package com.elsalor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.elsalor.Pessoa;
import com.elsalor.exception.VOFactoryException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * O H2 em memória faz o papel do banco de dados.
 */
public class VOFactoryTest {

	private static Connection con;

	@BeforeClass
	public static void criaTabela() throws Exception {
		con = DriverManager.getConnection("jdbc:h2:mem:vofactory");
		con.createStatement().execute("create table pessoa (nome varchar(20), idade int, valor decimal(10,2), nascimento date, cidade varchar(20))");
		PreparedStatement insert = con.prepareStatement("insert into pessoa values (?, ?, ?, ?, ?)");
		// Three rows: the 17-year-old one is dropped by consulta's age filter, and the second row
		// has a null city to exercise nested-bean creation.
		Object[][] linhas = {
				{"Ana", new Integer(30), new java.math.BigDecimal("10.50"), java.sql.Date.valueOf("1990-05-01"), "Recife"},
				{"Bia", new Integer(25), new java.math.BigDecimal("2.25"), java.sql.Date.valueOf("1999-12-31"), null},
				{"Caio", new Integer(17), new java.math.BigDecimal("1.00"), java.sql.Date.valueOf("2008-01-02"), "Natal"}};
		for (int i = 0; i < linhas.length; i++) {
			for (int c = 0; c < 5; c++) {
				insert.setObject(c + 1, linhas[i][c]);
			}
			insert.executeUpdate();
		}
	}

	@AfterClass
	public static void fecha() throws Exception {
		con.close();
	}

	private static ResultSet consulta() throws Exception {
		// Only ages above 18 pass and rows come ordered by name, so result indexes are stable: two
		// beans, the 30-year-old first.
		PreparedStatement ps = con.prepareStatement("select nome, idade, valor, nascimento, cidade from pessoa where idade > ? order by nome");
		ps.setInt(1, 18);
		return ps.executeQuery();
	}

	private static Map mapa() {
		Map mapa = new HashMap();
		// Keys are upper case because H2 reports unquoted column labels in upper case.
		mapa.put("NOME", "nome");
		mapa.put("IDADE", "idade");
		mapa.put("VALOR", "valor");
		mapa.put("NASCIMENTO", "nascimento");
		mapa.put("CIDADE", "endereco.cidade");
		return mapa;
	}

	@Test
	public void populaBeansPelasColunasComCaminhoAninhado() throws Exception {
		List pessoas = VOFactory.populate(consulta(), mapa(), Pessoa.class);
		assertEquals(2, pessoas.size());
		Pessoa ana = (Pessoa) pessoas.get(0);
		assertEquals("Ana", ana.getNome());
		assertEquals(new Integer(30), ana.getIdade());
		// DECIMAL 10.50 arrives as Double 10.5, so the value is compared with a tolerance.
		assertEquals(10.5, ana.getValor().doubleValue(), 0.0001);
		assertEquals(java.sql.Date.valueOf("1990-05-01"), ana.getNascimento());
		assertEquals("Recife", ana.getEndereco().getCidade());

		// a coluna nula não é copiada, mas o bean aninhado é criado
		Pessoa bia = (Pessoa) pessoas.get(1);
		assertNull(bia.getEndereco().getCidade());

		// a hora de uma coluna timestamp chega à propriedade java.util.Date
		ResultSet rs = con.createStatement().executeQuery("select timestamp '2020-01-02 10:30:00' as nascimento");
		Pessoa hora = (Pessoa) VOFactory.populate(rs, mapa(), Pessoa.class).get(0);
		assertEquals(java.sql.Timestamp.valueOf("2020-01-02 10:30:00").getTime(), hora.getNascimento().getTime());
	}

	@Test
	public void populaSoNaoNulosNaoCriaBeanAninhado() throws Exception {
		List pessoas = VOFactory.populateOnlyNotNull(consulta(), mapa(), Pessoa.class);
		assertEquals("Recife", ((Pessoa) pessoas.get(0)).getEndereco().getCidade());
		// Unlike populate, a null city here leaves the nested Endereco uncreated, while the row's
		// other columns are still copied.
		assertNull(((Pessoa) pessoas.get(1)).getEndereco());
		assertEquals(new Integer(25), ((Pessoa) pessoas.get(1)).getIdade());
	}

	@Test
	public void propriedadeInexistenteDaVOFactoryException() throws Exception {
		Map mapa = new HashMap();
		// Maps a real column to a property Pessoa lacks, which must fail the whole call.
		mapa.put("NOME", "apelido");
		try {
			VOFactory.populate(consulta(), mapa, Pessoa.class);
			fail();
		} catch (VOFactoryException esperada) {
		}
	}
}
