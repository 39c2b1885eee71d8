/*
 * Receives a checked space with its lot and its resulting state.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseVerificarPlaza;

public interface OnComunicacionVerificarPlaza {
    void respuestaVerificarPlaza(ResponseVerificarPlaza verificarPlaza);
}
