package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.DateTimeException;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Shared part of the stand-in servers of stubs/ (not the real servers): reads a request's query and
 * form fields, hands them to the stand-in's responder under the last part of the path, and writes
 * its answer as JSON, or as plain text where the answer is a String. A refused request answers its
 * HTTP status with a message m.
 */
public abstract class StandIn implements HttpHandler {
    static final Gson GSON = new Gson();

    /** A refused request: its HTTP status and why. */
    static class Fallo extends RuntimeException {
        final int status;

        Fallo(int status, String mensaje) {
            super(mensaje);
            this.status = status;
        }
    }

    protected abstract Object responder(String operacion, Map<String, String> p);

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        leer(ex.getRequestURI().getRawQuery(), p);
        leer(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        String ruta = ex.getRequestURI().getPath();
        int status = 200;
        String cuerpo, tipo = "application/json";
        try {
            Object r;
            synchronized (this) {
                r = responder(ruta.substring(ruta.lastIndexOf('/') + 1), p);
            }
            if (r instanceof String) {
                cuerpo = (String) r;
                tipo = "text/plain";
            } else cuerpo = GSON.toJson(r);
        } catch (Fallo f) {
            status = f.status;
            cuerpo = GSON.toJson(Map.of("m", f.getMessage()));
        } catch (IllegalArgumentException | DateTimeException e) {
            status = 400;
            cuerpo = GSON.toJson(Map.of("m", "Dato no válido: " + e.getMessage()));
        }
        byte[] b = cuerpo.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", tipo + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static void leer(String datos, Map<String, String> p) {
        if (datos == null || datos.isEmpty()) return;
        for (String par : datos.split("&")) {
            int i = par.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? par : par.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), UTF_8));
        }
    }

    static String texto(Map<String, String> p, String campo) {
        String v = p.get(campo);
        if (v == null) throw new Fallo(400, "Falta " + campo);
        return v;
    }

    static int entero(Map<String, String> p, String campo) {
        return Integer.parseInt(texto(p, campo));
    }

    static double real(Map<String, String> p, String campo) {
        return Double.parseDouble(texto(p, campo));
    }

    /** Great-circle distance in kilometres between two coordinates. */
    static double distanciaKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** The object's fields as JSON, with the message m beside them. */
    static JsonObject conMensaje(Object o, String m) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        j.addProperty("m", m);
        return j;
    }
}
