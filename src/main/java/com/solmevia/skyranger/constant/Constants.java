package com.solmevia.skyranger.constant;

public final class Constants {

    /** Interface descriptor of the binder through which the serving side runs callbacks. */
    public static final String CLIENT_SERVICE_DESCRIPTOR = "com.solmevia.skyranger.ClientServiceInterface";

    private Constants() {
    }
}
