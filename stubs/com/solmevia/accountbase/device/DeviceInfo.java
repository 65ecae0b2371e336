package com.solmevia.accountbase.device;

/**
 * Stand-in for a device bound to the account of the vendor's account service app (com.solmevia.account), named in the
 * MsCore share SDK's MsCoreAccountService. The clock's code reads none of its fields.
 */
public class DeviceInfo {
}
