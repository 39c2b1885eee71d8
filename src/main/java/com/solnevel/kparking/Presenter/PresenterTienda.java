/*
 * Searches for stores by position, radius, category, city and name through an enqueued server
 * call. On status 200 the parsed ResponseTienda goes to respuestaTienda. Otherwise
 * errorRespuestaTienda is called without any detail. Both methods belong to the listener passed to
 * the constructor.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseTienda;
import com.solnevel.kparking.Servicio.OnComunicacionTienda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterTienda extends Presenter {

    private static final String TAG = PresenterTienda.class.getName();
    private OnComunicacionTienda onComunicacionTienda;

    public PresenterTienda(OnComunicacionTienda onComunicacionTienda) {
        this.onComunicacionTienda = onComunicacionTienda;
    }

    /**
     * Here radio is a double, unlike the int radius in PresenterPlazaCercana. All six filters are
     * forwarded unchanged.
     */
    public void obtenerTienda(double latitud, double longitud, double radio, String categoria, String ciudad, String nombre) {
        Call<ResponseTienda> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).obtenerTienda(latitud, longitud, radio, categoria, ciudad, nombre);
        call.enqueue(new Callback<ResponseTienda>() {
            @Override
            public void onResponse(Call<ResponseTienda> call, Response<ResponseTienda> response) {
                if (response.code() == 200) {
                    ResponseTienda responseTienda = response.body();
                    onComunicacionTienda.respuestaTienda(responseTienda);
                } else {
                    onComunicacionTienda.errorRespuestaTienda();
                }
            }

            @Override
            public void onFailure(Call<ResponseTienda> call, Throwable t) {
                // getMessage can return null, and String.valueOf turns that into the text "null"
                // so the log call still gets a string.
                Log.e("error", String.valueOf(t.getMessage()));
                onComunicacionTienda.errorRespuestaTienda();
            }
        });
    }
}
