/*
 * Passes every update and install request straight to the UpdateClient singleton and returns its
 * result where there is one. It adds no state, checks or threading of its own. reStart satisfies
 * the Restartable contract and does nothing, because the class holds no instance state to restore.
 * The one instance is created lazily and synchronized through MsCoreUpdateServiceFactory.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import android.content.Context;

import com.solmevia.appstoreapi.model.InstallMetaParams;
import com.solmevia.appstoreserver.callback.DaoCallback;
import com.solmevia.mscoreclientsdk.api.MsCoreUpdateService;
import com.solmevia.skyupdate.appinterface.UpdateClient;
import com.solmevia.skyupgrade.INewCallBack;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import lifecycle.restart.Restartable;

public final class MsCoreUpdateServiceImpl implements MsCoreUpdateService, Restartable {
   
   /**
    * Synchronized lazy holder, so concurrent first getInstance calls share one object.
    */
   public static final Lazy<MsCoreUpdateServiceImpl> instance;
   
   public static MsCoreUpdateServiceImpl getInstance() {
      return instance.getValue();
   }

   public MsCoreUpdateServiceImpl() {
   }

   /**
    * Empty because there are no fields to reinstate, unlike the location service, which re-applies
    * its stored Bundle.
    */
   @Override
   public void reStart() {
   }

   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void insertInstallData(InstallMetaParams installMetaParams) {
      UpdateClient.INSTANCE.insertInstallData(installMetaParams);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void deleteInstallData(String appId) {
      UpdateClient.INSTANCE.deleteInstallData(appId);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public boolean isWlanAutoInstall(String targetAppId) {
      // Returns UpdateClient's answer for the given app id unchanged.
      return UpdateClient.INSTANCE.isWlanAutoInstall(targetAppId);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void queryInstallList(DaoCallback resultCallback) {
      // Results arrive through resultCallback rather than a return value.
      UpdateClient.INSTANCE.queryInstallList(resultCallback);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void showUpdateDialog(Context context) {
      UpdateClient.INSTANCE.showUpdateDialog(context);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void isNewVersion(Context context, INewCallBack callBack) {
      // The answer comes back through callBack, not as a return value.
      UpdateClient.INSTANCE.isNewVersion(context, callBack);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void dealTrafficReminder(Context context, String pkgName) {
      UpdateClient.INSTANCE.dealTrafficReminder(context, pkgName);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void checkAppUpdate(Context context, String packageName) {
      UpdateClient.INSTANCE.checkAppUpdate(context, packageName);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreUpdateService
   public void checkAppUpdate(Context context, String spName, int hasPendingDownload) {
      // Overload keyed by spName that also passes hasPendingDownload through untouched.
      UpdateClient.INSTANCE.checkAppUpdate(context, spName, hasPendingDownload);
   }
   
   
   static {
      // MsCoreUpdateServiceFactory supplies the one instance.
      instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreUpdateServiceFactory.INSTANCE);
   }
}
