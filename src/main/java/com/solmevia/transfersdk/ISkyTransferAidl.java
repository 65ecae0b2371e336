/*
 * Defines a Binder IPC contract of seven calls. Each call takes a string-to-string map, the two
 * data calls also take an optional file descriptor, and each returns an int or long. Proxy turns a
 * call into a parcel: the interface token, the map size (or -1 for null), a key and a value string
 * per entry, then a 1/0 presence flag and the descriptor. It sends that parcel under a fixed
 * transaction code, and Stub.onTransact reads the same layout back, calls the concrete
 * implementation and writes the result. WriteEntryConsumer and ReadEntryConsumer perform the
 * per-entry steps, so both sides must keep fields in exactly the same order. A process-wide
 * fallback stored in Proxy.sDefaultImpl answers a call when transact reports the code as
 * unhandled.
 */
package com.solmevia.transfersdk;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * A null map argument is legal: it travels as length -1 and reaches the implementation as null,
 * while an empty map travels as 0 and arrives as an empty HashMap.
 */
public interface ISkyTransferAidl extends android.os.IInterface
{
  /** Default implementation for ISkyTransferAidl. */
  public static class Default implements ISkyTransferAidl
  {
    @Override public int getAidlProtVersion(Map<String,String> inParams)
    {
      return 0;
    }
    @Override public long getDataSize(Map<String,String> inParams)
    {
      return 0L;
    }
    @Override public int getData(Map<String,String> inParams, android.os.ParcelFileDescriptor outData)
    {
      return 0;
    }
    @Override public int setData(Map<String,String> outParams, android.os.ParcelFileDescriptor inData)
    {
      return 0;
    }
    @Override public long onTransferStart(Map<String,String> inParams)
    {
      return 0L;
    }
    @Override public long onTransferEnd(Map<String,String> outParams)
    {
      return 0L;
    }
    @Override public long getDataCount(Map<String,String> inParams)
    {
      return 0L;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ISkyTransferAidl
  {
    /**
     * Proxy writes this as the interface token and onTransact checks it with enforceInterface, so
     * caller and service must use the identical string; queryLocalInterface also matches on it.
     */
    private static final String DESCRIPTOR = "com.solmevia.transfersdk.ISkyTransferAidl";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR is what lets queryLocalInterface on this Binder return the
      // object itself, so asInterface can skip parceling for callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.solmevia.transfersdk.ISkyTransferAidl interface,
     * generating a proxy if needed.
     */
    public static ISkyTransferAidl asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy wrapping null.
      if ((obj==null)) {
        return null;
      }
      // Non-null only when obj is a Stub in this process; the instanceof check rejects a local
      // object registered under the same descriptor but of another type.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ISkyTransferAidl))) {
        return ((ISkyTransferAidl)iin);
      }
      // Any other binder is treated as remote, and every call on the result is marshalled through
      // Proxy.
      return new ISkyTransferAidl.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Each case checks the token, reads arguments in the order Proxy wrote them, calls the
     * subclass method, then writes writeNoException followed by the result; returning true tells
     * Binder the code was handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers descriptor queries without a token check; the reply holds only the descriptor
          // string.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getAidlProtVersion:
        {
          // Throws before any argument is read if the caller's token differs from DESCRIPTOR.
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          // A negative length marks a null map; IntStream.range(0, -1) is then empty, so no
          // strings are read and the consumer never touches the null map.
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          // Each step reads the next key and value in parcel order, ignoring the index; a length
          // of 2 consumes four strings, and a repeated key keeps the later value.
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 0));
          // writeNoException goes first so that Proxy's readException sees no error before it
          // reads the int.
          int _result = this.getAidlProtVersion(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDataSize:
        {
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 1));
          long _result = this.getDataSize(_arg0);
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_getData:
        {
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 2));
          android.os.ParcelFileDescriptor _arg1;
          // Proxy writes 1 before a descriptor and 0 for none; any non-zero flag here is taken to
          // mean a descriptor follows.
          if ((0!=data.readInt())) {
            _arg1 = android.os.ParcelFileDescriptor.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          // The descriptor only travels toward the service; the reply carries just the int result.
          int _result = this.getData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setData:
        {
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 3));
          android.os.ParcelFileDescriptor _arg1;
          // Same presence flag as getData, so a null inData reaches setData as null.
          if ((0!=data.readInt())) {
            _arg1 = android.os.ParcelFileDescriptor.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          int _result = this.setData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_onTransferStart:
        {
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 4));
          // Long results are written with writeLong, matching Proxy's readLong for this code.
          long _result = this.onTransferStart(_arg0);
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_onTransferEnd:
        {
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 5));
          long _result = this.onTransferEnd(_arg0);
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_getDataCount:
        {
          data.enforceInterface(descriptor);
          HashMap<java.lang.String,String> _arg0;
          int _arg0_length = data.readInt();
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new HashMap<java.lang.String,String>();
          }
          IntStream.range(0, _arg0_length).forEach(new ReadEntryConsumer(data, _arg0, 6));
          long _result = this.getDataCount(_arg0);
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        default:
        {
          // Codes other than the seven calls and INTERFACE_TRANSACTION fall through to Binder's
          // own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Each call obtains fresh request and reply parcels, sends them synchronously with flags 0,
     * and recycles both in finally. Apart from the remote binder it keeps no per-instance state.
     */
    public static class Proxy implements ISkyTransferAidl
    {
      /**
       * Target of every transact and the value asBinder returns.
       */
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public int getAidlProtVersion(Map<java.lang.String,String> inParams) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Null becomes -1 with no entries. For {"k":"v"}, the parcel after the token holds 1,
          // "k", "v".
          if (inParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(inParams.size());
            // The selector only chooses which write helper runs, and every helper writes the key
            // and then the value, so the bytes are the same whichever selector is used.
            inParams.forEach(new WriteEntryConsumer(_data, 1));
          }
          // transact returns false when the remote side did not handle the code; the fallback is
          // used only in that case and only if one has been set.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAidlProtVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getAidlProtVersion(inParams);
          }
          // Rethrows any exception the service recorded in the reply; it must run before the
          // result is read because it consumes the status written ahead of it.
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          // Runs on every exit path, including the early fallback return and thrown exceptions, so
          // both parcels are returned to the pool.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getDataSize(Map<java.lang.String,String> inParams) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (inParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(inParams.size());
            inParams.forEach(new WriteEntryConsumer(_data, 5));
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDataSize, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDataSize(inParams);
          }
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getData(Map<java.lang.String,String> inParams, android.os.ParcelFileDescriptor outData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (inParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(inParams.size());
            inParams.forEach(new WriteEntryConsumer(_data, 6));
          }
          // The flag precedes the descriptor, because the Stub reads the flag first to decide
          // whether to unparcel one.
          if ((outData!=null)) {
            _data.writeInt(1);
            outData.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getData(inParams, outData);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setData(Map<java.lang.String,String> outParams, android.os.ParcelFileDescriptor inData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (outParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(outParams.size());
            outParams.forEach(new WriteEntryConsumer(_data, 3));
          }
          if ((inData!=null)) {
            _data.writeInt(1);
            inData.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_setData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setData(outParams, inData);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long onTransferStart(Map<java.lang.String,String> inParams) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (inParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(inParams.size());
            // Selector 0 here, while the Stub uses 4 for the same call; the two consumer classes
            // number their helpers differently, and since all helpers move the same two strings
            // the wire format is unaffected.
            inParams.forEach(new WriteEntryConsumer(_data, 0));
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTransferStart, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().onTransferStart(inParams);
          }
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long onTransferEnd(Map<java.lang.String,String> outParams) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (outParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(outParams.size());
            // The map passed to onTransferEnd is also sent to the service; nothing in the reply
            // updates it.
            outParams.forEach(new WriteEntryConsumer(_data, 4));
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTransferEnd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().onTransferEnd(outParams);
          }
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getDataCount(Map<java.lang.String,String> inParams) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (inParams == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(inParams.size());
            inParams.forEach(new WriteEntryConsumer(_data, 2));
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDataCount, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDataCount(inParams);
          }
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes one entry as two strings, key first; Stub's read helpers take them back in the same
       * order.
       */
      public static void writeTransferStartEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      public static void writeAidlProtVersionEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      public static void writeDataCountEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      public static void writeSetDataEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      public static void writeTransferEndEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      public static void writeDataSizeEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      /**
       * Used by WriteEntryConsumer for any selector other than 0 to 5.
       */
      public static void writeGetDataEntry(Parcel parcel, String key, String value) {
        parcel.writeString(key);
        parcel.writeString(value);
      }

      /**
       * Shared by all Proxy instances and read through getDefaultImpl; setDefaultImpl fills it at
       * most once.
       */
      public static com.solmevia.transfersdk.ISkyTransferAidl sDefaultImpl;
    }
    /**
     * Proxy and Stub both use these codes, so caller and service must agree on the numbering;
     * offsets from FIRST_CALL_TRANSACTION keep the calls apart from Binder's own codes such as
     * INTERFACE_TRANSACTION.
     */
    static final int TRANSACTION_getAidlProtVersion = FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_getDataSize = FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_getData = FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_setData = FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_onTransferStart = FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_onTransferEnd = FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_getDataCount = FIRST_CALL_TRANSACTION + 6;
    /**
     * Reads the next key and then the value and stores them. Because the index is ignored,
     * correctness depends on one call per entry, made in parcel order.
     */
    private static void readAidlProtVersionEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    /**
     * Public forwarder that ReadEntryConsumer calls for selector 0.
     */
    public static void readAidlProtVersionEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readAidlProtVersionEntry(parcel, map, index);
    }

    public static void readDataSizeEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readDataSizeEntry(parcel, map, index);
    }

    public static void readGetDataEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readGetDataEntry(parcel, map, index);
    }

    public static void readSetDataEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readSetDataEntry(parcel, map, index);
    }

    public static void readTransferStartEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readTransferStartEntry(parcel, map, index);
    }

    public static void readTransferEndEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readTransferEndEntry(parcel, map, index);
    }

    public static void readDataCountEntries(Parcel parcel, Map<String,String> map, int index)
    {
      readDataCountEntry(parcel, map, index);
    }

    /**
     * Null until setDefaultImpl succeeds; Proxy consults it only after a transact that returned
     * false.
     */
    public static com.solmevia.transfersdk.ISkyTransferAidl getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * Same two-string read as readAidlProtVersionEntry, used for selector 1.
     */
    private static void readDataSizeEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    private static void readGetDataEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    private static void readSetDataEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    private static void readTransferStartEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    private static void readTransferEndEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    /**
     * Reached for any ReadEntryConsumer selector other than 0 to 5.
     */
    private static void readDataCountEntry(Parcel parcel, Map<java.lang.String,String> map, int unused) {
      java.lang.String key = parcel.readString();
      String value = parcel.readString();
      map.put(key, value);
    }

    /**
     * Succeeds only once per process. With nothing set, a null impl returns false and leaves the
     * slot empty. A non-null impl is stored and returns true. Once a value is stored, any further
     * call throws, even with null.
     */
    public static boolean setDefaultImpl(com.solmevia.transfersdk.ISkyTransferAidl impl)
    {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
  }
  /**
   * Through Proxy, the value is what the remote implementation returned, or the fallback's value
   * when transact returned false.
   */
  public int getAidlProtVersion(Map<java.lang.String,String> inParams) throws android.os.RemoteException;
  public long getDataSize(Map<java.lang.String,String> inParams) throws android.os.RemoteException;
  /**
   * The descriptor is sent to the service with a presence flag, so a null outData is allowed.
   */
  public int getData(Map<java.lang.String,String> inParams, android.os.ParcelFileDescriptor outData) throws android.os.RemoteException;
  public int setData(Map<java.lang.String,String> outParams, android.os.ParcelFileDescriptor inData) throws android.os.RemoteException;
  public long onTransferStart(Map<java.lang.String,String> inParams) throws android.os.RemoteException;
  public long onTransferEnd(Map<java.lang.String,String> outParams) throws android.os.RemoteException;
  public long getDataCount(Map<java.lang.String,String> inParams) throws android.os.RemoteException;
}
