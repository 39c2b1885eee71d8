/*
 * Runs the vehicle, city, address, position and parking presenters against a fresh in-memory
 * server and checks each callback's argument. Lots come from preRegistro, which the server numbers
 * from 1 in call order and fills with spaces coded P<lot>-<n>. verificar then occupies those
 * spaces, and plazas or the nearby-lots query read them back. Failed requests are expected at the
 * same callback as successes, with null, and failures with no server at a separate callback.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Model.DatosDireccion;
import com.solnevel.kparking.Model.LCiudades;
import com.solnevel.kparking.Model.Localizar;
import com.solnevel.kparking.Model.Plaza;
import com.solnevel.kparking.Response.ResponseHistorial;
import com.solnevel.kparking.Response.ResponsePlazaCercana;
import com.solnevel.kparking.Response.ResponseRegistroParqueadero;
import com.solnevel.kparking.Response.ResponseVerificarPlaza;
import com.solnevel.kparking.Servicio.OnComunicacionCiudad;
import com.solnevel.kparking.Servicio.OnComunicacionEliminarVehiculo;
import com.solnevel.kparking.Servicio.OnComunicacionHistorialSolicitud;
import com.solnevel.kparking.Servicio.OnComunicacionLozalizar;
import com.solnevel.kparking.Servicio.OnComunicacionPlazaCerca;
import com.solnevel.kparking.Servicio.OnComunicacionPlazas;
import com.solnevel.kparking.Servicio.OnComunicacionPreRegistro;
import com.solnevel.kparking.Servicio.OnComunicacionVerificarPlaza;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Vehicles, cities, address, position and parking. */
public class ParkingJobsTest extends StandInTest {

    /**
     * Registers a lot owned by user eva with fixed owner details. The server creates capacidad
     * spaces, P<id>-1 up to P<id>-capacidad, all libre.
     */
    private ResponseRegistroParqueadero preRegistro(double latitud, double longitud, int capacidad) throws InterruptedException {
        return (ResponseRegistroParqueadero) respuesta(OnComunicacionPreRegistro.class, "respuestaPreRegistro",
                l -> new PreRegistroPresenter(l).preRegistroParqueadero("Eva", "Mora", "1712345678", latitud, longitud,
                        capacidad, "Av. Amazonas", 1.5, "eva@mail.ec", "eva", "clave", "022345678",
                        "1712345678001", "Cubierto"));
    }

    /**
     * Only the new lot's id, for tests that don't read the reply message.
     */
    private int preRegistrar(double latitud, double longitud, int capacidad) throws InterruptedException {
        return preRegistro(latitud, longitud, capacidad).getId_parqueadero();
    }

    /**
     * The server keeps only free spaces when id_libres is 1, returns all of them for any other
     * value, and lists them in creation order; an unknown lot gets 404, heard as null.
     */
    private Plaza plazas(int id_parqueadero, int id_libres) throws InterruptedException {
        return (Plaza) respuesta(OnComunicacionPlazas.class, "respuestaServidorPlazas",
                l -> new PlazasPresentador(l).getPlazas(id_parqueadero, id_libres));
    }

    /**
     * A free space becomes ocupada and is logged in the user's history; an occupied or unknown
     * code is refused and heard as null.
     */
    private ResponseVerificarPlaza verificar(int id_usuario, String codigo) throws InterruptedException {
        return (ResponseVerificarPlaza) respuesta(OnComunicacionVerificarPlaza.class, "respuestaVerificarPlaza",
                l -> new PresenterVerificarPlaza(l).verificarPlaza(id_usuario, codigo));
    }

