/*
 * Gson fills the lot id, codigo, estado and the inherited m by key name; missing keys leave 0 or
 * null.
 */
package com.solnevel.kparking.Response;

/**
 * Reply to a space's verification: the space, its lot and its state after the check.
 */
public class ResponseVerificarPlaza extends ResponseApi {
    private int id_parqueadero;
    private String codigo;
    private String estado;

    public int getId_parqueadero() {
        return id_parqueadero;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getEstado() {
        return estado;
    }
}
