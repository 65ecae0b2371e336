/*
 * Fronts a location service taken from a ServiceLookup. Most calls are forwarded to that service
 * when one is bound, and also post a task to the main thread that records or clears local state.
 * That state is made of location callbacks, a flag that gates a location request, and geofences
 * with their callbacks keyed by custom id. applyPendingState replays all of it onto the service
 * and then sets geoFenceSynced. Until initService binds a service, those calls only reach the
 * main-thread tasks. reStart re-initialises the service with the last stored Bundle.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import android.content.Context;
import android.os.Bundle;

import appcategory.CallbackUpdateTask;
import appcategory.CustomIdRemoveTask;
import appcategory.ServiceStateTask;
import com.solmevia.location.pub.api.SkyGeoFenceCallback;
import com.solmevia.location.pub.api.SkyLocation;
import com.solmevia.location.pub.api.SkyLocationCallback;
import com.solmevia.location.pub.data.LocationInfo;
import com.solmevia.location.pub.data.LocationOption;
import com.solmevia.location.pub.data.SkyCreateGeoFenceData;
import com.solmevia.mscoreclientsdk.api.MsCoreLocationService;
import com.solmevia.mscoreshare.utils.MsCommonUtils;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.LazyKt;
import lifecycle.restart.Restartable;
import lookup.ServiceLookup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

public final class MsCoreLocationServiceImpl implements MsCoreLocationService, Restartable {
   
   /**
    * Created on the first getInstance call in synchronized lazy mode, so concurrent first calls
    * share one object.
    */
   public static final Lazy<MsCoreLocationServiceImpl> instance;
   /**
    * Null until initService finds a service, and stays null if the lookup was null. Every
    * forwarding method checks it and skips the call while it is null.
    */
   public SkyLocation skyLocation;
   /**
    * Kept so reStart can re-initialise the service with the same options. It is null until
    * initSkyLocationService runs.
    */
   public Bundle bundle;
   /**
    * False until applyPendingState runs. While it is false, getAllSkyGeoFence merges the cached
    * geofences into its result.
    */
   public boolean geoFenceSynced;
   /**
    * Raw list whose elements applyPendingState casts to SkyLocationCallback; a non-callback
    * element would throw ClassCastException there.
    */
   public final ArrayList locationCallbacks;
   /**
    * Starts true, and applyPendingState issues a requestLocation only when it is false.
    */
   public boolean suppressLocationRequest;
   /**
    * Maps a custom id to a Pair of geofence data and its callback. Insertion order sets the replay
    * order in applyPendingState, and a repeated id replaces the earlier pair.
    */
   public final LinkedHashMap geoFences;
   
   
   public static MsCoreLocationServiceImpl getInstance() {
      return instance.getValue();
   }

   public MsCoreLocationServiceImpl() {
      this.locationCallbacks = new ArrayList();
      this.suppressLocationRequest = true;
      this.geoFences = new LinkedHashMap();
   }
   
   public void initService(Context context, ServiceLookup serviceLookup) {
      SkyLocation skyLocation;
      // A null lookup leaves skyLocation null, which turns later forwarding calls into no-ops
      // rather than failures.
      if(serviceLookup != null) {
         skyLocation = (SkyLocation)serviceLookup.getService(SkyLocation.class);
      } else {
         skyLocation = null;
      }
      this.skyLocation = skyLocation;
   }
   
   @Override
   public void initSkyLocationService(Bundle bundle) {
      // Stored before the null check, so a reStart after a service is bound can still apply these
      // options.
      this.bundle = bundle;
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.initSkyLocation(bundle);
      }
   }
   
   @Override
   public void reStart() {
      Bundle bundle;
      bundle = this.bundle;
      // Both the Bundle and the service must exist, but the main-thread task below is posted
      // either way.
      if(bundle != null) {
          SkyLocation skyLocation = this.skyLocation;
          if (skyLocation != null) {
              skyLocation.initSkyLocation(bundle);
          }
      }
      MsCommonUtils.runOnMainThread(new ServiceStateTask(this, 3));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void addGeoFence(SkyCreateGeoFenceData skyGeoFence, SkyGeoFenceCallback callback) {
      // Wraps the single geofence in a one-element list, so both overloads share the caching path.
      addGeoFence(CollectionsKt.listOf(skyGeoFence), callback);
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void addGeoFence(List skyGeoFences, SkyGeoFenceCallback callback) {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.addGeoFence(skyGeoFences, callback);
      }
      // Caches on the main thread whether or not a service is bound, so applyPendingState can add
      // these geofences later.
      MsCommonUtils.runOnMainThread(() -> {
         cacheGeoFences(skyGeoFences, callback, MsCoreLocationServiceImpl.this);
      });
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void removeGeoFence(String customId) {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.removeGeoFence(customId);
      }
      MsCommonUtils.runOnMainThread(new CustomIdRemoveTask(this, customId));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void removeGeoFence(List removeCustomIds) {
      // The service removal is issued first, and the cached entries are cleared later on the main
      // thread.
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.removeGeoFence(removeCustomIds);
      }
      MsCommonUtils.runOnMainThread(new CustomIdRemoveTask(removeCustomIds, this));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void removeAllGeoFence(boolean isStopTrigger) {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.removeAllGeoFence(isStopTrigger);
      }
      MsCommonUtils.runOnMainThread(new ServiceStateTask(this, 2));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public List getAllSkyGeoFence() {
      SkyLocation skyLocation = this.skyLocation;
      List<SkyCreateGeoFenceData> serviceGeoFences;
      // Falls back to a new empty list when there is no service or the service returns null, so
      // the result is never null.
      if(skyLocation == null || (serviceGeoFences = skyLocation.getAllSkyGeoFence()) == null) {
         serviceGeoFences = new ArrayList();
      }
      TypeIntrinsics.asMutableList(serviceGeoFences);
      // Until the cached geofences are re-applied, merge them into the result
      if(!this.geoFenceSynced) {
         for(Object object: this.geoFences.entrySet()) {
            Pair value = (Pair)((Map.Entry)object).getValue();
            // Relies on SkyCreateGeoFenceData equality. For example, if the service reports A and
            // the cache holds A and B, the result is A, B.
            if(!serviceGeoFences.contains(value.getFirst())) {
               serviceGeoFences.add((SkyCreateGeoFenceData)value.getFirst());
            }
         }
      }
      return serviceGeoFences;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void requestLocation() {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.requestLocation();
      }
      MsCommonUtils.runOnMainThread(new ServiceStateTask(this, 0));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void stop() {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.stop();
      }
      MsCommonUtils.runOnMainThread(new ServiceStateTask(this, 4));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void updateLocationConfig(LocationOption locationConfig) {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.updateLocationConfig(locationConfig);
      }
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public LocationInfo getLastLocation() {
      SkyLocation skyLocation = this.skyLocation;
      // Returns null when no service is bound, as well as whatever the service itself returns.
      return skyLocation != null ? skyLocation.getLastLocation() : null;
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void receiveLocation(SkyLocationCallback callback) {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.receiveLocation(callback);
      }
      // The same task type handles removeLocationBack, which passes code 1 instead of 0.
      MsCommonUtils.runOnMainThread(new CallbackUpdateTask(this, callback, 0));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void removeAllLocationBack() {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.removeAllLocationBack();
      }
      MsCommonUtils.runOnMainThread(new ServiceStateTask(this, 1));
   }
   
   @Override  // com.solmevia.mscoreclientsdk.api.MsCoreLocationService
   public void removeLocationBack(SkyLocationCallback callback) {
      SkyLocation skyLocation = this.skyLocation;
      if(skyLocation != null) {
         skyLocation.removeLocationBack(callback);
      }
      MsCommonUtils.runOnMainThread(new CallbackUpdateTask(this, callback, 1));
   }
   
   // Remembers each geofence with its callback, keyed by custom id
   public static final void cacheGeoFences(List skyGeoFences, SkyGeoFenceCallback geoFenceCallback, MsCoreLocationServiceImpl service) {
      for(Object geoFence: skyGeoFences) {
         // Every geofence in the list shares the one callback. An element that is not
         // SkyCreateGeoFenceData throws ClassCastException on the next line.
         Pair pair = new Pair(geoFence, geoFenceCallback);
         // Re-adding a cached custom id overwrites its pair but keeps its original position in the
         // LinkedHashMap.
         service.geoFences.put(((SkyCreateGeoFenceData)pair.getFirst()).getCustomId(), pair);
      }
   }
   
   // Re-registers the cached callbacks, location request and geofences with the location service
   public static final void applyPendingState(MsCoreLocationServiceImpl service) {
      // Replays callbacks first, then the location request, then the geofences. Each step re-reads
      // skyLocation and skips when it is null, and geoFenceSynced is set at the end regardless.
      for(Object callback: service.locationCallbacks) {
         SkyLocation skyLocation = service.skyLocation;
         if(skyLocation != null) {
            skyLocation.receiveLocation((SkyLocationCallback)callback);
         }
      }
      if(!service.suppressLocationRequest) {
         SkyLocation skyLocation = service.skyLocation;
         if(skyLocation != null) {
            skyLocation.requestLocation();
         }
      }
      for(Object object: service.geoFences.entrySet()) {
         Pair value = (Pair)((Map.Entry)object).getValue();
         SkyLocation skyLocation = service.skyLocation;
         if(skyLocation != null) {
            // Uses the single-geofence form, one call per cached entry, in map insertion order.
            skyLocation.addGeoFence((SkyCreateGeoFenceData)value.getFirst(), (SkyGeoFenceCallback)value.getSecond());
         }
      }
      // From here on, getAllSkyGeoFence returns only what the service reports.
      service.geoFenceSynced = true;
   }
   
   
   static {
      // MsCoreLocationServiceFactory supplies the one instance when it is first needed.
      instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreLocationServiceFactory.INSTANCE);
   }
}
