package com.solmevia.accountsdk;

import com.solmevia.skyranger.annotation.type.ValidityCheck;

/**
 * Stand-in for the API of the account service (com.solmevia.account.intf.AccountServiceImpl) of the vendor's account service app, reached through SkyRanger
 * by the MsCore share SDK's MsCoreAccountSkyRanger. The clock's code calls none of its members.
 */
@ValidityCheck
public interface IAccountService {
}
