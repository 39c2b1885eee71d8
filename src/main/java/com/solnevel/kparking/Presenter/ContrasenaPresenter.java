/*
 * Wraps four user-account update calls to the server: one saves a new password and three edit
 * profile data. Each method builds a call through the inherited retrofit field, enqueues it, and
 * reports back through the single listener given at construction. Only the getM() value of the
 * response is forwarded, never the whole EditContrasena object. The password call answers on
 * respuestaContrasena, while all three edit calls share respuestaEditarUsuario, so a caller
 * running more than one edit at once cannot tell from the callback which request produced it.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.EditContrasena;
import com.solnevel.kparking.Servicio.OnComunicacionContrasena;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContrasenaPresenter extends Presenter {
    private static final String TAG = ContrasenaPresenter.class.getName();
    private OnComunicacionContrasena onComunicacionContrasena;

    public ContrasenaPresenter(OnComunicacionContrasena onComunicacionContrasena) {
        this.onComunicacionContrasena = onComunicacionContrasena;
    }

    /**
     * The result arrives later on respuestaContrasena: the getM() value on a 200, and null on any
     * other status or on a network failure.
     */
    public void contrasenaUsuario(final int id_usuario, String clave) {
        Call<EditContrasena> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).guardarContraseña(id_usuario, clave);
        callback.enqueue(new Callback<EditContrasena>() {
            @Override
            public void onResponse(Call<EditContrasena> call, Response<EditContrasena> response) {
                // 200 is the only success code, so a 201 follows the null branch like a server
                // error.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    EditContrasena contrasena = response.body();
                    onComunicacionContrasena.respuestaContrasena(contrasena.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionContrasena.respuestaContrasena(null);
                }
            }

            @Override
            public void onFailure(Call<EditContrasena> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionContrasena.respuestaContrasena(null);
            }
        });
    }

    /**
     * Sends name, surname, email, phone and password for the user without tipo or estado. The two
     * variants below add those fields and reach the same callback.
     */
    public void editarUsuario(final int id_usuario, String nombre, String apellido, String correo, String celular, String clave) {
        Call<EditContrasena> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).editarUsuario(id_usuario, nombre, apellido, correo, celular, clave);
        callback.enqueue(new Callback<EditContrasena>() {
            @Override
            public void onResponse(Call<EditContrasena> call, Response<EditContrasena> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    EditContrasena contrasena = response.body();
                    onComunicacionContrasena.respuestaEditarUsuario(contrasena.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionContrasena.respuestaEditarUsuario(null);
                }
            }

            @Override
            public void onFailure(Call<EditContrasena> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // On failure the listener still gets a call with null, so a screen waiting on
                // respuestaEditarUsuario hears back even when no response arrived.
                onComunicacionContrasena.respuestaEditarUsuario(null);
            }
        });
    }

    /**
     * Takes the same fields as editarUsuario plus tipo and estado and sends them to the
     * editarUsuarioCelular endpoint. The answer lands on respuestaEditarUsuario exactly as for the
     * other edit calls.
     */
    public void editarUsuarioCelular(final int id_usuario, String nombre, String apellido, String correo, String celular,
                                      String clave, int tipo, int estado) {
        Call<EditContrasena> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).editarUsuarioCelular(id_usuario, nombre, apellido, correo, celular, clave, tipo, estado);
        callback.enqueue(new Callback<EditContrasena>() {
            @Override
            public void onResponse(Call<EditContrasena> call, Response<EditContrasena> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    EditContrasena contrasena = response.body();
                    onComunicacionContrasena.respuestaEditarUsuario(contrasena.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionContrasena.respuestaEditarUsuario(null);
                }
            }

            @Override
            public void onFailure(Call<EditContrasena> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionContrasena.respuestaEditarUsuario(null);
            }
        });
    }

    /**
     * Differs from editarUsuarioCelular only in the endpoint it calls; the argument order and the
     * callback handling are the same.
     */
    public void editarUsuarioCorreo(final int id_usuario, String nombre, String apellido, String correo, String celular,
                                    String clave, int tipo, int estado) {
        Call<EditContrasena> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).editarUsuarioCorreo(id_usuario, nombre, apellido, correo, celular, clave, tipo, estado);
        callback.enqueue(new Callback<EditContrasena>() {
            @Override
            public void onResponse(Call<EditContrasena> call, Response<EditContrasena> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    EditContrasena contrasena = response.body();
                    onComunicacionContrasena.respuestaEditarUsuario(contrasena.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionContrasena.respuestaEditarUsuario(null);
                }
            }

            @Override
            public void onFailure(Call<EditContrasena> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionContrasena.respuestaEditarUsuario(null);
            }
        });
    }
}
