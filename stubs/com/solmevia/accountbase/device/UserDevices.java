package com.solmevia.accountbase.device;

/**
 * Stand-in for the list of the account's devices of the vendor's account service app (com.solmevia.account), named in the
 * MsCore share SDK's MsCoreAccountService. The clock's code reads none of its fields.
 */
public class UserDevices {
}
