/*
 * Sends the current latitude, longitude and user id to the server and passes the parsed Localizar,
 * or null, to the listener given at construction. The call runs asynchronously on the inherited
 * retrofit field.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.Localizar;
import com.solnevel.kparking.Servicio.OnComunicacionLozalizar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalizarPresenter extends Presenter {
    private static final String TAG = LocalizarPresenter.class.getName();
    private OnComunicacionLozalizar onComunicacionLozalizar;

    public LocalizarPresenter(OnComunicacionLozalizar onComunicacionLozalizar) {
        this.onComunicacionLozalizar = onComunicacionLozalizar;
    }

    /**
     * Latitude comes first, then longitude, then the user id. Both coordinates are doubles, so
     * swapping them still compiles.
     */
    public void localizar(double latitud, double longitud, int id_usuario){
        Call<Localizar> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).localizar(latitud,longitud,id_usuario);
        callback.enqueue(new Callback<Localizar>() {
            @Override
            public void onResponse(Call<Localizar> call, Response<Localizar> response) {
                // Any status other than 200, including other 2xx codes, is reported as null, the
                // same as a network failure.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    Localizar localizar = response.body();
                    onComunicacionLozalizar.respuestaLocalizacion(localizar);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionLozalizar.respuestaLocalizacion(null);
                }
            }

            @Override
            public void onFailure(Call<Localizar> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionLozalizar.respuestaLocalizacion(null);
            }
        });


    }
}
