package com.solmevia.mscoreservice.apiimpl;

import android.content.pm.PackageManager;

import com.solmevia.mscoreshare.api.MsCoreInitService;
import com.solmevia.skyranger.SkyRanger;

/**
 * Stand-in for the init service of the MsCore core service app (reached through its
 * InitRemoteProvider): answers with the version code of that app as the phone's PackageManager
 * has it installed.
 */
public final class MsCoreInitServiceImpl implements MsCoreInitService {

    private static final MsCoreInitServiceImpl INSTANCE = new MsCoreInitServiceImpl();

    public static MsCoreInitServiceImpl getSingle() {
        return INSTANCE;
    }

    @Override
    public int getMsCoreApkVersion(String clientSdkVersion, String packName) {
        try {
            return (int) SkyRanger.getContext().getPackageManager().getPackageInfo("com.solmevia.mscoreservice", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
