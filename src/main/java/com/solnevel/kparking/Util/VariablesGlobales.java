/*
 * Public, static and non-final, so any code may reassign them; both end in "/" as Retrofit
 * requires.
 */
package com.solnevel.kparking.Util;

/**
 * Base URLs of the servers. They point at the stand-ins of stubs/ on this machine; a test may point
 * them elsewhere before it builds a presenter.
 */
public class VariablesGlobales {
    public static String urlServer = "http://localhost:8080/kparking/";
    public static String urlServerDireccion = "http://localhost:8080/direccion/";
}
