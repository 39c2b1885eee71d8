/*
 * Links a user to a referring user on the server with one enqueued call and reports the parsed
 * ResponseApi to the OnComunicacionReferido listener. A non-200 status and a transport failure
 * both arrive as null. No path logs anything, so an error leaves no trace beyond that null.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Servicio.OnComunicacionReferido;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterReferido extends Presenter {

    private static final String TAG = PresenterReferido.class.getName();
    private OnComunicacionReferido onComunicacionReferido;

    public PresenterReferido(OnComunicacionReferido onComunicacionReferido) {
        this.onComunicacionReferido = onComunicacionReferido;
    }

    /**
     * Both ids are forwarded unchanged to registrarReferido, in this order.
     */
    public void registrarReferido(int id_usuario, int id_referido) {
        Call<ResponseApi> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).registrarReferido(id_usuario, id_referido);
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                if (response.code() == 200) {
                    ResponseApi responseApi = response.body();
                    onComunicacionReferido.respuestaReferido(responseApi);
                } else {
                    onComunicacionReferido.respuestaReferido(null);
                }
            }

            // Connection and conversion errors also give the listener null.
            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                onComunicacionReferido.respuestaReferido(null);
            }
        });
    }
}