    @Test
    public void editThenDeleteVehicle() throws Exception {
        int id = registrar("ana").getId_usuario();
        // The stored description joins marca, modelo and color with spaces, keyed by placa.
        assertEquals("Vehículo PBX-1234 (Kia Rio rojo) guardado para ana", respuesta(OnComunicacionEliminarVehiculo.class,
                "respuestaEditarVehiculo", l -> new EliminarVehiculoPresenter(l).editarVehiculo(id, "PBX-1234", "Kia", "Rio", "rojo")));
        assertEquals("Vehículo PBX-1234 eliminado de ana", respuesta(OnComunicacionEliminarVehiculo.class,
                "respuestaEliminarVehiculo", l -> new EliminarVehiculoPresenter(l).eliminarVehiculo(id, "PBX-1234")));
        // The plate is already gone after the first delete, so the second gets 404 and null.
        assertNull(respuesta(OnComunicacionEliminarVehiculo.class, "respuestaEliminarVehiculo",
                l -> new EliminarVehiculoPresenter(l).eliminarVehiculo(id, "PBX-1234")));
    }

    @Test
    public void failedEditReachesTheEditCallback() throws Exception {
        // User 99 is unknown, so this fails with 404; the failure must still reach
        // respuestaEditarVehiculo and not the delete callback. The same holds when no server
        // answers.
        assertNull(respuesta(OnComunicacionEliminarVehiculo.class, "respuestaEditarVehiculo",
                l -> new EliminarVehiculoPresenter(l).editarVehiculo(99, "PBX-1234", "Kia", "Rio", "rojo")));
        sinServidor();
        assertNull(respuesta(OnComunicacionEliminarVehiculo.class, "respuestaEditarVehiculo",
                l -> new EliminarVehiculoPresenter(l).editarVehiculo(1, "PBX-1234", "Kia", "Rio", "rojo")));
    }

    @Test
    public void citiesOfEachProvince() throws Exception {
        // The server's city table is keyed by province id (1, 9, 17), with each list starting at
        // its capital; city ids are province * 100 + position, so Quito is 1701.
        LCiudades pichincha = (LCiudades) respuesta(OnComunicacionCiudad.class, "respuestaListaCiudad",
                l -> new CiudadPresenter(l).listaCiudades(17));
        assertEquals("Quito", pichincha.getlC().get(0).getNombre());
        LCiudades guayas = (LCiudades) respuesta(OnComunicacionCiudad.class, "respuestaListaCiudad",
                l -> new CiudadPresenter(l).listaCiudades(9));
        assertEquals("Guayaquil", guayas.getlC().get(0).getNombre());
        // Province 5 is not in the table: 404, heard as null.
        assertNull(respuesta(OnComunicacionCiudad.class, "respuestaListaCiudad", l -> new CiudadPresenter(l).listaCiudades(5)));
    }

    @Test
    public void addressOfACoordinate() throws Exception {
        // The reply is the nearest table address: (-2.90, -79.00) is closest to the Cuenca row at
        // (-2.8993, -79.0042).
        DatosDireccion cuenca = (DatosDireccion) respuesta(DireccionPresenter.DireccionListner.class, "onResponseDireccion",
                l -> new DireccionPresenter(l).obtenerDireccion(-2.90, -79.00));
        assertEquals("Calle Larga y Benigno Malo", cuenca.getDireccion());
        // (-0.21, -78.50) lies about 0.008° from the Av. 10 de Agosto row and 0.017° from García
        // Moreno y Sucre, so the former wins.
        DatosDireccion quito = (DatosDireccion) respuesta(DireccionPresenter.DireccionListner.class, "onResponseDireccion",
                l -> new DireccionPresenter(l).obtenerDireccion(-0.21, -78.50));
        assertEquals("Av. 10 de Agosto y Colón", quito.getDireccion());
        // With no server the presenter must call onException instead of onResponseDireccion.
        sinServidor();
        respuesta(DireccionPresenter.DireccionListner.class, "onException",
                l -> new DireccionPresenter(l).obtenerDireccion(-0.21, -78.50));
    }

    @Test
    public void reportPosition() throws Exception {
        int id = registrar("ana").getId_usuario();
        // The server stores the position on the user and echoes it back.
        Localizar posicion = (Localizar) respuesta(OnComunicacionLozalizar.class, "respuestaLocalizacion",
                l -> new LocalizarPresenter(l).localizar(-0.18, -78.48, id));
        assertEquals(-0.18, posicion.getLatitud(), 1e-9);
        assertEquals(-78.48, posicion.getLongitud(), 1e-9);
        // User 99 does not exist: 404, heard as null.
        assertNull(respuesta(OnComunicacionLozalizar.class, "respuestaLocalizacion",
                l -> new LocalizarPresenter(l).localizar(-0.18, -78.48, 99)));
    }

