/*
 * Looks up a referral by a user name string through an enqueued server call. It hands the parsed
 * Referido, or null on any non-200 status or failure, to the OnComunicacionConsultarReferido
 * listener. Every path logs at error level with TAG: the body on success, the status code
 * otherwise, and the throwable on failure.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.Referido;
import com.solnevel.kparking.Servicio.OnComunicacionConsultarReferido;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterConsultarReferido extends Presenter {

    private static final String TAG = PresenterConsultarReferido.class.getName();
    private OnComunicacionConsultarReferido onComunicacionConsultarReferido;

    public PresenterConsultarReferido(OnComunicacionConsultarReferido onComunicacionConsultarReferido) {
        this.onComunicacionConsultarReferido = onComunicacionConsultarReferido;
    }

    public void consultarReferido(String usuario) {
        Call<Referido> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).consultarReferido(usuario);
        call.enqueue(new Callback<Referido>() {
            @Override
            public void onResponse(Call<Referido> call, Response<Referido> response) {
                // Only 200 counts as success. Any other code, including other 2xx values, is
                // logged and reported as null.
                if (response.code() == 200) {
                    Log.e(TAG, "onResponse: " + response.body());
                    Referido referido = response.body();
                    onComunicacionConsultarReferido.respuestaConsultarReferido(referido);
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionConsultarReferido.respuestaConsultarReferido(null);
                }
            }

            @Override
            public void onFailure(Call<Referido> call, Throwable t) {
                // Passing t as the third argument makes Log.e print the full stack trace, not just
                // the message.
                Log.e(TAG, "onFailure: ", t);
                onComunicacionConsultarReferido.respuestaConsultarReferido(null);
            }
        });
    }
}
