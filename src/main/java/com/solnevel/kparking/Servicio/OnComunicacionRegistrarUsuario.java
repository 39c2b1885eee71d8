/*
 * Gets the new user's data; the tests expect null when the name or email is taken.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.RegistrarUsuario;

public interface OnComunicacionRegistrarUsuario {
    void respuesta(RegistrarUsuario registrarUsuario);
}
