/*
 * Sends mail through Mail and MailUtil to a GreenMail SMTP server on local port 25, started and
 * stopped around each test, and checks the received messages; it also checks template filling with
 * LayoutEmail. GreenMail stores one message per recipient, so counts equal the number of To, Cc
 * and Bcc addresses. Messages are expected to be multipart, with the body in part 0 and
 * attachments after it, and anexo reads one part's raw bytes for comparison.
 */
package com.elsalor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.HashMap;

import javax.mail.AuthenticationFailedException;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * O GreenMail faz o papel do servidor SMTP na porta 25 desta máquina.
 */
public class MailTest {

	private GreenMail servidor;

	@Before
	public void iniciaServidor() {
		// Listens only on the loopback interface at port 25, where the code under test connects
		// when given localhost.
		servidor = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		servidor.start();
	}

	@After
	public void paraServidor() {
		servidor.stop();
	}

	private static byte[] anexo(Message mensagem, int parte) throws Exception {
		// Casts to MimeMultipart, so it fails on a single-part message; readAllBytes needs Java 9
		// or later.
		return ((MimeMultipart) mensagem.getContent()).getBodyPart(parte).getInputStream().readAllBytes();
	}

	@Test
	public void mailEnviaHtmlComAnexoATodosOsDestinatarios() throws Exception {
		// Mail takes its fields from a map keyed by fixed names; emailCc holds two addresses
		// separated by a comma.
		HashMap dados = new HashMap();
		dados.put("mailBody", "<b>Pedido aprovado</b>");
		dados.put("subject", "Pedido 42");
		dados.put("emailFrom", "sistema@elsalor.com");
		dados.put("emailFromName", "Sistema");
		dados.put("emailTo", "ana@elsalor.com");
		dados.put("emailToName", "Ana");
		dados.put("emailCc", "bia@elsalor.com, caio@elsalor.com");
		dados.put("arquivo", "linha 1".getBytes("ISO-8859-1"));

		Mail mail = new Mail("localhost");
		assertTrue(mail.sendMail(dados));

		MimeMessage[] recebidas = servidor.getReceivedMessages();
		// One To plus two Cc addresses gives three stored copies.
		assertEquals(3, recebidas.length);
		for (int i = 0; i < recebidas.length; i++) {
			assertEquals("Pedido 42", recebidas[i].getSubject());
			BodyPart corpo = ((MimeMultipart) recebidas[i].getContent()).getBodyPart(0);
			assertTrue(corpo.isMimeType("text/html"));
			assertEquals("<b>Pedido aprovado</b>", corpo.getContent());
			assertArrayEquals("linha 1".getBytes("ISO-8859-1"), anexo(recebidas[i], 1));
		}
		// The display name and the address are joined as name <address>.
		assertEquals("Ana <ana@elsalor.com>", recebidas[0].getHeader("To", ","));
	}

	@Test
	public void mailSemServidorDevolveFalsoEGuardaOErro() {
		// Stopping the server first makes the connection fail; sendMail reports this as false and
		// keeps the MessagingException instead of throwing it.
		servidor.stop();
		HashMap dados = new HashMap();
		dados.put("mailBody", "corpo");
		dados.put("emailFrom", "sistema@elsalor.com");
		dados.put("emailTo", "ana@elsalor.com");

		Mail mail = new Mail("localhost");
		assertFalse(mail.sendMail(dados));
		assertTrue(mail.getException() instanceof MessagingException);
	}

	/**
	 * Fills the fields every MailUtil test needs; the html flag picks the content type and a
	 * matching body.
	 */
	private static MailUtil preenche(MailUtil mail, boolean html) {
		mail.setHTMLFormat(html);
		mail.setFromMail("sistema@elsalor.com");
		mail.setFromName("Sistema");
		mail.setToMail("ana@elsalor.com");
		mail.setToName("Ana");
		mail.setMailSubject("Relatório");
		mail.setMailBody(html ? "<p>Segue anexo</p>" : "Segue em texto");
		return mail;
	}

