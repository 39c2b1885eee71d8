package com.solnevel.kparking.Model;

import com.solnevel.kparking.Response.ResponseApi;

/**
 * Reply to a password or profile edit: m tells what was saved.
 */
public class EditContrasena extends ResponseApi {
}
