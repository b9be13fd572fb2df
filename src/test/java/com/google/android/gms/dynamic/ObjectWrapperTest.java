/*
 * Checks ObjectWrapperStub.asInterface three ways. It maps null to null, returns a stub passed to
 * it unchanged, and wraps any other binder in a proxy whose asBinder gives that binder back.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;

import com.zalvera.guitartuner.pro.TunerTestCase;

import org.junit.Test;

public class ObjectWrapperTest extends TunerTestCase {

    @Test
    public void asInterfaceGivesNullTheLocalStubOrAProxy() {
        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));

        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub() {
        };
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local));

        // A bare Binder carries no local interface, so asInterface has to build a proxy around it.
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
        assertNotSame(remote, proxy);
        assertSame(remote, proxy.asBinder());
    }
}
