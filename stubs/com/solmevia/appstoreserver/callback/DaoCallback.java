package com.solmevia.appstoreserver.callback;

/**
 * Stand-in for the callback through which the vendor's app store answers the install list
 * (UpdateClient.queryInstallList). The clock's code calls none of its members.
 */
public interface DaoCallback {
}
