package com.elsalor.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Exporta um conjunto de dados para um arquivo XLS de forma simplificada
 * 
 */
public class SimpleXlsExporter {
    /**
     * Objeto contendo as informações sobre a coluna
     * 
     */
    private class Coluna {
        private String codigo;
        private String descricao;
        private int width;

        public Coluna(String cod, String desc, int w) {
            codigo = cod;
            descricao = desc;
            width = w;
        }

        public boolean equals(Object o) {
            if (o instanceof Coluna) {
                Coluna c = (Coluna) o;
                return c.getCodigo().equals(codigo);
            }

            return false;
        }

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    // Lista de objetos Coluna. Determina o numero de
    // colunas de uma linha
    private List colunas = new ArrayList();

    // Lista de linhas a serem exportadas.
    // Cada linha é um mapa.
    private List linhas = new ArrayList();

    // Um OutputStream qualquer. Ex:
    // ServletOutputStream, FileOutputStream
    private OutputStream output = null;

    // Nome da planilha
    private String sheetName;

    /**
     * Adiciona uma coluna à planilha. A ordem em que as colunas devem ser
     * inseridas será a ordem de impressão das colunas na lina.
     * 
     * @param codigo
     *            Código da coluna. Usado para setar o valor
     * @param descricao
     *            Descrição de uma coluna no cabeçalho.
     */
    public void adicionarColuna(String codigo, String descricao) {
        adicionarColuna(codigo, descricao, -1);
    }

    /**
     * Adiciona uma coluna à planilha. A ordem em que as colunas devem ser
     * inseridas será a ordem de impressão das colunas na lina.
     * 
     * @param codigo
     *            Código da coluna. Usado para setar o valor
     * @param descricao
     *            Descrição da coluna no cabeçalho.
     * @param largura
     *            Largura da coluna
     */
    public void adicionarColuna(String codigo, String descricao, int largura) {
        colunas.add(new Coluna(codigo, descricao, largura * 256));
    }

    /**
     * Inicia uma nova linha. As linhas devem ser sempre na mesma ordem em que
     * as colunas foram criadas durante a adição das colunas
     */
    public void novaLinha() {
        linhas.add(new HashMap());
    }

    /**
     * Seta um valor
     * 
     * @param codigo
     *            Código da coluna
     * @param valor
     *            Valor da célula
     */
    public void setValor(String codigo, String valor) {
        if (linhas.isEmpty()) {
            throw new IllegalStateException("Nao existe nenhuma linha criada ainda.");
        }

        Map map = (Map) linhas.get(linhas.size() - 1);
        map.put(codigo, valor);
    }

    /**
     * Constrói o objeto
     * 
     * @param sheetName
     *            Nome da planilha
     */
    public SimpleXlsExporter(String sheetName) {
        this.sheetName = sheetName;
    }

    /**
     * Desenha a planilha
     * 
     * @throws IOException
     */
    public void gerarXls() throws IOException {
        HSSFWorkbook workBook = new HSSFWorkbook();
        HSSFCellStyle styleHeader = workBook.createCellStyle();
        HSSFCellStyle styleCommon = workBook.createCellStyle();

        HSSFFont fontHeader = workBook.createFont();
        fontHeader.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        styleHeader.setFont(fontHeader);

        styleHeader.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        styleHeader.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));
        styleCommon.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));

        HSSFSheet sheet = workBook.createSheet();
        workBook.setSheetName(0, sheetName);

        HSSFRow row = null;
        HSSFCell cell = null;

        // Imprime cabeçalho das colunas
        row = sheet.createRow(0);
        for (int c = 0; c < colunas.size(); c++) {
            Coluna coluna = (Coluna) colunas.get(c);

            cell = row.createCell((short) c);
            cell.setCellValue(coluna.getDescricao());
            cell.setCellStyle(styleHeader);
            cell.setEncoding(HSSFCell.ENCODING_COMPRESSED_UNICODE);

            if (coluna.getWidth() > 0) {
                sheet.setColumnWidth((short) c, (short) coluna.getWidth());
            }
        }

        // Imprime linhas
        for (int l = 0; l < linhas.size(); l++) {
            Map m = (Map) linhas.get(l);
            row = sheet.createRow(l + 1);
            for (int c = 0; c < colunas.size(); c++) {
                Coluna coluna = (Coluna) colunas.get(c);
                cell = row.createCell((short) c);
                String valor = (String) m.get(coluna.getCodigo());
                cell.setCellValue(valor);
                cell.setCellStyle(styleCommon);
                cell.setEncoding(HSSFCell.ENCODING_COMPRESSED_UNICODE);
            }

        }

        workBook.write(output);
    }

    /**
     * Determina o output stream a ser utilizado pela planilha
     * 
     * @param os
     *            OutputStream a ser utilizado
     */
    public void setOutputStream(OutputStream os) {
        output = os;
    }
}
