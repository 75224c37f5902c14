/*
 * Supplies a fixed user and password to JavaMail: a session built with this authenticator calls
 * getPasswordAuthentication when the server asks for a login, so both setters must run before
 * sending.
 */
package com.elsalor.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class SMTPAuthenticator extends Authenticator
 {

    private String usuario;
    private String senha;


    public PasswordAuthentication getPasswordAuthentication ()
     {
        return new PasswordAuthentication ( this.usuario, this.senha );
     }


    public void setUsuario ( String usuario )
     {
        this.usuario = usuario;
     }


    public void setSenha ( String senha )
     {
        this.senha = senha;
     }


 }
