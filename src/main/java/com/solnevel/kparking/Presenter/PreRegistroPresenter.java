/*
 * Submits a parking-lot pre-registration with owner data, location, capacity, price, credentials
 * and contact details. It reports the server's ResponseRegistroParqueadero, or null, to the
 * listener given at construction, and the request runs asynchronously on the inherited retrofit
 * field.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseRegistroParqueadero;
import com.solnevel.kparking.Servicio.OnComunicacionPreRegistro;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreRegistroPresenter extends Presenter{
    private static final String TAG = PreRegistroPresenter.class.getName();
    private OnComunicacionPreRegistro onComunicacionPreRegistro;

    public PreRegistroPresenter(OnComunicacionPreRegistro onComunicacionPreRegistro) {
        this.onComunicacionPreRegistro = onComunicacionPreRegistro;
    }

    /**
     * The fourteen arguments are forwarded in exactly this order. Adjacent ones often share a
     * type, such as nombre, apellido and cedula as Strings or latitud and longitud as doubles, so
     * a misordered call still compiles.
     */
    public void preRegistroParqueadero(String nombre, String apellido, String cedula, double latitud, double longitud,
                                       int capacidad, String direccion, double precio, String correo, String usuario,
                                       String clave, String telefono, String ruc, String descripcion){
        Call<ResponseRegistroParqueadero> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class)
                .preRegistroParqueadero(nombre,apellido,cedula, latitud, longitud, capacidad, direccion, precio,correo,
                        usuario, clave, telefono, ruc, descripcion);
        callback.enqueue(new Callback<ResponseRegistroParqueadero>() {
            @Override
            public void onResponse(Call<ResponseRegistroParqueadero> call, Response<ResponseRegistroParqueadero> response) {
                // The body is logged before the status check, so it is logged for every response
                // that arrives.
                Log.e(TAG, "onResponse1: " + response.body());
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse1: " + response.body());
                    ResponseRegistroParqueadero parqueadero = response.body();
                    onComunicacionPreRegistro.respuestaPreRegistro(parqueadero);
                } else {
                    // This branch logs the body instead of the status code and reports null, the
                    // same signal used on a network failure.
                    Log.e(TAG, "onResponse2: " + response.body());
                    onComunicacionPreRegistro.respuestaPreRegistro(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseRegistroParqueadero> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionPreRegistro.respuestaPreRegistro(null);
            }
        });

    }
}
