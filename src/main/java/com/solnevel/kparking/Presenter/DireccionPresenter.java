/*
 * Looks up address data for a latitude and longitude pair from a separate address server, whose
 * URL both constructors pass to PresenterDireccion from VariablesGlobales. obtenerDireccion
 * reports a parsed DatosDireccion to onResponseDireccion and every other outcome to onException.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiDirecciones;
import com.solnevel.kparking.Model.DatosDireccion;
import com.solnevel.kparking.Util.VariablesGlobales;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DireccionPresenter extends PresenterDireccion {

    private DireccionListner direccionListner;

    public DireccionPresenter(DireccionListner direccionListner) {
        super(VariablesGlobales.urlServerDireccion);
        this.direccionListner = direccionListner;

    }

    public DireccionPresenter() {
        super(VariablesGlobales.urlServerDireccion);

    }

    public void obtenerDireccion(double lat, double lng) {
        // The third argument is a fixed string literal and is not taken from any caller input.
        Call<DatosDireccion> datosCallback = retrofit.create(ApiDirecciones.Direcciones.class).obtenerDireccion(lat, lng, "usuario_demo");
        datosCallback.enqueue(new Callback<DatosDireccion>() {
            @Override
            public void onResponse(Call<DatosDireccion> call, Response<DatosDireccion> response) {
                DatosDireccion responseDatos = response.body();
                // Retrofit leaves body() null on non-2xx responses, so this one check sends both
                // error statuses and empty bodies to onException.
                if (responseDatos != null) {
                    direccionListner.onResponseDireccion(responseDatos);
                } else direccionListner.onException();
            }

            @Override
            public void onFailure(Call<DatosDireccion> call, Throwable t) {
                direccionListner.onException();
            }
        });
    }


    public interface DireccionListner {

        void onResponseDireccion(DatosDireccion datosDireccion);

        void onError(String mensaje);

        void onException();
    }
}
