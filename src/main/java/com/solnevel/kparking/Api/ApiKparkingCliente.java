/*
 * Declares the Kparking server's calls for Retrofit. Each method maps to a path resolved under the
 * base URL: POSTs send form fields and GETs send query parameters. A method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. Gson then turns the JSON reply
 * into the declared type. Doubles go out through Double.toString, so 0.0005 is sent as "5.0E-4". A
 * null String argument drops its key from the request.
 */
package com.solnevel.kparking.Api;

import com.solnevel.kparking.Model.CanjearTarjeta;
import com.solnevel.kparking.Model.Contactenos;
import com.solnevel.kparking.Model.EditContrasena;
import com.solnevel.kparking.Model.EditarVehiculo;
import com.solnevel.kparking.Model.EliminarVehiculo;
import com.solnevel.kparking.Model.LCiudades;
import com.solnevel.kparking.Model.Localizar;
import com.solnevel.kparking.Model.LoginUsuario;
import com.solnevel.kparking.Model.Plaza;
import com.solnevel.kparking.Model.Referido;
import com.solnevel.kparking.Model.RegistrarUsuario;
import com.solnevel.kparking.Response.ResponseApi;
import com.solnevel.kparking.Response.ResponseHistorial;
import com.solnevel.kparking.Response.ResponsePlazaCercana;
import com.solnevel.kparking.Response.ResponseRegistroParqueadero;
import com.solnevel.kparking.Response.ResponseTienda;
import com.solnevel.kparking.Response.ResponseVerificarPlaza;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The Kparking server's API, relative to VariablesGlobales.urlServer.
 */
public class ApiKparkingCliente {

    /**
     * Paths have no leading slash, so they append to the base URL's path: a base ending in
     * "kparking/" plus "login" gives ".../kparking/login".
     */
    public interface OnInteracionSistema {

        /**
         * Sends the email alone and reads the reply in the same LoginUsuario shape as a log-in;
         * the tests see null at the listener for an unknown email.
         */
        @FormUrlEncoded
        @POST("recuperarContrasenia")
        Call<LoginUsuario> recuperarContrasenia(@Field("correo") String correo);

        /**
         * The user name and password go as form fields; the tests see null at the listener for a
         * wrong password or an unknown user.
         */
        @FormUrlEncoded
        @POST("login")
        Call<LoginUsuario> login(@Field("usuario") String usuario, @Field("clave") String clave);

        /**
         * The single field is named token, and the tests pass an email in it.
         */
        @FormUrlEncoded
        @POST("loginFacebook")
        Call<LoginUsuario> loginFacebook(@Field("token") String token);

        /**
         * All nine values go as form fields; tipo, estado and origen are ints sent as decimal
         * text.
         */
        @FormUrlEncoded
        @POST("registrarUsuario")
        Call<RegistrarUsuario> registrarUsuario(@Field("nombre") String nombre, @Field("apellido") String apellido,
                                                @Field("correo") String correo, @Field("celular") String celular,
                                                @Field("usuario") String usuario, @Field("clave") String clave,
                                                @Field("tipo") int tipo, @Field("estado") int estado, @Field("origen") int origen);

        /**
         * Records a session start for a user id, with the device and date strings passed through
         * as given.
         */
        @FormUrlEncoded
        @POST("registroInicioSesion")
        Call<ResponseApi> registroInicioSesion(@Field("id_usuario") int id_usuario, @Field("dispositivo") String dispositivo,
                                               @Field("fecha") String fecha);

        /**
         * Sends no device, yet the tests expect the close message to name the device given at the
         * start.
         */
        @FormUrlEncoded
        @POST("registroCierreSesion")
        Call<ResponseApi> registroCierreSesion(@Field("id_usuario") int id_usuario, @Field("fecha") String fecha);

        /**
         * The Java name has an ñ, but the path sent is the plain "guardarContrasena"; only the
         * path reaches the server.
         */
        @FormUrlEncoded
        @POST("guardarContrasena")
        Call<EditContrasena> guardarContraseña(@Field("id_usuario") int id_usuario, @Field("clave") String clave);

        /**
         * Same fields as the two variants below, minus tipo and estado.
         */
        @FormUrlEncoded
        @POST("editarUsuario")
        Call<EditContrasena> editarUsuario(@Field("id_usuario") int id_usuario, @Field("nombre") String nombre,
                                           @Field("apellido") String apellido, @Field("correo") String correo,
                                           @Field("celular") String celular, @Field("clave") String clave);

        /**
         * Identical fields to editarUsuarioCorreo, so the path alone decides how the server treats
         * the edit.
         */
        @FormUrlEncoded
        @POST("editarUsuarioCelular")
        Call<EditContrasena> editarUsuarioCelular(@Field("id_usuario") int id_usuario, @Field("nombre") String nombre,
                                                  @Field("apellido") String apellido, @Field("correo") String correo,
                                                  @Field("celular") String celular, @Field("clave") String clave,
                                                  @Field("tipo") int tipo, @Field("estado") int estado);

        /**
         * The tests expect the estado sent here to be what the next log-in reports.
         */
        @FormUrlEncoded
        @POST("editarUsuarioCorreo")
        Call<EditContrasena> editarUsuarioCorreo(@Field("id_usuario") int id_usuario, @Field("nombre") String nombre,
                                                 @Field("apellido") String apellido, @Field("correo") String correo,
                                                 @Field("celular") String celular, @Field("clave") String clave,
                                                 @Field("tipo") int tipo, @Field("estado") int estado);

