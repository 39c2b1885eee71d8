/*
 * Gets the message text after a vehicle is edited or deleted.
 */
package com.solnevel.kparking.Servicio;

public interface OnComunicacionEliminarVehiculo {
    void respuestaEditarVehiculo(String mensaje);

    void respuestaEliminarVehiculo(String mensaje);
}
