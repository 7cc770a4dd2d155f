/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.jr.aidl.service;
/**
 * Binder contract of eight calls that take no arguments. Callers get an instance from
 * Stub.asInterface, and the serving side extends Stub and implements the eight methods.
 */
public interface IService extends android.os.IInterface
{
  /** Default implementation for IService. */
  public static class Default implements com.jr.aidl.service.IService
  {
    /**
     * Every call here does nothing, and the two boolean queries at 16 and 23 return false, so this
     * class can be installed with Stub.setDefaultImpl as a harmless fallback.
     */
    @Override public void reSendAlarm() throws android.os.RemoteException
    {
    }
    @Override public boolean isDisConnected() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void connectSocket() throws android.os.RemoteException
    {
    }
    @Override public boolean isRegister() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void register() throws android.os.RemoteException
    {
    }
    @Override public void ping() throws android.os.RemoteException
    {
    }
    @Override public void disConnectSocket() throws android.os.RemoteException
    {
    }
    @Override public void test() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // No Binder stands behind this object, so asBinder gives null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jr.aidl.service.IService
  {
    /**
     * The Proxy writes this as the interface token of every call, and onTransact checks it with
     * enforceInterface. Both processes must use the same string, or enforceInterface throws a
     * SecurityException.
     */
    private static final java.lang.String DESCRIPTOR = "com.jr.aidl.service.IService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
      // hand back the Stub itself when caller and service share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jr.aidl.service.IService interface,
     * generating a proxy if needed.
     */
    public static com.jr.aidl.service.IService asInterface(android.os.IBinder obj)
    {
      // A null binder yields null, so callers must null-check the result.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process the Stub is returned as is, and its methods run as plain Java calls
      // with no Parcel involved.
      if (((iin!=null)&&(iin instanceof com.jr.aidl.service.IService))) {
        return ((com.jr.aidl.service.IService)iin);
      }
      // Otherwise the binder belongs to another process and is wrapped in a new Proxy, one per
      // asInterface call, which marshals each method into a transaction.
      return new com.jr.aidl.service.IService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Dispatches an incoming transaction by code. Each case checks the token, runs the
     * implementation, writes the no-exception header and then any result, and returns true to mark
     * the code as handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // A descriptor query is answered without a token check, because the caller is asking which
        // interface this is.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_reSendAlarm:
        {
          data.enforceInterface(descriptor);
          this.reSendAlarm();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isDisConnected:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isDisConnected();
          reply.writeNoException();
          // The boolean travels as an int, 1 or 0, and the Proxy reads any non-zero value back as
          // true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_connectSocket:
        {
          data.enforceInterface(descriptor);
          this.connectSocket();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isRegister:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isRegister();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_register:
        {
          data.enforceInterface(descriptor);
          this.register();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_ping:
        {
          data.enforceInterface(descriptor);
          this.ping();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disConnectSocket:
        {
          data.enforceInterface(descriptor);
          this.disConnectSocket();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_test:
        {
          data.enforceInterface(descriptor);
          this.test();
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes outside this interface go to Binder.onTransact, which handles the system codes
          // and returns false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side for a binder in another process. Each method obtains two Parcels, writes the
     * token, and calls transact with flags 0, so it waits for the reply. It then reads the
     * exception header, and both Parcels are recycled in finally, even when an exception escapes.
     */
    private static class Proxy implements com.jr.aidl.service.IService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void reSendAlarm() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // transact returns false when the remote side did not handle the code. Only then, and
          // only if a default implementation is set, the call is handed to it; otherwise it goes
          // on to readException.
          boolean _status = mRemote.transact(Stub.TRANSACTION_reSendAlarm, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().reSendAlarm();
            return;
          }
          // Rethrows an exception the server wrote into the reply. After writeNoException it
          // returns normally.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isDisConnected() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isDisConnected, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isDisConnected();
          }
          _reply.readException();
          // Reads must follow the write order in onTransact, exception header first and then the
          // int. For example, the int 1 gives true.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void connectSocket() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_connectSocket, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().connectSocket();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isRegister() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isRegister, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isRegister();
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void register() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().register();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void ping() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_ping, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().ping();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void disConnectSocket() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_disConnectSocket, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().disConnectSocket();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void test() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_test, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().test();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by every Proxy in the process, and set at most once through Stub.setDefaultImpl.
       */
      public static com.jr.aidl.service.IService sDefaultImpl;
    }
    /**
     * Codes run consecutively from FIRST_CALL_TRANSACTION in declaration order, so ping is
     * FIRST_CALL_TRANSACTION + 5. Client and server must be built from the same list, because
     * reordering changes the codes on the wire.
     */
    static final int TRANSACTION_reSendAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_isDisConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_connectSocket = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_isRegister = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_ping = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_disConnectSocket = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_test = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    /**
     * Only the first non-null implementation is kept. A null argument, or any later call, returns
     * false and leaves the stored one unchanged.
     */
    public static boolean setDefaultImpl(com.jr.aidl.service.IService impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Returns null until setDefaultImpl has succeeded.
     */
    public static com.jr.aidl.service.IService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Each method may throw RemoteException when called through a Proxy, for example when the
   * serving process has died.
   */
  public void reSendAlarm() throws android.os.RemoteException;
  public boolean isDisConnected() throws android.os.RemoteException;
  public void connectSocket() throws android.os.RemoteException;
  public boolean isRegister() throws android.os.RemoteException;
  public void register() throws android.os.RemoteException;
  public void ping() throws android.os.RemoteException;
  public void disConnectSocket() throws android.os.RemoteException;
  public void test() throws android.os.RemoteException;
}