        /**
         * Sends the plate with its make, model and color, all as strings.
         */
        @FormUrlEncoded
        @POST("editarVehiculo")
        Call<EditarVehiculo> editarVehiculo(@Field("id_usuario") int id_usuario, @Field("placa") String placa,
                                            @Field("marca") String marca, @Field("modelo") String modelo,
                                            @Field("color") String color);

        /**
         * Only the user id and the plate are sent.
         */
        @FormUrlEncoded
        @POST("eliminarVehiculo")
        Call<EliminarVehiculo> eliminarVehiculo(@Field("id_usuario") int id_usuario, @Field("placa") String placa);

        /**
         * A GET with id_provincia in the query string and no body.
         */
        @GET("listCiudades")
        Call<LCiudades> listCiudades(@Query("id_provincia") int id_provincia);

        /**
         * Sends a position together with a user id; the reply carries the position the server
         * holds.
         */
        @FormUrlEncoded
        @POST("localizar")
        Call<Localizar> localizar(@Field("latitud") double latitud, @Field("longitud") double longitud,
                                  @Field("id_usuario") int id_usuario);

        /**
         * Both ids go as ints in the query string, e.g. "?id_parqueadero=3&id_libres=1".
         */
        @GET("getPlazas")
        Call<Plaza> getPlazas(@Query("id_parqueadero") int id_parqueadero, @Query("id_libres") int id_libres);

        /**
         * radio is an int here, while obtenerTienda takes a double radio.
         */
        @GET("getPlazasCercanas")
        Call<ResponsePlazaCercana> getPlazasCercanas(@Query("radio") int radio, @Query("latitud") double latitud,
                                                     @Query("longitud") double longitud);

        /**
         * The space's codigo travels as a string alongside the user id.
         */
        @FormUrlEncoded
        @POST("verificarPlaza")
        Call<ResponseVerificarPlaza> verificarPlaza(@Field("id_usuario") int id_usuario, @Field("codigo") String codigo);

        /**
         * Fourteen form fields; a null String among them is left out of the body rather than sent
         * empty.
         */
        @FormUrlEncoded
        @POST("preRegistroParqueadero")
        Call<ResponseRegistroParqueadero> preRegistroParqueadero(@Field("nombre") String nombre, @Field("apellido") String apellido,
                                                                 @Field("cedula") String cedula, @Field("latitud") double latitud,
                                                                 @Field("longitud") double longitud, @Field("capacidad") int capacidad,
                                                                 @Field("direccion") String direccion, @Field("precio") double precio,
                                                                 @Field("correo") String correo, @Field("usuario") String usuario,
                                                                 @Field("clave") String clave, @Field("telefono") String telefono,
                                                                 @Field("ruc") String ruc, @Field("descripcion") String descripcion);

        /**
         * A GET filtered by tipo.
         */
        @GET("listaContactos")
        Call<Contactenos> listaContactos(@Query("tipo") int tipo);

        /**
         * Returns the raw ResponseBody without Gson conversion, so the caller reads the text
         * itself and must close the body.
         */
        @FormUrlEncoded
        @POST("enviarContacto")
        Call<ResponseBody> enviarContacto(@Field("id_usuario") int id_usuario, @Field("mensaje") String mensaje,
                                          @Field("tipo") int tipo, @Field("id_contacto") int id_contacto,
                                          @Field("calificacion") int calificacion, @Field("latitud") double latitud,
                                          @Field("longitud") double longitud, @Field("id_parqueadero") int id_parqueadero,
                                          @Field("correo") String correo);

        /**
         * mes, anio and cvv are strings, so leading zeros such as "05" survive; monto is a double.
         */
        @FormUrlEncoded
        @POST("comprarSaldo")
        Call<ResponseApi> comprarSaldo(@Field("id_usuario") int id_usuario, @Field("tarjeta") String tarjeta,
                                       @Field("titular") String titular, @Field("monto") double monto,
                                       @Field("mes") String mes, @Field("anio") String anio, @Field("cvv") String cvv,
                                       @Field("cedula") String cedula, @Field("correo") String correo);

        /**
         * Only the user id and a double amount are sent.
         */
        @FormUrlEncoded
        @POST("recargarsaldo")
        Call<ResponseApi> recargarsaldo(@Field("id_usuario") int id_usuario, @Field("monto") double monto);

        /**
         * saldo is an int here, unlike the double monto of the purchase calls.
         */
        @FormUrlEncoded
        @POST("canjearTarjeta")
        Call<CanjearTarjeta> canjearTarjeta(@Field("id_usuario") int id_usuario, @Field("saldo") int saldo,
                                            @Field("id_promo") int id_promo);

        /**
         * desde and hasta are placed in the query as given; nothing here checks their format.
         */
        @GET("consultaHistorial")
        Call<ResponseHistorial> consultaHistorial(@Query("id_usuario") int id_usuario, @Query("desde") String desde,
                                                  @Query("hasta") String hasta);

        /**
         * Links two user ids; the reply carries only m.
         */
        @FormUrlEncoded
        @POST("registrarReferido")
        Call<ResponseApi> registrarReferido(@Field("id_usuario") int id_usuario, @Field("id_referido") int id_referido);

        /**
         * Looks up by user name rather than by id.
         */
        @GET("consultarReferido")
        Call<Referido> consultarReferido(@Query("usuario") String usuario);

        /**
         * A null categoria, ciudad or nombre is left out of the query, so a caller can skip a
         * filter by passing null.
         */
        @GET("obtenerTienda")
        Call<ResponseTienda> obtenerTienda(@Query("latitud") double latitud, @Query("longitud") double longitud,
                                           @Query("radio") double radio, @Query("categoria") String categoria,
                                           @Query("ciudad") String ciudad, @Query("nombre") String nombre);
    }
}
