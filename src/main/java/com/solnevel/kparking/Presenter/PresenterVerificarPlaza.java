/*
 * Checks a code for a user against the server and hands the parsed ResponseVerificarPlaza to the
 * OnComunicacionVerificarPlaza listener. The request is enqueued, so the answer comes back later
 * through the callback. Null means a non-200 status or a failed call, and nothing is logged on
 * either path.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseVerificarPlaza;
import com.solnevel.kparking.Servicio.OnComunicacionVerificarPlaza;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterVerificarPlaza extends Presenter {

    private static final String TAG = PresenterVerificarPlaza.class.getName();
    private OnComunicacionVerificarPlaza onComunicacionVerificarPlaza;

    public PresenterVerificarPlaza(OnComunicacionVerificarPlaza onComunicacionVerificarPlaza) {
        this.onComunicacionVerificarPlaza = onComunicacionVerificarPlaza;
    }

    /**
     * codigo is forwarded as given, with no trimming or validation in this method.
     */
    public void verificarPlaza(int id_usuario, String codigo) {
        Call<ResponseVerificarPlaza> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).verificarPlaza(id_usuario, codigo);
        call.enqueue(new Callback<ResponseVerificarPlaza>() {
            @Override
            public void onResponse(Call<ResponseVerificarPlaza> call, Response<ResponseVerificarPlaza> response) {
                if (response.code() == 200) {
                    ResponseVerificarPlaza verificarPlaza = response.body();
                    onComunicacionVerificarPlaza.respuestaVerificarPlaza(verificarPlaza);
                } else {
                    onComunicacionVerificarPlaza.respuestaVerificarPlaza(null);
                }
            }

            // Transport and conversion errors give the same null as a bad status.
            @Override
            public void onFailure(Call<ResponseVerificarPlaza> call, Throwable t) {
                onComunicacionVerificarPlaza.respuestaVerificarPlaza(null);
            }
        });
    }
}
