/*
 * Gets the server's message text after a password change or any profile edit.
 */
package com.solnevel.kparking.Servicio;

public interface OnComunicacionContrasena {
    void respuestaContrasena(String mensaje);

    void respuestaEditarUsuario(String mensaje);
}
