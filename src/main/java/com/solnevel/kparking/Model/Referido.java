/*
 * Gson fills the referred user (id_usuario, usuario), the referrer (id_referidor, referidor) and
 * the inherited m from a lookup reply. Missing keys leave 0 or null.
 */
package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * A referred user and the user who referred them.
 */
public class Referido extends ResponseApi {
    private int id_usuario;
    private String usuario;
    private int id_referidor;
    private String referidor;

    public int getId_usuario() {
        return id_usuario;
    }

    public String getUsuario() {
        return usuario;
    }

    public int getId_referidor() {
        return id_referidor;
    }

    public String getReferidor() {
        return referidor;
    }
}
