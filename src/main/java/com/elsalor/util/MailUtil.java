/*
 * Builds and sends one MIME e-mail through JavaMail from values stored on the instance. A
 * constructor creates the Session, optionally with SMTP authentication. Callers fill the sender,
 * recipients, subject and body through setters, queue attachments with adicionarAnexosEmail, then
 * call sendMail. sendMail makes the body the first part of a multipart message, appends one part
 * per queued attachment, empties the queue and passes the message to Transport.
 */
package com.elsalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Message;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.codec.digest.DigestUtils;

public class MailUtil
 {
	
    /**
     * Session used by sendMail; the configure methods replace it with a new one that carries an
     * authenticator.
     */
    private Session session;
    /**
     * Set only by the constructors that take a mail host; configurarEmailMD5 and
     * configurarEmailLogin add to it and build their Session from it.
     */
    private Properties props;
    /**
     * The attachment fields are filled only on the holder instances created by
     * adicionarAnexosEmail, and sendMail reads them from those holders.
     */
    private String fileAttachName;
    private String fileExtension;
    private byte[] fileAttach;
    /**
     * Queue of attachment holders; every constructor except the no-argument one creates it, and
     * each sendMail replaces it with an empty list.
     */
    private Collection attachList;
    private String mailBody;
    private String mailSubject;
    private String fromMail;
    private String fromName;
    private String toMail;
    private String toName;
    /**
     * CC and BCC are parsed with InternetAddress.parse, so each may hold several comma-separated
     * addresses; TO takes a single address plus toName.
     */
    private String toMailCC;
    private String toMailBCC;
    private boolean HTMLFormat;
    
    
    /**
     * Leaves session and attachList null; adicionarAnexosEmail uses it to make attachment holders.
     */
    public MailUtil ()
     {
        super ();
     }

    
    public MailUtil ( Session session )
     {
        this.session = session;
        this.attachList = new ArrayList ();
     }


    public MailUtil ( String mailHost )
     {
        this.props = new Properties ();
        this.props.setProperty ( "mail.transport.protocol", "smtp" );
        this.props.put ( "mail.host", mailHost );
        this.session = Session.getInstance ( this.props, null );
        this.attachList = new ArrayList ();
     }


    /**
     * Authentication is configured only when username is non-null and non-empty; otherwise the
     * unauthenticated Session from the host constructor is kept. md5 chooses whether the password
     * is sent hashed or as given.
     */
    public MailUtil ( String mailHost, String username, String password, boolean md5 )
     {
        this ( mailHost );

        if ( ! ( ( username == null ) || ( "".equals ( username ) ) ) )
         {
            if ( md5 )
                this.configurarEmailMD5 ( username, password );
            else
                this.configurarEmailLogin ( username, password );
         }

     }


    /**
     * Enables SMTP auth and swaps in a new Session whose authenticator gets the username and the
     * 32-character lowercase hex MD5 digest of password instead of the password. Debug output is
     * off.
     */
    public void configurarEmailMD5 ( String username, String password )
     {
        this.props.put ( "mail.smtp.auth", "true" );
        boolean debug = false;

        SMTPAuthenticator auth = new SMTPAuthenticator ();
        String senha = DigestUtils.md5Hex ( password );
        auth.setUsuario ( username );
        auth.setSenha ( senha );
        this.session = Session.getInstance ( this.props, auth );
        this.session.setDebug ( debug );
     }


    /**
     * Same as configurarEmailMD5, but passes the password unchanged.
     */
    public void configurarEmailLogin ( String username, String password )
     {
        this.props.put ( "mail.smtp.auth", "true" );
        boolean debug = false;

        SMTPAuthenticator auth = new SMTPAuthenticator ();
        auth.setUsuario ( username );
        auth.setSenha ( password );
        this.session = Session.getInstance ( this.props, auth );
        this.session.setDebug ( debug );
     }


    public void sendMail () throws Exception
     {

        String mailBody = this.getMailBody ();
        String mailSubject = this.getMailSubject ();
        String fromMail = this.getFromMail ();
        String fromName = this.getFromName ();
        String toMail = this.getToMail ();
        String toName = this.getToName ();
        String toMailCC = this.getToMailCC ();
        String toMailBCC = this.getToMailBCC ();
        boolean mailHTMLFormat = this.isHTMLFormat ();
        
        try
         {

            MimeMessage message = new MimeMessage ( this.session );
            message.setFrom ( new InternetAddress ( fromMail, fromName ) );
            
            // Null or empty recipient fields are skipped, so a message may go out with only CC or
            // BCC recipients.
            if(toMail != null && !toMail.equals( "" ))
            	message.setRecipient ( javax.mail.Message.RecipientType.TO, new InternetAddress ( toMail, toName ) );
            
            if(toMailCC != null && !toMailCC.equals( "" ))
            	message.setRecipients ( Message.RecipientType.CC , InternetAddress.parse (toMailCC, false));
            
            if(toMailBCC != null && !toMailBCC.equals( "" ))
            	message.setRecipients ( Message.RecipientType.BCC , InternetAddress.parse (toMailBCC, false));

            message.setSentDate ( new Date () );
            message.setSubject ( mailSubject,"ISO-8859-1" );
            MimeMultipart mp = new MimeMultipart ();
            MimeBodyPart mbp1 = new MimeBodyPart ();
            
            // The body is always the first part. HTML goes in through a DataHandler with an
            // explicit text/html ISO-8859-1 type, and plain text goes in through setText.
            if ( mailHTMLFormat )
             {

                mbp1.setDataHandler ( new DataHandler ( mailBody,"text/html; charset=\"ISO-8859-1\"" ) );

             }
            else
             {
                
                mbp1.setText ( mailBody,"ISO-8859-1");
             }
            mp.addBodyPart ( mbp1 );
            // Attachment parts added below still reach the message, because it holds this same
            // multipart object.
            message.setContent ( mp );

            for ( Iterator itAnexos = this.attachList.iterator (); itAnexos.hasNext (); )
             {

                MailUtil mail = (MailUtil) itAnexos.next ();

                MimeBodyPart mbp2 = new MimeBodyPart ();

                // The content type is built from the extension, so an extension of pdf gives
                // application/pdf.
                DataSource source = new ByteArrayDataSource ( mail.fileAttach, new StringBuffer ( "application/" ).append ( mail.fileExtension ).toString () );
                mbp2.setDataHandler ( new DataHandler ( source ) );
                
                if(mail.fileAttachName != null)
                	mbp2.setFileName ( mail.fileAttachName );
                else
                	mbp2.setFileName("defaultName");
                
                mp.addBodyPart ( mbp2 );

             }

            // The queue is emptied before sending, so queued attachments are dropped even when
            // Transport.send throws; the message already built keeps them.
            this.attachList = new ArrayList ();
            Transport.send ( message );
         }

        catch ( SendFailedException e )
         {
            // Only send failures are wrapped; other messaging or address-encoding errors propagate
            // unchanged.
            throw new Exception ( e );
         }

     }


    /**
     * Queues a holder whose file name is nomArquivo, a dot and extensao, so relatorio and pdf give
     * relatorio.pdf. A null name part is appended as the text null, and the byte array is kept by
     * reference.
     */
    public void adicionarAnexosEmail ( String nomArquivo, String extensao, byte[] arquivo ) throws Exception
     {
        MailUtil mail = new MailUtil ();
        mail.fileAttachName = new StringBuffer().append(nomArquivo).append(".").append(extensao).toString ();
        mail.fileExtension = extensao;
        mail.fileAttach = arquivo;
        this.attachList.add ( mail );
     }


    public String getFromMail ()
     {
        return fromMail;
     }


    public void setFromMail ( String fromMail )
     {
        this.fromMail = fromMail;
     }


    public String getFromName ()
     {
        return fromName;
     }


    public void setFromName ( String fromName )
     {
        this.fromName = fromName;
     }


    public boolean isHTMLFormat ()
     {
        return HTMLFormat;
     }


    public void setHTMLFormat ( boolean format )
     {
        HTMLFormat = format;
     }


    public String getMailBody ()
     {
        return mailBody;
     }


    public void setMailBody ( String mailBody )
     {
        this.mailBody = mailBody;
     }


    public String getMailSubject ()
     {
        return mailSubject;
     }


    public void setMailSubject ( String mailSubject )
     {
        this.mailSubject = mailSubject;
     }


    public String getToMail ()
     {
        return toMail;
     }


    public void setToMail ( String toMail )
     {
        this.toMail = toMail;
     }


    public String getToMailBCC ()
     {
        return toMailBCC;
     }


    public void setToMailBCC ( String toMailBCC )
     {
        this.toMailBCC = toMailBCC;
     }
    
    
    public String getToMailCC () 
     {
        return toMailCC;
     }


	public void setToMailCC ( String toMailCC ) 
     {
        this.toMailCC = toMailCC;
     }


    public String getToName ()
     {
        return toName;
     }


    public void setToName ( String toName )
     {
        this.toName = toName;
     }



 }
