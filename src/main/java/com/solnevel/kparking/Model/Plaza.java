/*
 * Gson fills the lot id and its "lP" array of spaces. Each space's codigo and estado stay strings
 * exactly as the server sends them.
 */
package com.solnevel.kparking.Model;

import java.util.List;

/**
 * The spaces of one parking lot.
 */
public class Plaza {
    private int id_parqueadero;
    private List<Espacio> lP;

    public int getId_parqueadero() {
        return id_parqueadero;
    }

    public List<Espacio> getlP() {
        return lP;
    }

    public static class Espacio {
        private String codigo;
        private String estado;

        public String getCodigo() {
            return codigo;
        }

        public String getEstado() {
            return estado;
        }
    }
}
