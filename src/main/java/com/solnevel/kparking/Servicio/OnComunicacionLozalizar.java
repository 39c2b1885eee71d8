/*
 * Receives the user's stored position as the server returns it.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.Localizar;

public interface OnComunicacionLozalizar {
    void respuestaLocalizacion(Localizar localizar);
}
