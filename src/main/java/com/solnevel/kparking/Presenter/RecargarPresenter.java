/*
 * Tops up a user's balance by an amount through an enqueued server call and reports to the
 * RecargaSaldo listener. Only the getM value from the reply is passed on, not the whole
 * ResponseApi. A non-200 status or a failure gives null. Each path logs at error level with TAG.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Servicio.RecargaSaldo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecargarPresenter extends Presenter {

    private static final String TAG = RecargarPresenter.class.getName();
    private RecargaSaldo recargaSaldo;

    public RecargarPresenter(RecargaSaldo recargaSaldo) {
        this.recargaSaldo = recargaSaldo;
    }

    public void recargarSaldo(int id_usuario, double monto) {
        Call<ResponseApi> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).recargarsaldo(id_usuario, monto);
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    ResponseApi recarga = response.body();

                    // Only the getM value reaches the listener, so the rest of ResponseApi is
                    // dropped here.
                    recargaSaldo.respuestaRecarga(recarga.getM());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    recargaSaldo.respuestaRecarga(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                // Logging t this way writes its full stack trace to the log.
                Log.e(TAG, "onFailure: ", t);
                recargaSaldo.respuestaRecarga(null);
            }
        });
    }
}
