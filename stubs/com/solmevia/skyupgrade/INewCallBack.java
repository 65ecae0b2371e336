package com.solmevia.skyupgrade;

/**
 * Stand-in for the callback through which the vendor's app store update client answers whether a
 * new version exists (UpdateClient.isNewVersion). The clock's code calls none of its members.
 */
public interface INewCallBack {
}
