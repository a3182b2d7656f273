/*
 * Binder interface for asking a download service, possibly in another process, to start or cancel
 * an ad's app download and to register or unregister observers. Stub is the service side:
 * onTransact decodes each transaction code and calls the matching method. asInterface gives
 * callers either the local Stub or a RemoteProxy that writes the arguments into a Parcel and
 * blocks on transact. Both sides must agree on the descriptor, the transaction codes and the order
 * in which fields are written and read.
 */
package com.test.abc.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.test.abc.sdk.models.Ad;

public interface IAppDownloadManager extends IInterface {
    void startDownload(Ad ad) throws RemoteException;

    void registerObserver(IAppDownloadObserver observer) throws RemoteException;

    void unregisterObserver(IAppDownloadObserver observer) throws RemoteException;
    void cancelDownload(String pkgName) throws RemoteException;

    public static abstract class Stub extends Binder implements IAppDownloadManager {
        /**
         * Every proxy call writes this as the interface token, and enforceInterface checks it
         * before any argument is read.
         */
        private static final String DESCRIPTOR = "com.test.abc.sdk.IAppDownloadManager";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in method order; the proxy and the Stub
         * must use the same numbering.
         */
        static final int TRANSACTION_startDownload = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerObserver = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterObserver = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelDownload = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process queryLocalInterface returns the Stub itself, so calls skip
         * parceling; otherwise every call goes through the proxy. A null binder yields null.
         */
        public static IAppDownloadManager asInterface(IBinder target) {
            if (target == null) {
                return null;
            }

            IInterface iin = target.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppDownloadManager) {
                return (IAppDownloadManager) iin;
            }

            return new RemoteProxy(target);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for the interface descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_startDownload:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks whether an Ad follows: a nonzero value means it is read
                    // with Ad.CREATOR, and 0 means the caller passed null.
                    startDownload(data.readInt() != 0 ? Ad.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_registerObserver:
                    data.enforceInterface(DESCRIPTOR);
                    // The observer binder is wrapped back into an IAppDownloadObserver, which is a
                    // proxy unless the observer lives in this process.
                    registerObserver(IAppDownloadObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_unregisterObserver:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterObserver(IAppDownloadObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_cancelDownload:
                    data.enforceInterface(DESCRIPTOR);
                    cancelDownload(data.readString());
                    reply.writeNoException();
                    return true;
            }

            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class RemoteProxy implements IAppDownloadManager {
            private IBinder remote;

            RemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startDownload(Ad ad) throws RemoteException {
                // Each proxy method obtains two pooled Parcels, writes the token and then the
                // arguments in the order onTransact reads them, and recycles both in finally. Flag
                // 0 makes the call synchronous, and readException rethrows an exception reported
                // by the service.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (ad != null) {
                        data.writeInt(1);
                        ad.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_startDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerObserver(IAppDownloadObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    remote.transact(TRANSACTION_registerObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterObserver(IAppDownloadObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelDownload(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    remote.transact(TRANSACTION_cancelDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
