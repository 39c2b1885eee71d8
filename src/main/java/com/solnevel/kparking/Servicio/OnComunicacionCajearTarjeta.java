/*
 * Receives the reply to a card redemption; there is no separate failure callback.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.CanjearTarjeta;

public interface OnComunicacionCajearTarjeta {
    void respuestaCanjearTarjeta(CanjearTarjeta canjearTarjeta);
}
