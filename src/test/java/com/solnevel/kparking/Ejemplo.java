/*
 * Runs registration and then log-in the way a screen would, using the test itself as the listener.
 * Each callback turns its reply into JSON text and queues it. The test prints the entries in
 * arrival order.
 */
package com.solnevel.kparking;

import com.google.gson.Gson;
import com.solnevel.kparking.Model.LoginUsuario;
import com.solnevel.kparking.Model.RegistrarUsuario;
import com.solnevel.kparking.Presenter.LoginPresenter;
import com.solnevel.kparking.Presenter.RegistrarUsuarioFacebookPresenter;
import com.solnevel.kparking.Servicio.OnComunicacionRegistrarUsuario;
import com.solnevel.kparking.Servicio.OnComunicationLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Example: does a screen's part against the running stand-in (see the README). It hands itself to
 * the presenters as their listener, registers a new user, logs in as that user and prints what the
 * listener received.
 */
@RunWith(RobolectricTestRunner.class)
public class Ejemplo implements OnComunicacionRegistrarUsuario, OnComunicationLogin {
    /**
     * A thread-safe queue, so callbacks on another thread can hand text to the test thread; each
     * test instance starts with it empty.
     */
    private final BlockingQueue<String> recibido = new LinkedBlockingQueue<>();

    @Test
    public void registrarseEIngresar() throws InterruptedException {
        // Millis modulo 100000 gives 0 to 99999, so millis ending in 04217 become "demo4217". The
        // same name recurs every 100 seconds.
        String usuario = "demo" + System.currentTimeMillis() % 100000;
        new RegistrarUsuarioFacebookPresenter(this).registrarUsuarioFacebook("", "Demo", "Kparking",
                usuario + "@mail.ec", "0990000000", usuario, "secreta", 0, 0);
        // Waits up to 10 seconds for the registration reply and prints "null" if none comes. Only
        // then does it log in with the same name and password.
        System.out.println(recibido.poll(10, TimeUnit.SECONDS));
        new LoginPresenter(this).ingresarLogin(usuario, "secreta");
        System.out.println(recibido.poll(10, TimeUnit.SECONDS));
    }

    @Override
    public void respuesta(RegistrarUsuario registrarUsuario) {
        // Gson's output includes the inherited m and omits null fields.
        recibido.add("respuesta: " + new Gson().toJson(registrarUsuario));
    }

    @Override
    public void ingresarLogin(LoginUsuario usuario) {
        recibido.add("ingresarLogin: " + new Gson().toJson(usuario));
    }

    /**
     * Queues nothing, so such a call would leave the second poll to time out.
     */
    @Override
    public void ingresarLoginFacebook(LoginUsuario usuario) {
    }

    @Override
    public void recuperarContrasenia(LoginUsuario usuario) {
    }
}
