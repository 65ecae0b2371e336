package com.solmevia.skyupdate.appinterface;

import android.content.Context;

import com.solmevia.appstoreapi.model.InstallMetaParams;
import com.solmevia.appstoreserver.callback.DaoCallback;
import com.solmevia.skyupgrade.INewCallBack;

/**
 * Stand-in for the update client of the vendor's app store (the SDK through which an app asks the
 * app store app for its updates and its install list): the members that the client SDK's
 * MsCoreUpdateServiceImpl calls. No app store runs here, so it finds no update, shows no dialog,
 * installs nothing over WLAN and holds no install list.
 */
public final class UpdateClient {

    public static final UpdateClient INSTANCE = new UpdateClient();

    private UpdateClient() {
    }

    public void insertInstallData(InstallMetaParams installMetaParams) {
    }

    public void deleteInstallData(String appId) {
    }

    public boolean isWlanAutoInstall(String targetAppId) {
        return false;
    }

    public void queryInstallList(DaoCallback callback) {
    }

    public void showUpdateDialog(Context context) {
    }

    public void isNewVersion(Context context, INewCallBack callBack) {
    }

    public void dealTrafficReminder(Context context, String pkgName) {
    }

    public void checkAppUpdate(Context context, String packageName) {
    }

    public void checkAppUpdate(Context context, String spName, int hasPendingDownload) {
    }
}
