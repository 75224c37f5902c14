/*
 * Turns a compiled JasperReports file into a PDF or Excel download, driven by request attributes.
 * The report name picks a .jasper file under /report. A parameter map gets the report directory
 * added. An optional bean collection supplies the rows. service picks the output format and the
 * data source and then hands off to one of three private writers. Each writer builds the full
 * report and writes it to the response. init must run before any connection-based PDF so that the
 * lookup name for the DataSource is set. Filling and output errors are logged and rethrown as
 * ServletException.
 */
package com.elsalor.util;

import com.elsalor.services.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.log4j.Logger;

public class RelatorioServlet extends HttpServlet {

    private Logger logger;

    /**
     * Key passed to ServiceLocator to obtain the DataSource for connection-based PDFs; null until
     * init reads the data-source init parameter.
     */
    private String dsn;

    /**
     * Values compared against the tipoRelatorio request attribute; a value matching neither leaves
     * service writing nothing.
     */
    public static final int PDF = 1;
    public static final int XLS = 2;

    public RelatorioServlet() {
        super();
        logger = Logger.getLogger(RelatorioServlet.class);
    }

    public void init() throws ServletException {
        dsn = getServletConfig().getInitParameter("data-source");
    }

    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ServletContext context = getServletContext();

        String nomeRelatorio = (String) request.getAttribute("nomeRelatorio");

        // For example a nomeRelatorio of "vendas" gives /report/vendas.jasper, which getRealPath
        // then maps to a filesystem location.
        String jasperPath = new StringBuffer("/report/").append(nomeRelatorio).append(".jasper").toString();

        logger.info(new StringBuffer("@@@@Nome relatório: ").append(jasperPath).toString());
        logger.info(new StringBuffer("Real Path: ").append(context.getRealPath(jasperPath)).toString());
        File f = new File(context.getRealPath(jasperPath));

        // The attribute must be a HashMap or the cast fails; the map is changed in place, gaining
        // basicDir as the filesystem location of the /report directory.
        Map map = (HashMap) request.getAttribute("mapParametros");
        map.put("basicDir", context.getRealPath("/report"));
        Collection dadosImpressao = (Collection) request.getAttribute("dadosImpressao");
        // PDF is used when the attribute is absent; when present it must be an Integer, unboxed
        // into the switch.
        int tipoRelatorio = RelatorioServlet.PDF;
        if (request.getAttribute("tipoRelatorio") != null) {
            tipoRelatorio = (Integer) request.getAttribute("tipoRelatorio");
        }

        // Set before any filling so rendering work that touches AWT runs without a display; this
        // is a JVM-wide property.
        System.setProperty("java.awt.headless", "true");

        switch (tipoRelatorio) {
        case RelatorioServlet.PDF:
            // A null or empty collection means the report gets its rows from a database
            // connection; otherwise the beans are the rows.
            if (dadosImpressao == null || dadosImpressao.isEmpty()) {
                geraRelatorioPorConexao(f.getPath(), map, response);
            } else {
                geraRelatorioPorDataSource(f.getPath(), map, dadosImpressao, response);
            }
            break;
        case RelatorioServlet.XLS:
            geraRelatorioXLS(response, dadosImpressao, f, map);
            break;
        }
    }

    /**
     * Loads the compiled report object from the file, fills it with the parameters and beans, and
     * streams the Excel output straight to the response, so no Content-Length is set. The content
     * type is set before the output stream is taken. The flags drop blank space between rows, let
     * cells take detected types such as numbers, and leave page backgrounds unfilled.
     */
    private void geraRelatorioXLS(HttpServletResponse response, Collection dadosImpressao, File relatorio, Map map) throws ServletException {
        try {
            JRDataSource dataSource = new JRBeanCollectionDataSource(dadosImpressao);
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(relatorio);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, map, dataSource);
            response.setContentType("application/vnd.ms-excel");
            ServletOutputStream out = response.getOutputStream();
            JRXlsExporter xlsExporter = new JRXlsExporter();
            xlsExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            xlsExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);
            xlsExporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            xlsExporter.setParameter(JRXlsExporterParameter.IS_AUTO_DETECT_CELL_TYPE, Boolean.TRUE);
            xlsExporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
            xlsExporter.exportReport();
        } catch (JRException jrEx) {
            logger.fatal("Erro ao tentar executar relatório", jrEx);
            throw new ServletException(jrEx);
        } catch (IOException ioEx) {
            logger.fatal("Erro ao tentar executar relatório", ioEx);
            throw new ServletException(ioEx);
        }
    }

    /**
     * Builds the whole PDF in memory first, so Content-Length can be set from the byte count
     * before writing. Any exception, including a failed DataSource lookup, becomes a
     * ServletException. The finally block closes the connection whenever one was opened, and a
     * failure to close is only logged, so it never replaces the original error.
     */
    private void geraRelatorioPorConexao(String path, Map parametros, HttpServletResponse response) throws ServletException {
        Connection con = null;
        try {
            con = ((DataSource) ServiceLocator.instance().getService(dsn)).getConnection();
            byte[] bytes = JasperRunManager.runReportToPdf(path, parametros, con);
            response.setContentType("application/pdf");
            response.setContentLength(bytes.length);
            ServletOutputStream os = response.getOutputStream();
            os.write(bytes, 0, bytes.length);
            os.flush();
            os.close();
        } catch (Exception e) {
            logger.fatal("Erro ao tentar executar relatório", e);
            throw new ServletException(e);
        } finally {
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                logger.error("Erro ao fechar conexão no método geraRelatorioPorConexao :: RelatorioServlet", e);
            }
        }
    }

    /**
     * Follows the same in-memory PDF steps as geraRelatorioPorConexao, but the rows come from the
     * bean collection, so there is no connection to close.
     */
    private void geraRelatorioPorDataSource(String path, Map parametros, Collection dadosImpressao, HttpServletResponse response) throws ServletException {
        try {
            JRDataSource dataSource = new JRBeanCollectionDataSource(dadosImpressao);
            byte[] bytes = JasperRunManager.runReportToPdf(path, parametros, dataSource);
            response.setContentType("application/pdf");
            response.setContentLength(bytes.length);
            ServletOutputStream os = response.getOutputStream();
            os.write(bytes, 0, bytes.length);
            os.flush();
            os.close();
        } catch (JRException jrEx) {
            logger.error("Erro ao gerar relatório no método geraRelatorioPorConexao :: RelatorioServlet", jrEx);
            throw new ServletException(jrEx);
        } catch (IOException ioEx) {
            logger.error("Erro ao exibir relatório no método geraRelatorioPorConexao :: RelatorioServlet", ioEx);
            throw new ServletException(ioEx);
        }
    }

}
