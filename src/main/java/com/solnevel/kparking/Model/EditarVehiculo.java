package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * Reply to a vehicle edit: m tells which plate was saved.
 */
public class EditarVehiculo extends ResponseApi {
}
