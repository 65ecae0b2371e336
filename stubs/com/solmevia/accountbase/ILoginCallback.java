package com.solmevia.accountbase;

import com.solmevia.skyranger.annotation.type.Callback;

/**
 * Stand-in for the callback of a login of the vendor's account service app (com.solmevia.account), named in the
 * MsCore share SDK's MsCoreAccountService. The clock's code calls none of its members.
 */
@Callback
public interface ILoginCallback {
}
