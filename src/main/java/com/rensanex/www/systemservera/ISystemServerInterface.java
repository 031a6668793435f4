/*
 * Defines a Binder interface for six device-control calls and both of its ends, hand-written in
 * the usual AIDL layout. Stub runs in the serving process: onTransact reads each request in a
 * fixed field order and calls the abstract method. Proxy runs in the calling process: each method
 * writes the same fields in the same order and then blocks in transact until the reply arrives.
 * Any change to a method's arguments must be made in both places, or the two sides will read
 * misaligned data. A nullable parcelable argument is sent as an int flag (1 or 0), followed by the
 * object's fields only when the flag is 1.
 */
package com.rensanex.www.systemservera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISystemServerInterface extends IInterface {

    abstract class Stub extends Binder implements ISystemServerInterface {
        /**
         * Proxy writes this token first in every request, and enforceInterface checks it on
         * arrival. asInterface also uses it to find a local implementation, so every side must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.rensanex.www.systemservera.ISystemServerInterface";

        /**
         * Proxy passes these codes to transact and onTransact switches on them, so a renumbered
         * code makes older clients reach the wrong method.
         */
        static final int TRANSACTION_sendMixedData = 1;
        static final int TRANSACTION_setSystemTime = 2;
        static final int TRANSACTION_writeGpio = 3;
        static final int TRANSACTION_setIpConfig = 4;
        static final int TRANSACTION_setScreenBrightness = 5;
        static final int TRANSACTION_setLanguage = 6;

        /**
         * A null binder gives null. A binder that lives in the same process hands back its own
         * implementation, so calls skip parceling entirely. Any other binder is wrapped in a
         * Proxy.
         */
        public static ISystemServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && iin instanceof ISystemServerInterface) {
                return (ISystemServerInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            boolean _result0;
            switch (code) {
                // The framework sends this code to ask which interface the binder serves. It is
                // answered without enforceInterface, because the request carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_sendMixedData:
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    // Booleans travel as ints, and any nonzero value counts as true. Proxy writes
                    // 1 or 0.
                    boolean _arg2 = (0 != data.readInt());
                    float _arg3 = data.readFloat();
                    double _arg4 = (double)data.readDouble();
                    String _arg5 = data.readString();
                    this.sendMixedData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // The no-exception header must come before any result, because Proxy calls
                    // readException before reading the result int.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSystemTime:
                    data.enforceInterface(descriptor);
                    _result0 = this.setSystemTime(data.readString());
                    reply.writeNoException();
                    // The boolean result goes back as 1 or 0. Proxy turns it into true for any
                    // nonzero value.
                    reply.writeInt(_result0?1:0);
                    return true;
                case TRANSACTION_writeGpio:
                    data.enforceInterface(descriptor);
                    // _arg0 is reused as the presence flag. With 1, the CREATOR reads the bean
                    // from the rest of the parcel; with 0, the implementation receives null.
                    _arg0 = data.readInt();
                    _result0 = this.writeGpio(_arg0 != 0 ?GPIODataBean.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(_result0?1:0);
                    return true;
                case TRANSACTION_setIpConfig:
                    data.enforceInterface(descriptor);
                    _arg0 = data.readInt();
                    this.setIpConfig(_arg0 != 0?IPBean.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setScreenBrightness:
                    data.enforceInterface(descriptor);
                    _arg0 = data.readInt();
                    this.setScreenBrightness(_arg0 != 0 ?ScreenBrightnessBean.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLanguage:
                    data.enforceInterface(descriptor);
                    _arg0 = data.readInt();
                    this.setLanguage(_arg0 != 0 ?SystemLanguageBean.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above, such as ping or dump, fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Each method obtains two parcels, writes the token and its arguments, and makes a two-way
         * call with flags 0. readException then rethrows any exception the remote side reported.
         * The finally block recycles both parcels even when transact or readException throws.
         */
        private static class Proxy implements ISystemServerInterface {
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendMixedData(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    // Sent as 1 or 0 to match the nonzero test in onTransact.
                    _data.writeInt(aBoolean?1:0);
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    remote.transact(TRANSACTION_sendMixedData, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setSystemTime(String dateTimeString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(dateTimeString);
                    remote.transact(TRANSACTION_setSystemTime, _data, _reply, 0);
                    _reply.readException();
                    // The result can only be read after readException has consumed the reply
                    // header.
                    return (0 != _reply.readInt());
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean writeGpio(GPIODataBean cfgData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag tells the Stub whether a bean follows. Without it, a null
                    // argument could not be told apart from an object's fields.
                    if (cfgData != null) {
                        _data.writeInt(1);
                        cfgData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_writeGpio, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt());
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setIpConfig(IPBean ipConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (ipConfig != null) {
                        _data.writeInt(1);
                        ipConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    remote.transact(TRANSACTION_setIpConfig, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setScreenBrightness(ScreenBrightnessBean param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    remote.transact(TRANSACTION_setScreenBrightness, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLanguage(SystemLanguageBean language) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (language != null) {
                        _data.writeInt(1);
                        language.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    remote.transact(TRANSACTION_setLanguage, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void sendMixedData(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
            throws RemoteException;

    boolean setSystemTime(String dateTimeString) throws RemoteException;

    boolean writeGpio(GPIODataBean cfgData) throws RemoteException;

    void setIpConfig(IPBean ipConfig) throws RemoteException;

    void setScreenBrightness(ScreenBrightnessBean param) throws RemoteException;

    void setLanguage(SystemLanguageBean language) throws RemoteException;
}
