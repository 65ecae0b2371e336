package com.solmevia.appstoreapi.model;

/**
 * Stand-in for an entry of the install list of the vendor's app store
 * (UpdateClient.insertInstallData). The clock's code sets none of its fields.
 */
public class InstallMetaParams {
}
