/*
 * Asks the server for a user's history between desde and hasta. Only the inner list from
 * ResponseHistorial, read with getlH, is passed to the OnComunicacionHistorialSolicitud listener.
 * The call is enqueued, so the result arrives later through the callback. Null reaches the
 * listener for a non-200 status, for a failure, or for a reply whose list is absent.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseHistorial;
import com.solnevel.kparking.Servicio.OnComunicacionHistorialSolicitud;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterConsultaHistorial extends Presenter {

    private static final String TAG = PresenterConsultaHistorial.class.getName();
    private OnComunicacionHistorialSolicitud onComunicacionHistorialSolicitud;

    public PresenterConsultaHistorial(OnComunicacionHistorialSolicitud onComunicacionHistorialSolicitud) {
        this.onComunicacionHistorialSolicitud = onComunicacionHistorialSolicitud;
    }

    public void consultaHistorial(int id_usuario, String desde, String hasta) {
        Call<ResponseHistorial> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).consultaHistorial(id_usuario, desde, hasta);
        call.enqueue(new Callback<ResponseHistorial>() {
            @Override
            public void onResponse(Call<ResponseHistorial> call, Response<ResponseHistorial> response) {
                if (response.code() == 200) {
                    ResponseHistorial responseHistorial = response.body();
                    // Unwraps the list so the listener never sees the ResponseHistorial wrapper.
                    // An absent list becomes null, the same signal as an error.
                    if (responseHistorial.getlH() != null)
                        onComunicacionHistorialSolicitud.respuestaHistorial(responseHistorial.getlH());
                    else
                        onComunicacionHistorialSolicitud.respuestaHistorial(null);
                } else {
                    onComunicacionHistorialSolicitud.respuestaHistorial(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseHistorial> call, Throwable t) {
                // Network errors and unconvertible replies also end as null for the listener.
                onComunicacionHistorialSolicitud.respuestaHistorial(null);
            }
        });
    }
}