    @Test
    public void preRegisterALot() throws Exception {
        // This is the first lot on a fresh server, so its id is 1, and eva is the owner's user
        // name; with id_libres 0 all four spaces are listed.
        ResponseRegistroParqueadero lote = preRegistro(-0.18, -78.48, 4);
        assertEquals("Parqueadero 1 de eva registrado con 4 plazas", lote.getM());
        assertEquals(4, plazas(lote.getId_parqueadero(), 0).getlP().size());
    }

    @Test
    public void spacesOfALotFiltered() throws Exception {
        int lote = preRegistrar(-0.18, -78.48, 3);
        // Occupies the second space, P<lote>-2, for a user registered just for this.
        verificar(registrar("ana").getId_usuario(), "P" + lote + "-2");
        List<Plaza.Espacio> todas = plazas(lote, 0).getlP();
        assertEquals(3, todas.size());
        // Spaces keep creation order, so index 1 is P<lote>-2, and filtering to free ones leaves 3
        // - 1 = 2.
        assertEquals("ocupada", todas.get(1).getEstado());
        assertEquals(2, plazas(lote, 1).getlP().size());
    }

    @Test
    public void spacesFailures() throws Exception {
        // Lot 42 was never created, so respuestaServidorPlazas hears null; with no server the
        // failure goes to falloConexion instead.
        assertNull(plazas(42, 0));
        sinServidor();
        respuesta(OnComunicacionPlazas.class, "falloConexion", l -> new PlazasPresentador(l).getPlazas(1, 0));
    }

    @Test
    public void parkingNearAPosition() throws Exception {
        // The lots get ids 1, 2 and 3 in this order. From (-0.17, -78.48) with radius 10, cerca is
        // about 1.1 km away, lejos about 6.5 km, and the Guayaquil lot far outside. So two lots
        // come back sorted by distance, cerca first with all 5 spaces free.
        int lejos = preRegistrar(-0.22, -78.51, 2);
        int cerca = preRegistrar(-0.18, -78.48, 5);
        preRegistrar(-2.19, -79.88, 1);
        ResponsePlazaCercana respuesta = (ResponsePlazaCercana) respuesta(OnComunicacionPlazaCerca.class,
                "respuestaPlazaCercana", l -> new PresenterPlazaCercana(l).listaPlazaCerca(10, -0.17, -78.48));
        List<ResponsePlazaCercana.Parqueadero> lotes = respuesta.getlP();
        assertEquals(2, lotes.size());
        assertEquals(cerca, lotes.get(0).getId_parqueadero());
        assertEquals(5, lotes.get(0).getLibres());
        assertEquals(lejos, lotes.get(1).getId_parqueadero());
    }

    @Test
    public void verifyASpace() throws Exception {
        int lote = preRegistrar(-0.18, -78.48, 2);
        int id = registrar("ana").getId_usuario();
        // P<lote>-1 is free, so the claim succeeds and reports ocupada together with the lot's id.
        ResponseVerificarPlaza plaza = verificar(id, "P" + lote + "-1");
        assertEquals("ocupada", plaza.getEstado());
        assertEquals(lote, plaza.getId_parqueadero());
        // A second claim is refused as occupied, and P<lote>-9 doesn't exist in a 2-space lot;
        // both reach the callback as null.
        assertNull(verificar(id, "P" + lote + "-1"));
        assertNull(verificar(id, "P" + lote + "-9"));
        // The claim is ana's only history event and is dated today, so a today-to-today query
        // returns it first.
        String hoy = LocalDate.now().toString();
        List<?> historial = (List<?>) respuesta(OnComunicacionHistorialSolicitud.class, "respuestaHistorial",
                l -> new PresenterConsultaHistorial(l).consultaHistorial(id, hoy, hoy));
        assertEquals("Plaza P" + lote + "-1 verificada", ((ResponseHistorial.Historial) historial.get(0)).getDetalle());
    }
}
