/*
 * Only forwards its base URL, so Presenter's trailing-slash rule applies unchanged.
 */
package com.solnevel.kparking.Presenter;

/**
 * Base of the presenters of another server, whose base URL they hand in.
 */
public class PresenterDireccion extends Presenter {

    public PresenterDireccion(String baseUrl) {
        super(baseUrl);
    }
}
