/*
 * Forwards push settings, queries and badge counts to the shared SkyPushAgent instance, passing
 * the stored Context on each call. Nothing takes effect until the context field is set. While it
 * is null, void methods do nothing, getPushDeviceID returns null and every boolean method returns
 * false. One instance is built lazily through MsCorePushServiceFactory.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import android.content.Context;

import com.sky.push.imp.SkyPushAgent;
import com.solmevia.mscoreclientsdk.api.MsCorePushService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class MsCorePushServiceImpl implements MsCorePushService {
   
   /**
    * Built once, on the first getInstance call, under synchronized lazy initialisation.
    */
   public static final Lazy<MsCorePushServiceImpl> instance;
   /**
    * No method here assigns it. While it is null, every call below is skipped or returns a
    * default.
    */
   public Context context;
   
   public static MsCorePushServiceImpl getInstance() {
      return instance.getValue();
   }

   public MsCorePushServiceImpl() {
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public String getPushDeviceID() {
      String pushDeviceID;
      // Read into a local once, so the null check and the agent call use the same reference even
      // if the field changes in between.
      Context context = this.context;
      if(context != null) {
         pushDeviceID = SkyPushAgent.INSTANCE.getInstance().getPushDeviceID(context);
      } else {
         // Without a context the agent is not called at all.
         pushDeviceID = null;
      }
      return pushDeviceID;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void pausePush() {
      Context context = this.context;
      if(context != null) {
         // With no context the pause request is dropped, not stored for later.
         SkyPushAgent.INSTANCE.getInstance().pausePush(context);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void resumePush() {
      Context context = this.context;
      if(context != null) {
         SkyPushAgent.INSTANCE.getInstance().resumePush(context);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public boolean isProcessPushEnable() {
      boolean processPushEnable;
      Context context = this.context;
      if(context != null) {
         processPushEnable = SkyPushAgent.INSTANCE.getInstance().isProcessPushEnable(context);
      } else {
         // False here also covers the case of no bound context, so it does not by itself show that
         // process push is off.
         processPushEnable = false;
      }
      return processPushEnable;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void pauseProcessPush() {
      Context context = this.context;
      if(context != null) {
         SkyPushAgent.INSTANCE.getInstance().pauseProcessPush(context);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void resumeProcessPush() {
      Context context = this.context;
      if(context != null) {
         SkyPushAgent.INSTANCE.getInstance().resumeProcessPush(context);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public boolean setAppBadgeCount(int count, String toast) {
      boolean appBadgeCount;
      Context context = this.context;
      if(context != null) {
         // Count and toast are passed through unchanged, and the agent's boolean is returned as
         // is.
         appBadgeCount = SkyPushAgent.INSTANCE.getInstance().setAppBadgeCount(context, count, toast);
      } else {
         // False here means the agent was never called.
         appBadgeCount = false;
      }
      return appBadgeCount;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public boolean setAppDiffBadgeCount(int count, String toast) {
      boolean appDiffBadgeCount;
      Context context = this.context;
      if(context != null) {
         // Same shape as setAppBadgeCount but calls the agent's diff variant with the same
         // arguments.
         appDiffBadgeCount = SkyPushAgent.INSTANCE.getInstance().setAppDiffBadgeCount(context, count, toast);
      } else {
         appDiffBadgeCount = false;
      }
      return appDiffBadgeCount;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public boolean isNotificationPushEnable() {
      boolean notificationPushEnable;
      Context context = this.context;
      if(context != null) {
         notificationPushEnable = SkyPushAgent.INSTANCE.getInstance().isNotificationPushEnable(context);
      } else {
         // As with the other queries, a missing context reads as disabled.
         notificationPushEnable = false;
      }
      return notificationPushEnable;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void pauseNotificationPush() {
      Context context = this.context;
      if(context != null) {
         SkyPushAgent.INSTANCE.getInstance().pauseNotificationPush(context);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void resumeNotificationPush() {
      Context context = this.context;
      if(context != null) {
         SkyPushAgent.INSTANCE.getInstance().resumeNotificationPush(context);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public boolean isLockMessageEnable() {
      boolean lockMessageEnable;
      Context context = this.context;
      if(context != null) {
         lockMessageEnable = SkyPushAgent.INSTANCE.getInstance().isLockMessageEnable(context);
      } else {
         // A missing context reads as disabled here too.
         lockMessageEnable = false;
      }
      return lockMessageEnable;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCorePushService
   public void enableLockMessage(boolean enabled) {
      Context context = this.context;
      if(context != null) {
         // The enabled value is passed on as given. With no context the change is dropped rather
         // than remembered.
         SkyPushAgent.INSTANCE.getInstance().enableLockMessage(context, enabled);
      }
   }
   
   
   static {
      // MsCorePushServiceFactory supplies the one instance.
      instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCorePushServiceFactory.INSTANCE);
   }
}
