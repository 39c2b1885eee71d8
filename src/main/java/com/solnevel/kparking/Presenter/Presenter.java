/*
 * Each presenter builds its own Retrofit with a Gson converter, so every reply is parsed into its
 * model type.
 */
package com.solnevel.kparking.Presenter;

import com.solnevel.kparking.Util.VariablesGlobales;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the presenters: holds the Retrofit instance for the Kparking server, built when the
 * presenter is constructed.
 */
public class Presenter {
    protected Retrofit retrofit;

    /**
     * Reads urlServer when it runs, so later reassignments don't reach this instance.
     */
    public Presenter() {
        this(VariablesGlobales.urlServer);
    }

    protected Presenter(String baseUrl) {
        // baseUrl throws IllegalArgumentException for a URL without a trailing slash, so a bad URL
        // fails at construction.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
