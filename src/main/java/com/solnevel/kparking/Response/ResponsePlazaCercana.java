/*
 * Gson fills the "lP" array into Parqueadero entries in the reply's order, since nothing here
 * sorts them. getlP() is null when the key is absent, and missing numeric keys read as 0.
 */
package com.solnevel.kparking.Response;

import java.util.List;

/**
 * Parking lots near a position, nearest first, with their free spaces.
 */
public class ResponsePlazaCercana {
    private List<Parqueadero> lP;

    public List<Parqueadero> getlP() {
        return lP;
    }

    public static class Parqueadero {
        private int id_parqueadero;
        private String direccion;
        private String descripcion;
        private double latitud;
        private double longitud;
        /**
         * A double taken as sent, with no currency or rounding applied here.
         */
        private double precio;
        /**
         * A whole count; a missing key reads 0, the same as a lot with no free spaces.
         */
        private int libres;
        /**
         * Used as sent; no unit conversion happens here.
         */
        private double distancia;

        public int getId_parqueadero() {
            return id_parqueadero;
        }

        public String getDireccion() {
            return direccion;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public double getLatitud() {
            return latitud;
        }

        public double getLongitud() {
            return longitud;
        }

        public double getPrecio() {
            return precio;
        }

        public int getLibres() {
            return libres;
        }

        public double getDistancia() {
            return distancia;
        }
    }
}
