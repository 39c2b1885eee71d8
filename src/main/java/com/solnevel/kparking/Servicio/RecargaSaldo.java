package com.solnevel.kparking.Servicio;

/**
 * Receives the new balance after a top-up as text rather than a number.
 */
public interface RecargaSaldo {
    void respuestaRecarga(String saldo);
}
