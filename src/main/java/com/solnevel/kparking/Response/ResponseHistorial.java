/*
 * Gson maps the "lH" array into Historial entries, and without it getlH() returns null. Each entry
 * keeps its fecha as the server's unparsed string.
 */
package com.solnevel.kparking.Response;

import java.util.List;

/**
 * A user's recorded events between two dates.
 */
public class ResponseHistorial {
    private List<Historial> lH;

    public List<Historial> getlH() {
        return lH;
    }

    public static class Historial {
        private String fecha;
        private String detalle;
        private double monto;

        public String getFecha() {
            return fecha;
        }

        public String getDetalle() {
            return detalle;
        }

        public double getMonto() {
            return monto;
        }
    }
}
