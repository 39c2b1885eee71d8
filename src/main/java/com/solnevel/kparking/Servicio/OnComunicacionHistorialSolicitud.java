/*
 * Receives the history entries alone, already unwrapped from their reply object.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseHistorial;

import java.util.List;

public interface OnComunicacionHistorialSolicitud {
    void respuestaHistorial(List<ResponseHistorial.Historial> historial);
}
