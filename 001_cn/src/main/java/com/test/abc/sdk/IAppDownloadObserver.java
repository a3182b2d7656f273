/*
 * Binder callback interface through which a download service reports an ad download's start,
 * failure, progress and completion to a listener that may live in another process. Stub is the
 * listener side and RemoteProxy the sending side; they follow the same pattern as
 * IAppDownloadManager, with their own descriptor and codes. Every callback carries the Ad as a
 * nullable parcel, followed by a message or a progress value where the method has one.
 */
package com.test.abc.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.test.abc.sdk.models.Ad;

public interface IAppDownloadObserver extends IInterface {
    void onStart(Ad ad) throws RemoteException;

    void onFailed(Ad ad, String msg) throws RemoteException;

    void onProgress(Ad ad, int progress) throws RemoteException;

    void onFinished(Ad ad) throws RemoteException;

    public static abstract class Stub extends Binder implements IAppDownloadObserver {
        /**
         * Differs from the manager's descriptor, so an observer binder is never matched as a
         * manager by queryLocalInterface or enforceInterface.
         */
        private static final String DESCRIPTOR = "com.test.abc.sdk.IAppDownloadObserver";
        /**
         * Numbered in method order from FIRST_CALL_TRANSACTION; the proxy and the Stub must use
         * the same values.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onFinished = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when the observer is in this process, or
         * a proxy that wraps the remote binder.
         */
        public static IAppDownloadObserver asInterface(IBinder target) {
            if (target == null) {
                return null;
            }

            IInterface iin = target.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppDownloadObserver) {
                return (IAppDownloadObserver) iin;
            }

            return new RemoteProxy(target);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared once for all cases because each callback decodes its Ad the same way before
            // anything else.
            Ad ad;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    // The int before the Ad is a presence marker: the proxy writes 1 when it has
                    // an Ad and 0 for null.
                    ad = data.readInt() != 0 ? Ad.CREATOR.createFromParcel(data) : null;
                    onStart(ad);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onFailed:
                    data.enforceInterface(DESCRIPTOR);
                    ad = data.readInt() != 0 ? Ad.CREATOR.createFromParcel(data) : null;
                    // The message is read after the Ad because the proxy writes it after the Ad;
                    // reading them in the other order would misread the parcel.
                    String msg = data.readString();
                    onFailed(ad, msg);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onProgress:
                    data.enforceInterface(DESCRIPTOR);
                    ad = data.readInt() != 0 ? Ad.CREATOR.createFromParcel(data) : null;
                    // The progress value is passed through as sent; nothing here limits its range.
                    int progress = data.readInt();
                    onProgress(ad, progress);
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onFinished:
                    data.enforceInterface(DESCRIPTOR);
                    ad = data.readInt() != 0 ? Ad.CREATOR.createFromParcel(data) : null;
                    onFinished(ad);
                    reply.writeNoException();
                    return true;
            }

            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class RemoteProxy implements IAppDownloadObserver {
            private IBinder remote;

            RemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStart(Ad ad) throws RemoteException {
                // Each callback is a synchronous transact with flag 0, so the sender blocks until
                // the listener returns; readException rethrows what the listener reported, and
                // both parcels are recycled in finally.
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
                    remote.transact(TRANSACTION_onStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailed(Ad ad, String msg) throws RemoteException {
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
                    // Written after the Ad to match the read order in onTransact.
                    data.writeString(msg);
                    remote.transact(TRANSACTION_onFailed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(Ad ad, int progress) throws RemoteException {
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
                    // Written after the Ad, matching the order in which onTransact reads it.
                    data.writeInt(progress);
                    remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinished(Ad ad) throws RemoteException {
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
                    remote.transact(TRANSACTION_onFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
