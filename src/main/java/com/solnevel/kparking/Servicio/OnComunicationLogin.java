/*
 * Three log-in replies share one listener: password recovery, normal log-in and Facebook log-in. A
 * refusal arrives as null.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.LoginUsuario;

public interface OnComunicationLogin {
    void recuperarContrasenia(LoginUsuario usuario);

    void ingresarLogin(LoginUsuario usuario);

    void ingresarLoginFacebook(LoginUsuario usuario);
}
