/*
 * Requests the list of cities for a province id and forwards the parsed LCiudades, or null, to the
 * listener passed to the constructor. The request runs asynchronously through the inherited
 * retrofit field.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.LCiudades;
import com.solnevel.kparking.Servicio.OnComunicacionCiudad;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CiudadPresenter extends Presenter{
    private static final String TAG = CiudadPresenter.class.getName();
    private OnComunicacionCiudad onComunicacionCiudad;

    public CiudadPresenter(OnComunicacionCiudad onComunicacionCiudad) {
        this.onComunicacionCiudad = onComunicacionCiudad;
    }

    /**
     * A fresh service proxy is created on each call, and the list comes back only through
     * respuestaListaCiudad.
     */
    public void listaCiudades(int id_provincia){
        Call<LCiudades> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).listCiudades(id_provincia);
        callback.enqueue(new Callback<LCiudades>() {
            @Override
            public void onResponse(Call<LCiudades> call, Response<LCiudades> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    LCiudades ciudades = response.body();
                    onComunicacionCiudad.respuestaListaCiudad(ciudades);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    // Any status other than 200, including other 2xx codes, is reported as null.
                    onComunicacionCiudad.respuestaListaCiudad(null);
                }
            }

            @Override
            public void onFailure(Call<LCiudades> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // A transport failure is also reported as null, so the listener cannot tell it
                // apart from a rejected request.
                onComunicacionCiudad.respuestaListaCiudad(null);
            }
        });

    }
}
