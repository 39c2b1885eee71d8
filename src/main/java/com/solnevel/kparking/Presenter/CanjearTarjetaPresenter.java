/*
 * Sends a card-redemption request for a user, balance and promotion to the server and hands the
 * outcome to the listener given at construction. The call is built on the retrofit field inherited
 * from Presenter, and the listener later receives either the parsed body or null.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.CanjearTarjeta;
import com.solnevel.kparking.Servicio.OnComunicacionCajearTarjeta;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CanjearTarjetaPresenter extends Presenter{
    private static final String TAG = CanjearTarjetaPresenter.class.getName();
    private OnComunicacionCajearTarjeta onComunicacionCajearTarjeta;

    public CanjearTarjetaPresenter(OnComunicacionCajearTarjeta onComunicacionCajearTarjeta) {
        this.onComunicacionCajearTarjeta = onComunicacionCajearTarjeta;
    }

    /**
     * Returns at once and the result arrives later on respuestaCanjearTarjeta, so callers must
     * wait for that callback instead of reading anything back here.
     */
    public void recargarSaldoTarjeta(int id_usuario,int saldo, int id_promo){
        Call<CanjearTarjeta> callback = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).canjearTarjeta(id_usuario,saldo,id_promo);
        callback.enqueue(new Callback<CanjearTarjeta>() {
            @Override
            public void onResponse(Call<CanjearTarjeta> call, Response<CanjearTarjeta> response) {
                // Only an exact 200 counts as success, so a 201 or 204 takes the null branch just
                // like a 404.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    CanjearTarjeta tarjeta = response.body();
                    onComunicacionCajearTarjeta.respuestaCanjearTarjeta(tarjeta);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionCajearTarjeta.respuestaCanjearTarjeta(null);
                }
            }

            @Override
            public void onFailure(Call<CanjearTarjeta> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                onComunicacionCajearTarjeta.respuestaCanjearTarjeta(null);
            }
        });

    }
}
