/*
 * Mutable record of one cached service: its class, instance, names, binding flag, tag and binder.
 */
package com.solmevia.skyranger.cache;

import android.os.IBinder;

public final class CachedServiceInfo
{
   public Class serviceClass;
   
   public Object instance;
   
   public String name;
   
   public String alias;
   
   public boolean bound;
   
   public String tag;
   
   public IBinder binderToken;
}
