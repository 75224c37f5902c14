package com.elsalor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * @param resultado
     * @param separador
     * @return uma array de string
     */
    public static String[] explode(String resultado, String separador) {
        int i = 0;
        StringTokenizer token = new StringTokenizer(resultado, separador);
        String[] vetor = new String[token.countTokens()];
        while (token.hasMoreTokens()) {
            String palavra = token.nextToken();
            vetor[i++] = palavra;
        }
        return vetor;
    }

    /**
     * Método para se completar String à Esquerda Completar o campo com um equal (" ") Seu parâmetro deve ser : pStr, pNTamanho
     * 
     * 
     */
    public static String lPad(String pStrNome, int pNTamanho, String digit) {
        int lNDiferencaTam = pNTamanho - pStrNome.length();
        for (int cont = 1; cont <= lNDiferencaTam; cont++) {
            pStrNome = new StringBuffer().append(digit).append(pStrNome).toString();
        }
        return pStrNome;
    }

    /**
     * Método para se completar String à Esquerda Completar o campo com um equal (" ") Seu parâmetro deve ser : pStr, pNTamanho
     * 
     * 
     */
    public static String lPad(String pStrNome, int pNTamanho) {
        return lPad(pStrNome, pNTamanho, " ");
    }

    /**
     * Método para se completar String à Direita Completar o campo com um equal (" ") Seu parâmetro deve ser : pStr, pNTamanho
     * 
     * 
     */
    public static String rPad(String pStrNome, int pNTamanho, String digit) {
        int lNDiferencaTam = pNTamanho - pStrNome.length();
        while (lNDiferencaTam > 0) {
            pStrNome = new StringBuffer(pStrNome).append(digit).toString();
            lNDiferencaTam--;
        }
        return pStrNome;
    }

    /**
     * Método para se completar String à Direita Completar o campo com um equal (" ") Seu parâmetro deve ser : pStr, pNTamanho
     * 
     * 
     */
    public static String rPad(String pStrNome, int pNTamanho) {
        return rPad(pStrNome, pNTamanho, " ");
    }

    /**
     * Método para trocar um espaço por %20. Seu parâmetro deve ser : texto
     * 
     * 
     */
    public static String trocaEspaco(String texto) {
        String temp = "";

        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (c == ' ') {
                temp = new StringBuffer(temp).append("%20").toString();
            } else {
                temp = new StringBuffer(temp).append(c).toString();
            }
        }

        return temp;
    }

    public static int inStr(String str, char p) {

        int ps = 0;

        for (int i = 0; i < str.length(); i++) {

            if (str.charAt(i) == p) {
                ps++;
            }
        }

        return ps;
    }

    public static boolean in(String str, String listaOpcoes) {
        String[] opcoesSplited = listaOpcoes.split(",");
        for (int i = 0; i < opcoesSplited.length; i++) {
            if (opcoesSplited[i].equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Método para trocar uma , por um . Seu parâmetro deve ser : texto
     */
    public static String trocaVirgula(String texto) {
        String temp = new String();
        if (texto != null) {
            for (int n = 0; n < texto.length(); n++) {
                char c = texto.charAt(n);
                if (c == ',') {
                    temp = new StringBuffer(temp).append(".").toString();
                } else if (c == '.') {
                    n++;
                    if (n < texto.length()) {
                        temp = new StringBuffer(temp).append(texto.charAt(n)).toString();
                    }
                } else {
                    temp = new StringBuffer(temp).append(c).toString();
                }
            }
            return temp;
        }

        return null;
    }

    /**
     * Método para verificar se o caracter é uppercase Seu parâmetro deve ser : char
     */
    public static boolean isUppercase(char x) {
        boolean retorno = false;
        char[] letras = new char[] {
                'A',
                'B',
                'C',
                'D',
                'E',
                'F',
                'G',
                'H',
                'I',
                'J',
                'K',
                'L',
                'M',
                'N',
                'O',
                'P',
                'Q',
                'R',
                'S',
                'T',
                'U',
                'V',
                'W',
                'X',
                'Y',
                'Z'
        };
        for (int i = 0; i < letras.length; i++) {
            if (x == letras[i]) {
                retorno = true;
                break;
            }
        }
        return retorno;
    }

    /**
     * Método para capitalizar a primeira letra de uma string. Seu parâmetro deve ser : String
     */
    public static String capitalizeFirst(String name) {
        String retorno = "";
        retorno = name.substring(0, 1).toUpperCase() + name.subSequence(1, name.length());
        return retorno;
    }

    public static String formataJavaScriptString(String out) {
        return out.replaceAll("\\r?\\n\\r?", "\\\\n").replaceAll("(?<!\\\\)'", "\\\\'");
    }

    public static String formataJavaScriptXML(String out) {
        return out.replaceAll("[\\r\\n]", "").replaceAll("(?<!\\\\)'", "\\\\'");
    }

    public static String removeAcentos(String original) {
        original = original.replaceAll("[èéêë]", "e");
        original = original.replaceAll("[ûùúü]", "u");
        original = original.replaceAll("[ïîíì]", "i");
        original = original.replaceAll("[àâáãä]", "a");
        original = original.replaceAll("[õôóòö]", "o");
        original = original.replaceAll("ç", "c");

        original = original.replaceAll("[ÈÉÊË]", "E");
        original = original.replaceAll("[ÛÙÚÜ]", "U");
        original = original.replaceAll("[ÏÎÍÌ]", "I");
        original = original.replaceAll("[ÀÂÁÃÄ]", "A");
        original = original.replaceAll("[ÕÔÓÒÖ]", "O");
        original = original.replaceAll("Ç", "C");

        return original;
    }

    /**
     * Método para verificar se a String está vazia. Seu parâmetro deve ser : String
     */
    public static boolean empty(String argumento) {
        if (argumento == null || argumento.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Retorna arg1 se ela não estiver vazia; caso contrário, retorna arg2.
     */
    public static String nvl(String arg1, String arg2) {
        if (!StringUtil.empty(arg1)) {
            return arg1;
        }

        return arg2;
    }

    /**
     * Substring em que posMax é limitado ao tamanho da String. Retorna a própria String se ela for nula ou vazia.
     */
    public static String smartSubstring(String str, int posMin, int posMax) {
        if (str == null || str.length() == 0) {
            return str;
        }

        return str.substring(posMin, Math.min(posMax, str.length()));
    }

    /**
     * Método para concatenar itens do array.
     */
    public static String join(Object[] values, String delimiter, boolean usarAspas) {
        StringBuffer sql = new StringBuffer();
        int escritos = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                continue;
            }
            if (escritos++ > 0) {
                sql.append(delimiter);
            }
            if (usarAspas) {
                sql.append("'").append(values[i].toString()).append("'");
            } else {
                sql.append(values[i].toString());
            }
        }
        return sql.toString();
    }

    /**
     * Método para concatenar itens do array.
     */
    public static String getConcatItens(Object[] pItens, String pDelimitador, String pUltimoDelimitador) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < pItens.length; i++) {
            stringBuffer.append(pItens[i]);
            if (i != pItens.length - 1) {
                if (i == pItens.length - 2) {
                    stringBuffer.append(pUltimoDelimitador);
                } else {
                    stringBuffer.append(pDelimitador);
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Método para separar uma String concatenada em itens, cada um com várias colunas
     * 
     * 
     */
    public static List getListArrayStringByConcatString(String pConcatString, String pQuebra1, String pQuebra2) {
        if (empty(pConcatString)) {
            return null;
        }

        StringTokenizer stringTokenizer = new StringTokenizer(pConcatString, pQuebra1);

        List listaRetorno = new ArrayList();

        while (stringTokenizer.hasMoreElements()) {
            String concatStringInterna = stringTokenizer.nextElement().toString();

            StringTokenizer stringTokenizerInterno = new StringTokenizer(concatStringInterna, pQuebra2);

            String[] arrayColunas = new String[stringTokenizerInterno.countTokens()];

            int i = 0;
            while (stringTokenizerInterno.hasMoreElements()) {
                arrayColunas[i] = stringTokenizerInterno.nextElement().toString();
                i++;
            }

            listaRetorno.add(arrayColunas);
        }

        return listaRetorno;

    }

    /**
     * Método para separar uma String concatenada em itens individuais
     * 
     * 
     */
    public static List getListStringByConcatString(String pConcatString, String pQuebra) {
        if (empty(pConcatString)) {
            return null;
        }

        StringTokenizer stringTokenizer = new StringTokenizer(pConcatString, pQuebra);

        List listaRetorno = new ArrayList();

        while (stringTokenizer.hasMoreElements()) {
            listaRetorno.add(stringTokenizer.nextElement());
        }

        return listaRetorno;

    }

}
