/*
 * Gets the contact channel list, and separately the text reply to a sent message.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.Contactenos;

public interface OnComunicacionContactenos {
    void RespuestaListaContactos(Contactenos contactenos);

    void RespuestaEnviarContacto(String respuesta);
}
