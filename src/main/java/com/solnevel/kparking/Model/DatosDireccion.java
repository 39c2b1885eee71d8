/*
 * Gson fills both fields by key name; a missing key leaves its getter returning null.
 */
package com.solnevel.kparking.Model;

/**
 * The address server's answer for a coordinate.
 */
public class DatosDireccion {
    private String direccion;
    private String ciudad;

    public String getDireccion() {
        return direccion;
    }

    public String getCiudad() {
        return ciudad;
    }
}
