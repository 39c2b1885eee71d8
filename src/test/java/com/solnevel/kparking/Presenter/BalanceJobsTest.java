/*
 * Runs the balance, contact, history, referral and store presenters against a fresh in-memory
 * Kparking server and checks what each callback receives. Every helper goes through respuesta,
 * which hands the presenter a listener, waits for its one callback and returns that callback's
 * argument; requests the server refuses are expected to arrive as null. State starts empty in each
 * test, so the first user registered gets id 1 and a balance of 0. registrar supplies the ids that
 * the money helpers use, and saldo or historial read the results back.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Model.CanjearTarjeta;
import com.solnevel.kparking.Model.Contactenos;
import com.solnevel.kparking.Model.LoginUsuario;
import com.solnevel.kparking.Model.Referido;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Response.ResponseHistorial;
import com.solnevel.kparking.Response.ResponseTienda;
import com.solnevel.kparking.Servicio.OnComunicacionCajearTarjeta;
import com.solnevel.kparking.Servicio.OnComunicacionComprarSaldo;
import com.solnevel.kparking.Servicio.OnComunicacionConsultarReferido;
import com.solnevel.kparking.Servicio.OnComunicacionContactenos;
import com.solnevel.kparking.Servicio.OnComunicacionHistorialSolicitud;
import com.solnevel.kparking.Servicio.OnComunicacionReferido;
import com.solnevel.kparking.Servicio.OnComunicacionTienda;
import com.solnevel.kparking.Servicio.OnComunicationLogin;
import com.solnevel.kparking.Servicio.RecargaSaldo;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Contact, balance, history, referral and store. */
public class BalanceJobsTest extends StandInTest {

    /**
     * Returns what respuestaRecarga received; the server replies with the new balance to two
     * decimals with a dot, so a first top-up of 5 gives "5.00", and an unknown user gets 404,
     * which the tests expect as null.
     */
    private Object recargar(int id_usuario, double monto) throws InterruptedException {
        return respuesta(RecargaSaldo.class, "respuestaRecarga", l -> new RecargarPresenter(l).recargarSaldo(id_usuario, monto));
    }

    /**
     * Buys 12.5 with fixed card data. The server refuses with 402 until aprobarPagos(true). Once
     * paid, it returns the new balance in m and logs a history entry named after the card number's
     * last four digits.
     */
    private ResponseApi comprar(int id_usuario) throws InterruptedException {
        return (ResponseApi) respuesta(OnComunicacionComprarSaldo.class, "respuestaComprarSaldo",
                l -> new PresenterComprarSaldo(l).comprarSaldo(id_usuario, "4111111111111111", "Ana", 12.5, "12", "2030",
                        "123", "1712345678", "ana@mail.ec"));
    }

    /**
     * Redeems a card worth 10 for the promotion given. Only promotions 1 to 3 exist on the server,
     * and each can be redeemed once per user, so every success adds 10.
     */
    private Object canjear(int id_usuario, int id_promo) throws InterruptedException {
        return respuesta(OnComunicacionCajearTarjeta.class, "respuestaCanjearTarjeta",
                l -> new CanjearTarjetaPresenter(l).recargarSaldoTarjeta(id_usuario, 10, id_promo));
    }

    /**
     * respuesta returns Object, so the cast to a typed list can't be checked.
     */
    @SuppressWarnings("unchecked")
    private List<ResponseHistorial.Historial> historial(int id_usuario, LocalDate desde, LocalDate hasta) throws InterruptedException {
        // LocalDate.toString gives yyyy-MM-dd, the form the server parses back; both ends of the
        // range are inclusive.
        return (List<ResponseHistorial.Historial>) respuesta(OnComunicacionHistorialSolicitud.class, "respuestaHistorial",
                l -> new PresenterConsultaHistorial(l).consultaHistorial(id_usuario, desde.toString(), hasta.toString()));
    }

    /**
     * Logs in with the clave registrar sets; the login reply carries the user's saldo, so it
     * reflects every earlier top-up, purchase or redemption.
     */
    private double saldo(String usuario) throws InterruptedException {
        return ((LoginUsuario) respuesta(OnComunicationLogin.class, "ingresarLogin",
                l -> new LoginPresenter(l).ingresarLogin(usuario, "clave"))).getSaldo();
    }

    @Test
    public void contactList() throws Exception {
        // The expected list matches the server's two tipo 1 rows in table order, with the e-mail
        // channel second.
        Contactenos contactos = (Contactenos) respuesta(OnComunicacionContactenos.class, "RespuestaListaContactos",
                l -> new PresentadorContactenos(l).listaContactos(7));
        assertEquals(2, contactos.getlC().size());
        assertEquals("soporte@correo.ec", contactos.getlC().get(1).getValor());
    }

