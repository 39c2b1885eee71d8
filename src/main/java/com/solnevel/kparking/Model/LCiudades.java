/*
 * Gson maps the "lC" array into Ciudad objects by key name. Without that key, getlC() returns
 * null, not an empty list.
 */
package com.solnevel.kparking.Model;

import java.util.List;

/**
 * The cities of a province.
 */
public class LCiudades {
    private List<Ciudad> lC;

    public List<Ciudad> getlC() {
        return lC;
    }

    public static class Ciudad {
        private int id_ciudad;
        private String nombre;

        public int getId_ciudad() {
            return id_ciudad;
        }

        public String getNombre() {
            return nombre;
        }
    }
}
