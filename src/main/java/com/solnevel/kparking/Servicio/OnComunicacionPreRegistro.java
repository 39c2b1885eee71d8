/*
 * Receives the reply to a lot's pre-registration, which carries the new lot's id.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseRegistroParqueadero;

public interface OnComunicacionPreRegistro {
    void respuestaPreRegistro(ResponseRegistroParqueadero parqueadero);
}
