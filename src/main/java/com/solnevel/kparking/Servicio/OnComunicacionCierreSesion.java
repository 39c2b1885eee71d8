/*
 * Gets the session-close reply, or a call to errorCierreSesion, which carries no detail, on
 * failure.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseApi;

public interface OnComunicacionCierreSesion {
    void respuestaCierreSesion(ResponseApi responseApi);

    void errorCierreSesion();
}
