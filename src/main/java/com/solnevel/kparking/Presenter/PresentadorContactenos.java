/*
 * Wraps two server calls made through the inherited retrofit client and reports each outcome to
 * the single OnComunicacionContactenos listener given to the constructor. listaContactos fetches a
 * Contactenos object, while enviarContacto sends the given fields and reads the reply as plain
 * text. Both calls are enqueued, so the methods return at once and the listener is answered later.
 * It gets null for any non-200 status, read error or transport failure.
 */
package com.solnevel.kparking.Presenter;

import android.util.Log;

import com.solnevel.kparking.Api.ApiKparkingCliente;
import com.solnevel.kparking.Model.Contactenos;
import com.solnevel.kparking.Servicio.OnComunicacionContactenos;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PresentadorContactenos extends Presenter {

    private static final String TAG = PresentadorContactenos.class.getName();
    /**
     * Receives every result from both methods, so it must be non-null: each callback calls it
     * without a check.
     */
    private OnComunicacionContactenos onComunicacionContactenos;

    public PresentadorContactenos(OnComunicacionContactenos onComunicacionContactenos) {
        this.onComunicacionContactenos = onComunicacionContactenos;
    }

    public void listaContactos(int tipo) {
        // The list is always requested with 1; the parameter is not used.
        Call<Contactenos> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).listaContactos(1);
        call.enqueue(new Callback<Contactenos>() {
            @Override
            public void onResponse(Call<Contactenos> call, Response<Contactenos> response) {
                // Only status 200 counts as success, so a 201 or 204 takes the else branch and the
                // listener gets null.
                if (response.code() == 200) {
                    Contactenos contactenos = response.body();
                    onComunicacionContactenos.RespuestaListaContactos(contactenos);
                    Log.e("resp",response.body().toString());
                } else {
                    onComunicacionContactenos.RespuestaListaContactos(null);
                    Log.e(TAG, "onResponse: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Contactenos> call, Throwable t) {
                // Called for network errors or when the body can't be converted, so the listener
                // sees the same null as for a bad status.
                onComunicacionContactenos.RespuestaListaContactos(null);
            }
        });

    }

    public void enviarContacto(int id_usuario, String mensaje, int tipo, int id_contacto, int calificacion, double latitud, double longitud, int id_parqueadero, String correo) {
        Call<ResponseBody> call = retrofit.create(ApiKparkingCliente.OnInteracionSistema.class).enviarContacto(id_usuario, mensaje, tipo, id_contacto, calificacion, latitud, longitud, id_parqueadero, correo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    String contactenos = null;
                    try {
                        // string() reads the whole body into memory and closes it, so it can be
                        // read only once. An IOException while reading sends null through the
                        // catch below.
                        contactenos = response.body().string();
                        onComunicacionContactenos.RespuestaEnviarContacto(contactenos);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onComunicacionContactenos.RespuestaEnviarContacto(null);
                    }

                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionContactenos.RespuestaEnviarContacto(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onComunicacionContactenos.RespuestaEnviarContacto(null);
            }
        });
    }
}
