package com.solmevia.accountbase.device;

import com.solmevia.skyranger.annotation.type.Callback;

/**
 * Stand-in for the listener of device changes of the vendor's account service app (com.solmevia.account), named in the
 * MsCore share SDK's MsCoreAccountService. The clock's code calls none of its members.
 */
@Callback
public interface IDeviceListener {
}
