/*
 * Registers a user through the server's registrarUsuario call and passes the parsed
 * RegistrarUsuario, or null, to the OnComunicacionRegistrarUsuario listener. The request is
 * enqueued and the method returns at once. Status 200 gives the body, while any other status or a
 * transport failure gives null. Each case is logged at error level with TAG.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.RegistrarUsuario;
import com.solnevel.kparking.Servicio.OnComunicacionRegistrarUsuario;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrarUsuarioFacebookPresenter extends Presenter {

    private static final String TAG = RegistrarUsuarioFacebookPresenter.class.getName();
    private OnComunicacionRegistrarUsuario onComunicacionRegistrarUsuario;

    public RegistrarUsuarioFacebookPresenter(OnComunicacionRegistrarUsuario onComunicacionRegistrarUsuario) {
        this.onComunicacionRegistrarUsuario = onComunicacionRegistrarUsuario;
    }

    /**
     * The request is built from nombre through clave in order, followed by the fixed values
     * 1, 1 and 2.
     */
    public void registrarUsuarioFacebook(String variable, String nombre, String apellido, String correo, String celular, String usuario, String clave, int variable8, int variable9) {
        // All six leading arguments are strings, so swapping two of them, such as celular and
        // usuario, still compiles and silently sends the wrong fields.
        Call<RegistrarUsuario> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).registrarUsuario(nombre, apellido, correo, celular, usuario, clave, 1, 1, 2);
        call.enqueue(new Callback<RegistrarUsuario>() {
            @Override
            public void onResponse(Call<RegistrarUsuario> call, Response<RegistrarUsuario> response) {
                // Any code but 200 is treated as failure, including other 2xx codes.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    RegistrarUsuario registrarUsuario = response.body();
                    onComunicacionRegistrarUsuario.respuesta(registrarUsuario);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionRegistrarUsuario.respuesta(null);
                }
            }

            @Override
            public void onFailure(Call<RegistrarUsuario> call, Throwable t) {
                // The throwable is logged with its stack trace before the listener receives null.
                Log.e(TAG, "onFailure: ", t);
                onComunicacionRegistrarUsuario.respuesta(null);
            }
        });
    }
}
