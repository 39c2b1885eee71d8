/*
 * Gson fills m here and in every subclass's reply.
 */
package com.solnevel.kparking.Response;

/**
 * Reply of the Kparking server that carries its message m. Replies with more fields extend it.
 */
public class ResponseApi {
    private String m;

    public String getM() {
        return m;
    }
}
