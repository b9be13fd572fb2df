/*
 * Defines a Binder interface for a wrapped object, plus a stub that turns an IBinder into an
 * ObjectWrapper. asInterface returns the stub itself when the binder is in this process and
 * registered the matching descriptor. Otherwise it returns a proxy that only keeps the binder. The
 * stub answers the descriptor query itself and passes every other transaction code to Binder.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends Binder implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder object) {
            ObjectWrapper iInterface;
            if (object == null) {
                iInterface = null;
            } else {
                IInterface queryLocalInterface = object.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                // A same-process stub is returned directly, so calls skip parceling. Any other
                // binder, including one whose local object is a different type, is wrapped in a
                // proxy.
                iInterface = (queryLocalInterface == null || !(queryLocalInterface instanceof ObjectWrapper)) ? new ObjectWrapperProxy(object) : (ObjectWrapper) queryLocalInterface;
            }
            return iInterface;
        }

        public ObjectWrapperStub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface find this
            // object.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION: reply with the interface descriptor
                case 1598968902:
                    reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ObjectWrapperProxy implements ObjectWrapper {
            private IBinder binder;

            ObjectWrapperProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
