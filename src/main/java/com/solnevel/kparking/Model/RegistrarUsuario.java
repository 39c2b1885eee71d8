package com.solnevel.kparking.Model;

/**
 * Reply to a registration: the new user's data, as a log-in gives it.
 */
public class RegistrarUsuario extends LoginUsuario {
}