	@Test
	public void mailUtilEnviaHtmlComAnexosNomeadosParaToCcEBcc() throws Exception {
		MailUtil mail = preenche(new MailUtil("localhost"), true);
		mail.setToMailCC("bia@elsalor.com");
		mail.setToMailBCC("caio@oculto.com");
		// Name and extension are joined into the attachment file name, and the pdf extension gives
		// an application/pdf part.
		mail.adicionarAnexosEmail("relatorio", "pdf", new byte[] {1, 2, 3});
		mail.adicionarAnexosEmail("planilha", "xls", new byte[] {4, 5});
		mail.sendMail();

		MimeMessage[] recebidas = servidor.getReceivedMessages();
		assertEquals(3, recebidas.length);
		for (int i = 0; i < recebidas.length; i++) {
			MimeMultipart partes = (MimeMultipart) recebidas[i].getContent();
			assertEquals("Relatório", recebidas[i].getSubject());
			assertEquals(3, partes.getCount());
			assertEquals("<p>Segue anexo</p>", partes.getBodyPart(0).getContent());
			assertEquals("relatorio.pdf", partes.getBodyPart(1).getFileName());
			assertTrue(partes.getBodyPart(1).isMimeType("application/pdf"));
			assertArrayEquals(new byte[] {1, 2, 3}, anexo(recebidas[i], 1));
			assertEquals("planilha.xls", partes.getBodyPart(2).getFileName());
			assertArrayEquals(new byte[] {4, 5}, anexo(recebidas[i], 2));
		}
	}

	@Test
	public void mailUtilEnviaTextoSimplesComAnexo() throws Exception {
		MailUtil mail = preenche(new MailUtil("localhost"), false);
		mail.adicionarAnexosEmail("relatorio", "pdf", new byte[] {1, 2, 3});
		mail.sendMail();
		MimeMessage recebida = servidor.getReceivedMessages()[0];
		BodyPart corpo = ((MimeMultipart) recebida.getContent()).getBodyPart(0);
		assertTrue(corpo.isMimeType("text/plain"));
		// Trimmed because the text part may carry trailing line breaks.
		assertEquals("Segue em texto", ((String) corpo.getContent()).trim());
		assertArrayEquals(new byte[] {1, 2, 3}, anexo(recebida, 1));
	}

	@Test
	public void mailUtilAutenticaComSenhaOuComSeuMd5() throws Exception {
		servidor.setUser("ana@elsalor.com", "ana", "segredo");
		// The second user's stored password is the MD5 hex of the same plaintext, so the MailUtil
		// built with true must send that digest to log in.
		servidor.setUser("bia@elsalor.com", "bia", DigestUtils.md5Hex("segredo"));

		preenche(new MailUtil("localhost", "ana", "segredo", false), true).sendMail();
		preenche(new MailUtil("localhost", "bia", "segredo", true), true).sendMail();
		assertEquals(2, servidor.getReceivedMessages().length);

		// A wrong password, or a digest sent for a user stored with the plaintext, makes sendMail
		// throw AuthenticationFailedException, and the count stays at 2.
		try {
			preenche(new MailUtil("localhost", "ana", "errada", false), true).sendMail();
			fail();
		} catch (AuthenticationFailedException esperada) {
		}
		try {
			preenche(new MailUtil("localhost", "ana", "segredo", true), true).sendMail();
			fail();
		} catch (AuthenticationFailedException esperada) {
		}
		assertEquals(2, servidor.getReceivedMessages().length);
	}

	@Test
	public void layoutEmailPreencheModeloDoClasspath() {
		// Positional values fill the template read from the classpath; a missing template makes
		// toString return null.
		assertEquals("Prezado Ana,<p>seu pedido 42 foi enviado.</p>",
				new LayoutEmail("layout-email.txt", new Object[] {"Ana", "42"}).toString());
		assertNull(new LayoutEmail("nao-existe.txt", new Object[] {"Ana"}).toString());
	}
}
