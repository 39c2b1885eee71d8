/*
 * Gson maps "lT" into Tienda entries in reply order, and nothing here sorts or filters them.
 * getlT() is null when the key is absent.
 */
package com.solnevel.kparking.Response;

import java.util.List;

/**
 * Stores near a position that match the filters, nearest first.
 */
public class ResponseTienda {
    private List<Tienda> lT;

    public List<Tienda> getlT() {
        return lT;
    }

    public static class Tienda {
        private String nombre;
        private String categoria;
        private String ciudad;
        /**
         * Parsed as a double and used as sent, with no unit applied here.
         */
        private double distancia;

        public String getNombre() {
            return nombre;
        }

        public String getCategoria() {
            return categoria;
        }

        public String getCiudad() {
            return ciudad;
        }

        public double getDistancia() {
            return distancia;
        }
    }
}
