package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * Reply to a redeemed card: m is the user's new balance.
 */
public class CanjearTarjeta extends ResponseApi {
}
