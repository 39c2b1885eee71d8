/*
 * Gets the nearby stores, or a call to errorRespuestaTienda, which carries no detail, on failure.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseTienda;

public interface OnComunicacionTienda {
    void respuestaTienda(ResponseTienda responseTienda);

    void errorRespuestaTienda();
}
