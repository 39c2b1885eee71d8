package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Model.LoginUsuario;
import com.solnevel.kparking.Model.RegistrarUsuario;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Servicio.OnComunicacionCierreSesion;
import com.solnevel.kparking.Servicio.OnComunicacionContrasena;
import com.solnevel.kparking.Servicio.OnComunicacionInicioSesion;
import com.solnevel.kparking.Servicio.OnComunicacionRegistrarUsuario;
import com.solnevel.kparking.Servicio.OnComunicationLogin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The account: log-in, registration, sessions, password and profile. */
public class AccountJobsTest extends StandInTest {

    /**
     * Returns what ingresarLogin received, cast to LoginUsuario; a refused log-in yields null.
     */
    private LoginUsuario login(String usuario, String clave) throws InterruptedException {
        return (LoginUsuario) respuesta(OnComunicationLogin.class, "ingresarLogin",
                l -> new LoginPresenter(l).ingresarLogin(usuario, clave));
    }

    /**
     * Starts a session for the id with the device "Android" and a fixed date, and returns what
     * respuestaInicioSesion received.
     */
    private Object inicio(int id_usuario) throws InterruptedException {
        return respuesta(OnComunicacionInicioSesion.class, "respuestaInicioSesion",
                l -> new PresenterInicioSesion(l).registroInicioSesion(id_usuario, "Android", "2026-12-14"));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        RegistrarUsuario registrado = registrar("ana");
        assertEquals("ana@mail.ec", registrado.getCorreo());
        LoginUsuario usuario = login("ana", "clave");
        // Log-in must return the same id that registration gave, and the message is "Bienvenido "
        // followed by the stored name.
        assertEquals(registrado.getId_usuario(), usuario.getId_usuario());
        assertEquals("Nombre ana", usuario.getNombre());
        assertEquals("Bienvenido Nombre ana", usuario.getM());
    }

    @Test
    public void takenNameOrEmailIsRefused() throws Exception {
        registrar("ana");
        // Same user name with a new email must be refused with null.
        assertNull(respuesta(OnComunicacionRegistrarUsuario.class, "respuesta",
                l -> new RegistrarUsuarioFacebookPresenter(l).registrarUsuarioFacebook("fb", "Otra", "Persona",
                        "otra@mail.ec", "0991111111", "ana", "x", 0, 0)));
        // A new name with ana's email is refused too, so either clash alone blocks registration.
        assertNull(respuesta(OnComunicacionRegistrarUsuario.class, "respuesta",
                l -> new RegistrarUsuarioFacebookPresenter(l).registrarUsuarioFacebook("fb", "Otra", "Persona",
                        "ana@mail.ec", "0991111111", "otra", "x", 0, 0)));
    }

    @Test
    public void refusedLogInIsNull() throws Exception {
        registrar("ana");
        // A wrong password and an unknown user both reach ingresarLogin as null.
        assertNull(login("ana", "mala"));
        assertNull(login("nadie", "clave"));
    }

