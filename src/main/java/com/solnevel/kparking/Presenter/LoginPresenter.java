/*
 * Handles three account calls against the server: password recovery by email, login with user name
 * and password, and login with a Facebook token. Each builds its call on the inherited retrofit
 * field and answers on its own listener method, passing the parsed LoginUsuario on a 200 and null
 * otherwise. Because the callbacks are separate, a screen can have several of these in flight and
 * still tell which one replied.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.LoginUsuario;
import com.solnevel.kparking.Servicio.OnComunicationLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends Presenter {
    private static final String TAG = LoginPresenter.class.getName();
    private OnComunicationLogin onComunicationLogin;

    public LoginPresenter(OnComunicationLogin onComunicationLogin) {
        this.onComunicationLogin = onComunicationLogin;
    }

    /**
     * The result arrives on recuperarContrasenia and not on the login callbacks, even though the
     * response type is the same LoginUsuario.
     */
    public void recuperarContra(String correo) {
        // Writes an empty error-level entry under the tag prueba1 before the request is queued;
        // prueba2 below marks the moment a response arrives.
        Log.e("prueba1", "");
        Call<LoginUsuario> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).recuperarContrasenia(correo);
        callback.enqueue(new Callback<LoginUsuario>() {
            @Override
            public void onResponse(Call<LoginUsuario> call, Response<LoginUsuario> response) {
                Log.e("prueba2","");
                if (response.code() == 200) {
                    Log.e(TAG, "onResponseContra: " + response.body());
                    LoginUsuario usuario = response.body();
                    onComunicationLogin.recuperarContrasenia(usuario);
                } else {
                    Log.e(TAG, "onResponseContra: " + response.code());
                    onComunicationLogin.recuperarContrasenia(null);
                }
            }

            @Override
            public void onFailure(Call<LoginUsuario> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicationLogin.recuperarContrasenia(null);
            }
        });
    }

    /**
     * The first argument is the user name, not an id, and the parsed body goes unchanged to
     * ingresarLogin.
     */
    public void ingresarLogin(String usuario,String clave) {
        Call<LoginUsuario> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).login(usuario, clave);
        callback.enqueue(new Callback<LoginUsuario>() {
            @Override
            public void onResponse(Call<LoginUsuario> call, Response<LoginUsuario> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    LoginUsuario usuarioRespuesta = response.body();
                    onComunicationLogin.ingresarLogin(usuarioRespuesta);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicationLogin.ingresarLogin(null);
                }
            }

            @Override
            public void onFailure(Call<LoginUsuario> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicationLogin.ingresarLogin(null);
            }
        });
    }

    /**
     * Sends only the token, and the result arrives on ingresarLoginFacebook.
     */
    public void ingresarLoginFacebook(String token) {
        Call<LoginUsuario> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).loginFacebook(token);
        callback.enqueue(new Callback<LoginUsuario>() {
            @Override
            public void onResponse(Call<LoginUsuario> call, Response<LoginUsuario> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    LoginUsuario usuario = response.body();
                    onComunicationLogin.ingresarLoginFacebook(usuario);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicationLogin.ingresarLoginFacebook(null);
                }
            }

            @Override
            public void onFailure(Call<LoginUsuario> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // A network failure reaches the listener as null and looks the same as a non-200
                // status.
                onComunicationLogin.ingresarLoginFacebook(null);
            }
        });
    }
}
