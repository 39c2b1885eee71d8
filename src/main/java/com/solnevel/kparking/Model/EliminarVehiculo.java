package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * Reply to a vehicle deletion: m tells which plate was deleted.
 */
public class EliminarVehiculo extends ResponseApi {
}
