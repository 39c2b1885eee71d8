/*
 * Gets one lot's spaces; falloConexion is its failure callback and carries no detail.
 */
package com.solnevel.kparking.Servicio;

import com.solnevel.kparking.Model.Plaza;

public interface OnComunicacionPlazas {
    void respuestaServidorPlazas(Plaza plazas);

    void falloConexion();
}
