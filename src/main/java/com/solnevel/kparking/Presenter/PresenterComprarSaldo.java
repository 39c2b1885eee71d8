/*
 * Sends a balance purchase to the server in one enqueued call, with card data, holder, amount and
 * contact fields, and passes the parsed ResponseApi to the OnComunicacionComprarSaldo listener.
 * The listener gets null both for a non-200 status and for a transport failure, so it can't tell
 * the two apart. The method returns before the server answers.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Servicio.OnComunicacionComprarSaldo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresenterComprarSaldo extends Presenter {

    private static final String TAG = PresenterComprarSaldo.class.getName();
    private OnComunicacionComprarSaldo onComunicacionComprarSaldo;

    public PresenterComprarSaldo(OnComunicacionComprarSaldo onComunicacionComprarSaldo) {
        this.onComunicacionComprarSaldo = onComunicacionComprarSaldo;
    }

    /**
     * All arguments go to the request in the same order. monto is a double and the card fields
     * stay strings, so no checks or formatting happen here.
     */
    public void comprarSaldo(int id_usuario, String tarjeta, String titular, double monto, String mes, String anio, String cvv, String cedula, String correo) {
        Call<ResponseApi> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).comprarSaldo(id_usuario, tarjeta, titular, monto, mes, anio, cvv, cedula, correo);
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                if (response.code() == 200) {
                    ResponseApi responseApi = response.body();
                    onComunicacionComprarSaldo.respuestaComprarSaldo(responseApi);
                } else {
                    onComunicacionComprarSaldo.respuestaComprarSaldo(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                onComunicacionComprarSaldo.respuestaComprarSaldo(null);
            }
        });
    }
}
