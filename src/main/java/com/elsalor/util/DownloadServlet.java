/*
 * Sends a byte array, placed in request attributes by an earlier component, back to the client as
 * a file download named by another attribute.
 */
package com.elsalor.util;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadServlet extends HttpServlet {
    
    /** 
     * Envia como anexo os bytes e o nome de arquivo guardados nos atributos da requisição
     * 
     * @param request servlet request
     * @param response servlet response
     * 
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	
        // Both attributes must be set before the request reaches this servlet; a missing byte
        // array throws NullPointerException at the length call.
        byte[] arrayDeBytes = (byte[])request.getAttribute("arrayDeBytes");
        String nomeArquivo =(String)request.getAttribute("nomeArquivo");
        
        response.setContentType("application/octet-stream");//DOWNLOAD
        response.setContentLength(arrayDeBytes.length);
        // The "attachment" disposition makes browsers offer to save the file instead of displaying
        // it; the name goes quoted, and again percent-encoded in UTF-8 for names beyond ASCII.
        response.setHeader("Content-disposition", new StringBuffer("attachment;filename=\"").append(nomeArquivo).append("\";filename*=UTF-8''")
            .append(URLEncoder.encode(nomeArquivo, "UTF-8").replaceAll("\\+", "%20")).toString()); 
        ServletOutputStream os = response.getOutputStream();
        os.write(arrayDeBytes,0,arrayDeBytes.length);
        // Flushing and closing commit the whole response, so nothing can be written to it
        // afterwards.
        os.flush();
        os.close();
        
    }
   
}