    @Test
    public void logInWithFacebook() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Facebook log-in passes the email as its only argument and must find the same id; an
        // unknown email gives null.
        LoginUsuario usuario = (LoginUsuario) respuesta(OnComunicationLogin.class, "ingresarLoginFacebook",
                l -> new LoginPresenter(l).ingresarLoginFacebook("ana@mail.ec"));
        assertEquals(id, usuario.getId_usuario());
        assertNull(respuesta(OnComunicationLogin.class, "ingresarLoginFacebook",
                l -> new LoginPresenter(l).ingresarLoginFacebook("nadie@mail.ec")));
    }

    @Test
    public void recoverPassword() throws Exception {
        registrar("ana");
        LoginUsuario usuario = (LoginUsuario) respuesta(OnComunicationLogin.class, "recuperarContrasenia",
                l -> new LoginPresenter(l).recuperarContra("ana@mail.ec"));
        // The message names both the user and the address.
        assertEquals("Clave de ana enviada a ana@mail.ec", usuario.getM());
        assertNull(respuesta(OnComunicationLogin.class, "recuperarContrasenia",
                l -> new LoginPresenter(l).recuperarContra("nadie@mail.ec")));
    }

    @Test
    public void sessionStartAndClose() throws Exception {
        int id = registrar("ana").getId_usuario();
        // The device and date sent are echoed back in the message.
        assertEquals("Sesión de ana iniciada en Android el 2026-12-14", ((ResponseApi) inicio(id)).getM());
        ResponseApi cierre = (ResponseApi) respuesta(OnComunicacionCierreSesion.class, "respuestaCierreSesion",
                l -> new PresenterCierreSesion(l).registroCierreSesion(id, "2026-12-15"));
        // The close message names "Android" although the close call sends no device, so the server
        // must keep it from the start.
        assertEquals("Sesión de ana cerrada en Android el 2026-12-15", cierre.getM());
    }

    @Test
    public void sessionFailuresReachTheErrorCallbacks() throws Exception {
        int id = registrar("ana").getId_usuario();
        // No session was started for this user yet, so the close is expected to reach
        // errorCierreSesion.
        respuesta(OnComunicacionCierreSesion.class, "errorCierreSesion",
                l -> new PresenterCierreSesion(l).registroCierreSesion(id, "2026-12-15"));
        // Id 99 is treated as unknown, so the start goes to errorInicioSesion.
        respuesta(OnComunicacionInicioSesion.class, "errorInicioSesion",
                l -> new PresenterInicioSesion(l).registroInicioSesion(99, "Android", "2026-12-14"));
        // After sinServidor(), even a valid start and close must reach the error callbacks.
        sinServidor();
        respuesta(OnComunicacionInicioSesion.class, "errorInicioSesion",
                l -> new PresenterInicioSesion(l).registroInicioSesion(id, "Android", "2026-12-14"));
        respuesta(OnComunicacionCierreSesion.class, "errorCierreSesion",
                l -> new PresenterCierreSesion(l).registroCierreSesion(id, "2026-12-15"));
    }

    @Test
    public void changePassword() throws Exception {
        int id = registrar("ana").getId_usuario();
        // The reply's message is what the listener receives as its String.
        assertEquals("Contraseña de ana actualizada", respuesta(OnComunicacionContrasena.class, "respuestaContrasena",
                l -> new ContrasenaPresenter(l).contrasenaUsuario(id, "nueva")));
        // The new password works and the old one is refused, so the change replaces the password
        // rather than adding one.
        assertEquals(id, login("ana", "nueva").getId_usuario());
        assertNull(login("ana", "clave"));
    }

    @Test
    public void editProfileThreeWays() throws Exception {
        int id = registrar("ana").getId_usuario();
        // Each edit also sets a new password (c1, c2, c3), so every later log-in must use the
        // newest one.
        assertEquals("Datos de ana actualizados", respuesta(OnComunicacionContrasena.class, "respuestaEditarUsuario",
                l -> new ContrasenaPresenter(l).editarUsuario(id, "Ana", "Paz", "ana@mail.ec", "0990000000", "c1")));
        assertEquals("Paz", login("ana", "c1").getApellido());

        // The phone variant also reports through respuestaEditarUsuario; its reply is ignored, and
        // the effect is checked by logging in.
        respuesta(OnComunicacionContrasena.class, "respuestaEditarUsuario",
                l -> new ContrasenaPresenter(l).editarUsuarioCelular(id, "Ana", "Paz", "ana@mail.ec", "0987654321", "c2", 1, 0));
        LoginUsuario usuario = login("ana", "c2");
        assertEquals("0987654321", usuario.getCelular());
        // The estado sent in the edit, 0 here, is what the next log-in reports.
        assertEquals(0, usuario.getEstado());

        respuesta(OnComunicacionContrasena.class, "respuestaEditarUsuario",
                l -> new ContrasenaPresenter(l).editarUsuarioCorreo(id, "Ana", "Paz", "paz@mail.ec", "0987654321", "c3", 1, 1));
        usuario = login("ana", "c3");
        assertEquals("paz@mail.ec", usuario.getCorreo());
        // The email variant's estado of 1 now shows, and the new email has replaced the old one.
        assertEquals(1, usuario.getEstado());
    }
}
