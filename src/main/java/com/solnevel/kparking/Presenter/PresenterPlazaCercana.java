/*
 * Requests the places near a point within a radius and delivers the whole ResponsePlazaCercana to
 * the OnComunicacionPlazaCerca listener. The call is enqueued, so the result arrives later. Null
 * stands for both a non-200 status and a transport failure.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponsePlazaCercana;
import com.solnevel.kparking.Servicio.OnComunicacionPlazaCerca;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterPlazaCercana extends Presenter {

    private static final String TAG = PresenterPlazaCercana.class.getName();
    private OnComunicacionPlazaCerca onComunicacionPlazaCerca;

    public PresenterPlazaCercana(OnComunicacionPlazaCerca onComunicacionPlazaCerca) {
        this.onComunicacionPlazaCerca = onComunicacionPlazaCerca;
    }

    /**
     * radio is an int while the coordinates are doubles. The three values go to getPlazasCercanas
     * in this order, with no unit conversion here.
     */
    public void listaPlazaCerca(int radio, double latitud, double longitud) {
        Call<ResponsePlazaCercana> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).getPlazasCercanas(radio, latitud, longitud);
        call.enqueue(new Callback<ResponsePlazaCercana>() {
            @Override
            public void onResponse(Call<ResponsePlazaCercana> call, Response<ResponsePlazaCercana> response) {
                if (response.code() == 200) {
                    ResponsePlazaCercana responsePlazaCercana = response.body();
                    onComunicacionPlazaCerca.respuestaPlazaCercana(responsePlazaCercana);
                } else {
                    onComunicacionPlazaCerca.respuestaPlazaCercana(null);
                }
            }

            // Any failure, such as no network, gives the listener null.
            @Override
            public void onFailure(Call<ResponsePlazaCercana> call, Throwable t) {
                onComunicacionPlazaCerca.respuestaPlazaCercana(null);
            }
        });
    }
}