    @Test
    public void sendContactMessage() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Fresh server, so this is message 1. The reply joins the stored count, the user name, the
        // correo argument and the text; the numeric arguments don't appear in it.
        assertEquals("Mensaje 1 de ana (ana@mail.ec) guardado: Hola", respuesta(OnComunicacionContactenos.class,
                "RespuestaEnviarContacto", l -> new PresentadorContactenos(l).enviarContacto(id, "Hola", 1, 2, 5,
                        -0.18, -78.48, 0, "ana@mail.ec")));
    }

    @Test
    public void buyBalanceOnlyWhenPaid() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Payments start unapproved, so the purchase reaches respuestaComprarSaldo with null and
        // the balance stays 0.
        assertNull(comprar(id));
        assertEquals(0, saldo("ana"), 0);
        // From here purchases are accepted: 0 + 12.5 gives m "12.50".
        kparking.aprobarPagos(true);
        assertEquals("12.50", comprar(id).getM());
        assertEquals(12.5, saldo("ana"), 0);
    }

    @Test
    public void topUpBalance() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Top-ups accumulate: 5 then 2.5 gives "7.50", and login reads the same 7.5.
        assertEquals("5.00", recargar(id, 5));
        assertEquals("7.50", recargar(id, 2.5));
        assertEquals(7.5, saldo("ana"), 0);
        // No user 99 exists, so the server answers 404 and the callback gets null.
        assertNull(recargar(99, 5));
    }

    @Test
    public void redeemACardOnce() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Promotion 2 takes the balance from 0 to 10.00. Repeating it is refused as already
        // redeemed, and 9 is no promotion, so neither adds anything. Promotion 1 then brings the
        // balance to 20.00.
        assertEquals("10.00", ((CanjearTarjeta) canjear(id, 2)).getM());
        assertNull(canjear(id, 2));
        assertNull(canjear(id, 9));
        assertEquals("20.00", ((CanjearTarjeta) canjear(id, 1)).getM());
    }

    @Test
    public void historyBetweenTwoDates() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Two events, both dated today and kept in insertion order: first "Recarga", then the
        // redemption of promotion 1 with monto 10.
        recargar(id, 5);
        canjear(id, 1);
        LocalDate hoy = LocalDate.now();
        List<ResponseHistorial.Historial> eventos = historial(id, hoy, hoy);
        assertEquals(2, eventos.size());
        assertEquals("Recarga", eventos.get(0).getDetalle());
        assertEquals(10, eventos.get(1).getMonto(), 0);
        // Because the range is inclusive, the week ending yesterday and the week starting tomorrow
        // both leave out today's events.
        assertTrue(historial(id, hoy.minusDays(7), hoy.minusDays(1)).isEmpty());
        assertTrue(historial(id, hoy.plusDays(1), hoy.plusDays(7)).isEmpty());
    }

    @Test
    public void registerThenLookUpAReferral() throws Exception {
        // Ids follow registration order: ana 1, luis 2. As the reply text shows, registrarReferido
        // takes the referrer first and the referred user second.
        int ana = registrar("ana").getId_usuario();
        int luis = registrar("luis").getId_usuario();
        assertEquals("luis referido por ana", ((ResponseApi) respuesta(OnComunicacionReferido.class, "respuestaReferido",
                l -> new PresenterReferido(l).registrarReferido(ana, luis))).getM());
        // The lookup is by user name and finds only users who have a referrer, so luis yields
        // ana's id, while ana gets 404 and is heard as null.
        Referido referido = (Referido) respuesta(OnComunicacionConsultarReferido.class, "respuestaConsultarReferido",
                l -> new PresenterConsultarReferido(l).consultarReferido("luis"));
        assertEquals(ana, referido.getId_referidor());
        assertNull(respuesta(OnComunicacionConsultarReferido.class, "respuestaConsultarReferido",
                l -> new PresenterConsultarReferido(l).consultarReferido("ana")));
    }

    @Test
    public void storesNearAPosition() throws Exception {
        // From (-0.20, -78.49) with radius 5, the Quito stores lie about 0.7, 2.7 and 3.5 km away
        // and the Guayaquil one far outside. So three come back, nearest first, which is Llantas
        // Colón; empty category, city and name strings filter nothing.
        ResponseTienda cerca = (ResponseTienda) respuesta(OnComunicacionTienda.class, "respuestaTienda",
                l -> new PresenterTienda(l).obtenerTienda(-0.20, -78.49, 5, "", "", ""));
        assertEquals(3, cerca.getlT().size());
        assertEquals("Llantas Colón", cerca.getlT().get(0).getNombre());
        // Only Lavadora Amazonas has category lavado, city Quito and, ignoring case, amazonas in
        // its name, hence one store.
        ResponseTienda lavado = (ResponseTienda) respuesta(OnComunicacionTienda.class, "respuestaTienda",
                l -> new PresenterTienda(l).obtenerTienda(-0.20, -78.49, 5, "lavado", "Quito", "amazonas"));
        assertEquals(1, lavado.getlT().size());
        // With the server stopped the request can't connect; the test only checks that
        // errorRespuestaTienda is the callback heard.
        sinServidor();
        respuesta(OnComunicacionTienda.class, "errorRespuestaTienda",
                l -> new PresenterTienda(l).obtenerTienda(-0.20, -78.49, 5, "", "", ""));
    }
}
