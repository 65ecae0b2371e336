package com.solmevia.activateinternal;

import com.solmevia.activatepub.api.ActivateInfo;
import com.solmevia.activatepub.api.DeviceOTA;
import com.solmevia.activatepub.api.DeviceStatus;
import com.solmevia.activatepub.api.IActivateService;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * Stand-in for the activation service of the MsCore core service app (reached through its
 * RemoteProvider), which passes the device's activation, status and OTA reports on to the vendor's
 * server: no server is reached here, the reports are kept in the order they came.
 */
public final class ActivateService implements IActivateService {

    private static final ActivateService INSTANCE = new ActivateService();

    /** The reports taken, oldest first. */
    public static final List<Object> reports = new CopyOnWriteArrayList<>();

    public static ActivateService getInstance() {
        return INSTANCE;
    }

    @Override
    public void deviceActivate(ActivateInfo activateInfo) {
        reports.add(activateInfo);
    }

    @Override
    public void deviceOta(DeviceOTA deviceOTA) {
        reports.add(deviceOTA);
    }

    @Override
    public void deviceInfoUpdate(DeviceStatus deviceStatus) {
        reports.add(deviceStatus);
    }
}
