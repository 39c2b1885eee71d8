/*
 * Receives the server's reply to a balance purchase, which holds only its message.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Response.ResponseApi;

public interface OnComunicacionComprarSaldo {
    void respuestaComprarSaldo(ResponseApi responseApi);
}
