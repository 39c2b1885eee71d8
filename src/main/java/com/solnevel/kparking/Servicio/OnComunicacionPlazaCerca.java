/*
 * Receives the nearby parking lots along with their free spaces.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponsePlazaCercana;

public interface OnComunicacionPlazaCerca {
    void respuestaPlazaCercana(ResponsePlazaCercana plazaCercana);
}
