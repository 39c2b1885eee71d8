/*
 * Gson fills these fields and the inherited m from one reply. Absent numeric keys read as 0, so a
 * 0.0 coordinate may also mean the key was absent.
 */
package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * The user's last position as the server keeps it.
 */
public class Localizar extends ResponseApi {
    private int id_usuario;
    private double latitud;
    private double longitud;

    public int getId_usuario() {
        return id_usuario;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }
}
