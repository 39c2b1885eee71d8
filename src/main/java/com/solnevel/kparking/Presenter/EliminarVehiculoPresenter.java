/*
 * Sends vehicle edit and vehicle delete requests for a user and reports each outcome to the single
 * listener given at construction, through separate callback methods. Both methods build their
 * calls on the inherited retrofit field and forward only the getM() value of the parsed body.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.EditarVehiculo;
import com.solnevel.kparking.Model.EliminarVehiculo;
import com.solnevel.kparking.Servicio.OnComunicacionEliminarVehiculo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EliminarVehiculoPresenter extends Presenter {
    private static final String TAG = EliminarVehiculoPresenter.class.getName();
    private OnComunicacionEliminarVehiculo onComunicacionEliminarVehiculo;

    public EliminarVehiculoPresenter(OnComunicacionEliminarVehiculo onComunicacionEliminarVehiculo) {
        this.onComunicacionEliminarVehiculo = onComunicacionEliminarVehiculo;
    }

    /**
     * Sends plate, brand, model and colour for the user. Every outcome goes to
     * respuestaEditarVehiculo: getM() on a 200, null otherwise.
     */
    public void editarVehiculo(int id_usuario, String placa, String marca, String modelo, String color) {
        // All four vehicle fields are Strings, so a swapped order still compiles; keep the order
        // matching the parameters of editarVehiculo.
        Call<EditarVehiculo> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).editarVehiculo(id_usuario, placa, marca, modelo, color);
        callback.enqueue(new Callback<EditarVehiculo>() {
            @Override
            public void onResponse(Call<EditarVehiculo> call, Response<EditarVehiculo> response) {
                // Only an exact 200 succeeds, so a 201 or 204 yields null on
                // respuestaEditarVehiculo just like a server error.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    EditarVehiculo vehiculo = response.body();
                    onComunicacionEliminarVehiculo.respuestaEditarVehiculo(vehiculo.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionEliminarVehiculo.respuestaEditarVehiculo(null);
                }
            }

            @Override
            public void onFailure(Call<EditarVehiculo> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionEliminarVehiculo.respuestaEditarVehiculo(null);
            }
        });

    }

    /**
     * Identifies the vehicle by user id and plate only. The result arrives later on
     * respuestaEliminarVehiculo as the getM() value, or as null on a non-200 status or a network
     * failure.
     */
    public void eliminarVehiculo(int id_usuario, String placa) {
        Call<EliminarVehiculo> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).eliminarVehiculo(id_usuario, placa);
        callback.enqueue(new Callback<EliminarVehiculo>() {
            @Override
            public void onResponse(Call<EliminarVehiculo> call, Response<EliminarVehiculo> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    EliminarVehiculo vehiculo = response.body();
                    onComunicacionEliminarVehiculo.respuestaEliminarVehiculo(vehiculo.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionEliminarVehiculo.respuestaEliminarVehiculo(null);
                }
            }

            @Override
            public void onFailure(Call<EliminarVehiculo> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // A transport failure and a rejected request both reach the listener as null, so
                // the listener cannot tell them apart.
                onComunicacionEliminarVehiculo.respuestaEliminarVehiculo(null);
            }
        });

    }
}
