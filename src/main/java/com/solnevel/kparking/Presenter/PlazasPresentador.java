/*
 * Fetches parking-space data for a parking lot and reports to the listener given at construction.
 * It separates the outcomes: a non-200 status yields respuestaServidorPlazas(null), while a
 * transport failure calls falloConexion.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.Plaza;
import com.solnevel.kparking.Servicio.OnComunicacionPlazas;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlazasPresentador extends Presenter {
    private static final String TAG = PlazasPresentador.class.getName();
    private OnComunicacionPlazas onComunicacionPlazas;

    public PlazasPresentador(OnComunicacionPlazas onComunicacionPlazas) {
        this.onComunicacionPlazas = onComunicacionPlazas;
    }

    /**
     * Returns immediately, and the result arrives on one of two callbacks, so a screen must handle
     * both before it stops waiting.
     */
    public void getPlazas(int id_parqueadero, int id_libres) {

        Call<Plaza> datosCallback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).getPlazas(id_parqueadero, id_libres);
        datosCallback.enqueue(new Callback<Plaza>() {
            @Override
            public void onResponse(Call<Plaza> call, Response<Plaza> response) {
                // A successful response is forwarded without logging, and the body is passed on as
                // is.
                if (response.code() == 200) {
                    Plaza plazas = response.body();
                    onComunicacionPlazas.respuestaServidorPlazas(plazas);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionPlazas.respuestaServidorPlazas(null);
                }
            }

            @Override
            public void onFailure(Call<Plaza> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionPlazas.falloConexion();
            }
        });
    }
}
