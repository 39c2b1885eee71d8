/*
 * Gson fills the id along with the inherited m; a missing id reads 0.
 */
package com.solnevel.kparking.Response;

/**
 * Reply to a parking lot's pre-registration, with the new lot's id.
 */
public class ResponseRegistroParqueadero extends ResponseApi {
    private int id_parqueadero;

    public int getId_parqueadero() {
        return id_parqueadero;
    }
}
