/*
 * Declares the one call to the address server: a GET of "direccion" whose lat, lng and username go
 * as query parameters and whose JSON reply Gson reads into DatosDireccion.
 */
package com.solnevel.kparking.Api;

import com.solnevel.kparking.Model.DatosDireccion;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The address server's API (a reverse geocoder), relative to VariablesGlobales.urlServerDireccion.
 */
public class ApiDirecciones {

    public interface Direcciones {

        /**
         * Doubles are written with Double.toString, so a latitude of 0.0005 is sent as "5.0E-4".
         */
        @GET("direccion")
        Call<DatosDireccion> obtenerDireccion(@Query("lat") double lat, @Query("lng") double lng,
                                              @Query("username") String username);
    }
}
