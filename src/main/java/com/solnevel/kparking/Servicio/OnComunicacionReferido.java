/*
 * Receives the server's reply to a referral registration, which holds only its message.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseApi;

public interface OnComunicacionReferido {
    void respuestaReferido(ResponseApi responseApi);
}
