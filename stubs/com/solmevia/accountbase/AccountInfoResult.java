package com.solmevia.accountbase;

/**
 * Stand-in for the account information of the vendor's account service app (com.solmevia.account), named in the
 * MsCore share SDK's MsCoreAccountService. The clock's code reads none of its fields.
 */
public class AccountInfoResult {
}
