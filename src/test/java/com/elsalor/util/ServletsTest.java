/*
 * Serves DownloadServlet and RelatorioServlet from an embedded Jetty on a random localhost port,
 * started once per class. Alongside it run an in-memory H2 DataSource bound in Jetty's JNDI and a
 * Jasper report compiled into a temporary folder that serves as the resource base. Each test fills
 * the shared static atributos map, and the Preparador filter copies it into every request. The
 * servlets read those request attributes, and the test fetches the response over HTTP. It then
 * parses the body with PdfReader or POI. The map is read at request time, so each test resets it
 * before asking.
 */
package com.elsalor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsalor.Pessoa;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * O Jetty embutido faz o papel do container web e do seu JNDI; o H2 em memória, do banco.
 */
public class ServletsTest {

	/**
	 * As a class rule, the folder exists before iniciaServidor runs and is deleted only after
	 * paraServidor.
	 */
	@ClassRule
	public static TemporaryFolder base = new TemporaryFolder();

	private static Server servidor;

	/**
	 * Attributes copied into each request; keys must be Strings because the filter casts them.
	 */
	private static Map atributos = new HashMap();

	/**
	 * Two beans with only the name set, used as report data in place of the database rows.
	 */
	private static final List BEANS = Arrays.asList(new Pessoa[] {new Pessoa("Ana", null, null), new Pessoa("Bia", null, null)});

	/** Filtro da aplicação que põe os atributos na requisição e a passa adiante. */
	public static class Preparador implements Filter {
		public void init(FilterConfig config) {
		}

		public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
			// Every entry is set before the chain continues, so the servlet behind the filter sees
			// them as request attributes.
			for (Iterator it = atributos.entrySet().iterator(); it.hasNext();) {
				Map.Entry atributo = (Map.Entry) it.next();
				req.setAttribute((String) atributo.getKey(), atributo.getValue());
			}
			chain.doFilter(req, resp);
		}

