/*
 * Records a logout for a user on the server with an enqueued call and reports back to the
 * OnComunicacionCierreSesion listener. Success and failure go to separate listener methods:
 * respuestaCierreSesion gets the parsed ResponseApi on status 200, and errorCierreSesion is called
 * with no details otherwise.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Servicio.OnComunicacionCierreSesion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterCierreSesion extends Presenter {

    private static final String TAG = PresenterCierreSesion.class.getName();
    private OnComunicacionCierreSesion onComunicacionCierreSesion;

    public PresenterCierreSesion(OnComunicacionCierreSesion onComunicacionCierreSesion) {
        this.onComunicacionCierreSesion = onComunicacionCierreSesion;
    }

    /**
     * fecha is passed to the server as given, with no parsing or formatting here, and the method
     * returns before any answer.
     */
    public void registroCierreSesion(int id_usuario, String fecha) {
        Call<ResponseApi> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).registroCierreSesion(id_usuario, fecha);
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                if (response.code() == 200) {
                    ResponseApi responseApi = response.body();
                    onComunicacionCierreSesion.respuestaCierreSesion(responseApi);
                } else {
                    onComunicacionCierreSesion.errorCierreSesion();
                }
            }

            // Network errors and unconvertible bodies end here, and the listener can't tell them
            // apart from a non-200 status.
            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                onComunicacionCierreSesion.errorCierreSesion();
            }
        });
    }
}
