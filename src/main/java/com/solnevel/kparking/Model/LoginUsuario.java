/*
 * Gson fills these fields and the inherited m by key name, and RegistrarUsuario reuses the same
 * shape. Absent numeric keys stay 0 and absent strings stay null.
 */
package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * A user's data as the server answers a log-in or a password recovery, with its message m.
 */
public class LoginUsuario extends ResponseApi {
    private int id_usuario;
    private String nombre;
    private String apellido;
    private String correo;
    private String celular;
    private String usuario;
    private int tipo;
    /**
     * The tests expect the estado sent in a profile edit to come back here on the next log-in.
     */
    private int estado;
    /**
     * A double, so a balance with decimals keeps them; a missing key reads 0.0.
     */
    private double saldo;

    public int getId_usuario() {
        return id_usuario;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getCorreo() {
        return correo;
    }

    public String getCelular() {
        return celular;
    }

    public String getUsuario() {
        return usuario;
    }

    public int getTipo() {
        return tipo;
    }

    public int getEstado() {
        return estado;
    }

    public double getSaldo() {
        return saldo;
    }
}
