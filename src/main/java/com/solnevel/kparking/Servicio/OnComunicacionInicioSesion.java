/*
 * Gets the session-start reply, or a call to errorInicioSesion, which carries no detail, on
 * failure.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseApi;

public interface OnComunicacionInicioSesion {
    void respuestaInicioSesion(ResponseApi responseApi);

    void errorInicioSesion();
}
