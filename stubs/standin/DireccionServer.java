/*
 * Replies with the address and city of the table row nearest lat and lng; username is read but
 * changes nothing.
 */
package standin;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the address server, a reverse geocoder that can't be had here: for a coordinate
 * and a user name it answers the nearest address of a small table. KparkingServer.main starts it.
 */
public class DireccionServer extends StandIn {

    /** Address, city, latitude, longitude. */
    private static final List<Object[]> DIRECCIONES = List.of(
            new Object[]{"Av. Amazonas y Naciones Unidas", "Quito", -0.1762, -78.4847},
            new Object[]{"Av. 10 de Agosto y Colón", "Quito", -0.2034, -78.4957},
            new Object[]{"García Moreno y Sucre", "Quito", -0.2205, -78.5128},
            new Object[]{"Av. 9 de Octubre y Malecón", "Guayaquil", -2.1929, -79.8792},
            new Object[]{"Calle Larga y Benigno Malo", "Cuenca", -2.8993, -79.0042});

    @Override
    protected Object responder(String operacion, Map<String, String> p) {
        if (!operacion.equals("direccion")) throw new Fallo(404, "Operación desconocida: " + operacion);
        texto(p, "username");
        double lat = real(p, "lat"), lng = real(p, "lng");
        Object[] d = DIRECCIONES.stream().min(Comparator.comparingDouble(
                x -> distanciaKm(lat, lng, (double) x[2], (double) x[3]))).get();
        return Map.of("direccion", d[0], "ciudad", d[1]);
    }
}
