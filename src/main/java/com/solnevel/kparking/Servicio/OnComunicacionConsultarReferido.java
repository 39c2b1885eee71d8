/*
 * Receives the referred user and the referrer that a lookup returned.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.Referido;

public interface OnComunicacionConsultarReferido {
    void respuestaConsultarReferido(Referido referido);
}
