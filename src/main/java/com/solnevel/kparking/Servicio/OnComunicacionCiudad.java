/*
 * Receives the cities of a province as the server lists them.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.LCiudades;

public interface OnComunicacionCiudad {
    void respuestaListaCiudad(LCiudades ciudades);
}
