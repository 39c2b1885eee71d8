/*
 * Gson fills this from the reply by matching the keys "lC", "id_contacto", "nombre" and "valor" to
 * the fields.
 */
package com.solnevel.kparking.Model;

import java.util.List;

/**
 * The contact channels.
 */
public class Contactenos {
    /**
     * Stays null when the reply has no "lC" key.
     */
    private List<Contacto> lC;

    public List<Contacto> getlC() {
        return lC;
    }

    public static class Contacto {
        private int id_contacto;
        private String nombre;
        private String valor;

        public int getId_contacto() {
            return id_contacto;
        }

        public String getNombre() {
            return nombre;
        }

        public String getValor() {
            return valor;
        }
    }
}