		public void destroy() {
		}
	}

	@BeforeClass
	public static void iniciaServidor() throws Exception {
		// InitialContext reads this property when it is built, so it must be set before the
		// context below is created for the bind to reach Jetty's JNDI.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		JdbcDataSource ds = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the last connection closes,
		// so the rows survive con.close() until the servlet connects.
		ds.setURL("jdbc:h2:mem:relatorio;DB_CLOSE_DELAY=-1");
		Connection con = ds.getConnection();
		con.createStatement().execute("create table pessoa (nome varchar(20))");
		PreparedStatement insert = con.prepareStatement("insert into pessoa values (?)");
		insert.setString(1, "Zeca");
		insert.executeUpdate();
		insert.setString(1, "Xavier");
		insert.executeUpdate();
		con.close();
		Context ctx = new InitialContext();
		ctx.createSubcontext("jdbc");
		// Bound under the same name given to RelatorioServlet as its "data-source" init parameter.
		ctx.bind("jdbc/relatorio", ds);

		// The compiled file lands at report/pessoas.jasper under the resource base, matching the
		// nomeRelatorio "pessoas" the tests send.
		File report = base.newFolder("report");
		JasperCompileManager.compileReportToFile(new File(ServletsTest.class.getResource("/pessoas.jrxml").toURI()).getPath(),
				new File(report, "pessoas.jasper").getPath());

		ServletContextHandler contexto = new ServletContextHandler();
		contexto.setResourceBase(base.getRoot().getAbsolutePath());
		contexto.addFilter(Preparador.class, "/*", EnumSet.of(DispatcherType.REQUEST));
		contexto.addServlet(DownloadServlet.class, "/download");
		contexto.addServlet(RelatorioServlet.class, "/relatorio").setInitParameter("data-source", "jdbc/relatorio");
		// Port 0 lets the system pick a free port; pede reads the real one back from the first
		// connector.
		servidor = new Server(new InetSocketAddress("127.0.0.1", 0));
		servidor.setHandler(contexto);
		servidor.start();
	}

	@AfterClass
	public static void paraServidor() throws Exception {
		servidor.stop();
	}

	private static HttpURLConnection pede(String caminho) throws Exception {
		int porta = ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
		HttpURLConnection conexao = (HttpURLConnection) new URL("http://127.0.0.1:" + porta + caminho).openConnection();
		// Asserting 200 here makes every request fail at once when the servlet errors.
		assertEquals(200, conexao.getResponseCode());
		return conexao;
	}

	private static String textoDoPdf(HttpURLConnection conexao) throws Exception {
		assertEquals("application/pdf", conexao.getContentType());
		// Decodes the raw content stream of page 1; PDF literal strings are written inside
		// parentheses, which is why the tests look for "(Ana)".
		return new String(new PdfReader(conexao.getInputStream()).getPageContent(1), "ISO-8859-1");
	}

	/**
	 * Replaces every attribute with the report name, an empty parameter map, the data and the
	 * type; a null type is passed as it is.
	 */
	private static void pedeRelatorio(Object dados, Integer tipo) {
		atributos.clear();
		atributos.put("nomeRelatorio", "pessoas");
		atributos.put("mapParametros", new HashMap());
		atributos.put("dadosImpressao", dados);
		atributos.put("tipoRelatorio", tipo);
	}

	@Test
	public void downloadEnviaOsBytesComoAnexo() throws Exception {
		atributos.clear();
		atributos.put("arrayDeBytes", new byte[] {10, 20, 30, 40});
		atributos.put("nomeArquivo", "dados.bin");
		HttpURLConnection conexao = pede("/download");
		assertEquals("application/octet-stream", conexao.getContentType());
		// The header carries both the quoted plain filename and a UTF-8 filename* form.
		assertEquals("attachment;filename=\"dados.bin\";filename*=UTF-8''dados.bin", conexao.getHeaderField("Content-disposition"));
		assertArrayEquals(new byte[] {10, 20, 30, 40}, conexao.getInputStream().readAllBytes());

		// In the filename* form, ó becomes %C3%B3, spaces become %20 and the semicolon becomes
		// %3B, while the quoted form keeps the raw text.
		atributos.put("nomeArquivo", "relatório final; v2.pdf");
		assertEquals("attachment;filename=\"relatório final; v2.pdf\";filename*=UTF-8''relat%C3%B3rio%20final%3B%20v2.pdf",
				pede("/download").getHeaderField("Content-disposition"));
	}

	@Test
	public void relatorioPdfDosBeans() throws Exception {
		// With no type given the response is still a PDF, and it shows the bean names but not the
		// database row Zeca.
		pedeRelatorio(BEANS, null);
		String texto = textoDoPdf(pede("/relatorio"));
		assertTrue(texto.contains("(Ana)"));
		assertTrue(texto.contains("(Bia)"));
		assertFalse(texto.contains("(Zeca)"));
	}

	@Test
	public void relatorioPdfDaConsultaPeloDataSourceDoJndi() throws Exception {
		// An empty list with the PDF type makes the report read the rows through the JNDI data
		// source, and Xavier must appear before Zeca.
		pedeRelatorio(new ArrayList(), new Integer(RelatorioServlet.PDF));
		String texto = textoDoPdf(pede("/relatorio"));
		assertTrue(texto.indexOf("(Xavier)") >= 0 && texto.indexOf("(Xavier)") < texto.indexOf("(Zeca)"));
	}

	@Test
	public void relatorioXlsDosBeans() throws Exception {
		pedeRelatorio(BEANS, new Integer(RelatorioServlet.XLS));
		HttpURLConnection conexao = pede("/relatorio");
		assertEquals("application/vnd.ms-excel", conexao.getContentType());
		HSSFSheet planilha = new HSSFWorkbook(conexao.getInputStream()).getSheetAt(0);
		List textos = new ArrayList();
		for (Iterator linhas = planilha.rowIterator(); linhas.hasNext();) {
			for (Iterator celulas = ((HSSFRow) linhas.next()).cellIterator(); celulas.hasNext();) {
				String texto = ((HSSFCell) celulas.next()).getRichStringCellValue().getString();
				// Blank cells are skipped so that only cell texts take part in the comparison.
				if (texto.length() > 0) {
					textos.add(texto);
				}
			}
		}
		assertEquals("[Ana, Bia]", textos.toString());
	}
}
