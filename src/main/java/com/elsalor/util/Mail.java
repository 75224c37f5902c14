/*
 * Sends a multipart/mixed message through the SMTP host given to the constructor, with an HTML
 * body and an optional attachment, taking all fields from a map with string keys. sendMail reports
 * success as a boolean. On failure the caught exception is kept so that getException can return it
 * after the call.
 */
package com.elsalor.util;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.apache.log4j.Logger;

/**
 * E-mail MIME Type Multipart-Mixed, composto por Multipart MIME, Atachment-Part, Text-Part, etc.
 */
public class Mail {
	
	private static Logger logger = Logger.getLogger(Mail.class);
	private Session session;
	private Properties props = new Properties();	
	private Exception exception = null;
	
	public Mail(String mailHost){
		props.put("mail.smtp.host",mailHost);
		// Each Mail gets its own session, so each one sends through its own host.
		session = Session.getInstance(props,null);
	}
	
	/**
	 * Expects the keys arquivo (byte[]), mailBody, subject, emailFrom, emailFromName, emailTo,
	 * emailToName, emailCc and emailBcc. A value of the wrong type throws ClassCastException
	 * before the try, so it escapes instead of returning false.
	 */
	public boolean sendMail(HashMap dadosEmail){
		byte[] arquivo = (byte[])dadosEmail.get("arquivo");
		String mailBody = (String)dadosEmail.get("mailBody");
		String mailSubject = (String)dadosEmail.get("subject");
		String fromMail = (String)dadosEmail.get("emailFrom");
		String fromName = (String)dadosEmail.get("emailFromName");
		String toMail = (String)dadosEmail.get("emailTo");
		String toName = (String)dadosEmail.get("emailToName");
		String toMailCC = (String)dadosEmail.get("emailCc");
		String toMailBCC = (String)dadosEmail.get("emailBcc");

		exception = null;
		try{
			Message message = new MimeMessage(session);
			// The two-argument InternetAddress encodes the display name; its
			// UnsupportedEncodingException is handled by the catch below like any other failure.
			message.setFrom(new InternetAddress(fromMail,fromName));
			message.setRecipient(Message.RecipientType.TO,new InternetAddress(toMail,toName));
			if((toMailCC!=null && !toMailCC.equals(""))){
				// CC and BCC take comma-separated lists, and strict=false lets parse accept looser
				// address syntax.
				message.setRecipients(Message.RecipientType.CC,InternetAddress.parse(toMailCC,false));
			}
			if((toMailBCC!=null && !toMailBCC.equals(""))){
				message.setRecipients(Message.RecipientType.BCC,InternetAddress.parse(toMailBCC,false));
			}			
			message.setSentDate(new Date());
			message.setSubject(mailSubject);

			MimeBodyPart mbp1 = new MimeBodyPart(); // Texto do e-mail
			Multipart mp = new MimeMultipart("mixed"); // Construindo objeto Multipart (multipartes)
			// The body is always labelled text/html, so even plain text is rendered as HTML.
			mbp1.setDataHandler(new DataHandler(new ByteArrayDataSource(mailBody,"text/html")));
			mp.addBodyPart(mbp1); // Acrescentando o body na multiparte
			if(arquivo!=null){
				ByteArrayInputStream byteArq = new ByteArrayInputStream(arquivo);
				MimeBodyPart mbp2 = new MimeBodyPart(); // Anexo do e-mail
				// The attachment is labelled text/plain, and no file name is set on the part.
				mbp2.setDataHandler(new DataHandler(new ByteArrayDataSource(byteArq,"text/plain")));
				mp.addBodyPart(mbp2); // Acrescentando o body na multiparte
			}
			message.setContent(mp); // Associando multiparte com o objeto message				
			
			Transport.send(message);
			return true;
		}catch (Exception e) {
			// This field is cleared at each call, so getException returns only this call's error.
			exception = e;
			logger.fatal(e);
			return false;
		}
	}

	public Exception getException(){
		return exception;
	}
	
}
