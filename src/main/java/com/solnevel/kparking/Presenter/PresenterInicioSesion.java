/*
 * Records a login for a user, with a device string and a date, through an enqueued server call.
 * Results go to two listener methods: respuestaInicioSesion receives the parsed ResponseApi on
 * status 200. errorInicioSesion is called with no details for any other status or for a transport
 * failure.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Servicio.OnComunicacionInicioSesion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterInicioSesion extends Presenter {

    private static final String TAG = PresenterInicioSesion.class.getName();
    private OnComunicacionInicioSesion onComunicacionInicioSesion;

    public PresenterInicioSesion(OnComunicacionInicioSesion onComunicacionInicioSesion) {
        this.onComunicacionInicioSesion = onComunicacionInicioSesion;
    }

    /**
     * dispositivo and fecha are forwarded unchanged, and the method returns before the server
     * answers.
     */
    public void registroInicioSesion(int id_usuario, String dispositivo, String fecha) {
        Call<ResponseApi> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).registroInicioSesion(id_usuario, dispositivo, fecha);
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                if (response.code() == 200) {
                    ResponseApi responseApi = response.body();
                    onComunicacionInicioSesion.respuestaInicioSesion(responseApi);
                } else {
                    onComunicacionInicioSesion.errorInicioSesion();
                }
            }

            // Connection errors and conversion failures land here, and the throwable is dropped.
            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                onComunicacionInicioSesion.errorInicioSesion();
            }
        });
    }
}
