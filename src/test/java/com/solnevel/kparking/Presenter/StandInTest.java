/*
 * Gives every presenter test a fresh KparkingServer on a free loopback port and sets the static
 * VariablesGlobales URLs to it before any presenter runs. respuesta then turns a presenter's
 * asynchronous callback into a blocking wait for one call, and registrar and the subclasses'
 * helpers are built on it.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Model.RegistrarUsuario;
import com.solnevel.kparking.Servicio.OnComunicacionRegistrarUsuario;
import com.solnevel.kparking.Util.VariablesGlobales;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.KparkingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the stand-ins of stubs/ on a free port for each test and points VariablesGlobales at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * New for each test; tests reach it to change server settings such as aprobarPagos.
     */
    protected KparkingServer kparking;
    private HttpServer servidor;

    @Before
    public void iniciar() throws IOException {
        // A fresh server per test means empty state, so ids start again at 1.
        kparking = new KparkingServer();
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        servidor = KparkingServer.iniciar(0, kparking);
        String base = "http://localhost:" + servidor.getAddress().getPort();
        // VariablesGlobales is static and outlives a test, so it is rewritten each time with this
        // test's port.
        VariablesGlobales.urlServer = base + "/kparking/";
        VariablesGlobales.urlServerDireccion = base + "/direccion/";
    }

    @After
    public void detener() {
        servidor.stop(0);
    }

    /** Takes the stand-ins away, so that the next presenter built finds no server. */
    protected void sinServidor() {
        // The URLs still name this port, so later requests find nothing listening and presenters
        // take their failure path.
        servidor.stop(0);
    }

    /**
     * Hands a listener of the given type to the job, waits for its one callback, checks that it is
     * the expected method and returns its argument.
     */
    protected <T> Object respuesta(Class<T> tipo, String metodo, Consumer<T> trabajo) throws InterruptedException {
        // A thread-safe queue, since the callback may come on another thread than the one waiting
        // in poll.
        BlockingQueue<Object[]> llamadas = new LinkedBlockingQueue<>();
        // Every call on the proxy, Object methods included, is queued as its method name and first
        // argument (null if there is none). Because the handler returns null, a listener method
        // with a primitive return type would throw NullPointerException.
        T listener = tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[]{tipo}, (proxy, m, args) -> {
            llamadas.add(new Object[]{m.getName(), args == null ? null : args[0]});
            return null;
        }));
        trabajo.accept(listener);
        // Waits at most 10 seconds and checks only the first call; any later callbacks stay queued
        // unread.
        Object[] llamada = llamadas.poll(10, TimeUnit.SECONDS);
        assertNotNull("the listener heard nothing", llamada);
        assertEquals(metodo, llamada[0]);
        return llamada[1];
    }

    /** Registers a user through RegistrarUsuarioFacebookPresenter, with clave "clave" and correo usuario@mail.ec. */
    protected RegistrarUsuario registrar(String usuario) throws InterruptedException {
        // The server refuses a repeated user name or e-mail with 409, so each name can be
        // registered only once per test.
        return (RegistrarUsuario) respuesta(OnComunicacionRegistrarUsuario.class, "respuesta",
                l -> new RegistrarUsuarioFacebookPresenter(l).registrarUsuarioFacebook("fb", "Nombre " + usuario,
                        "Apellido", usuario + "@mail.ec", "0990000000", usuario, "clave", 0, 0));
    }
}
