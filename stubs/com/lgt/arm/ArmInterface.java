/* Stand-in for the interface of the ARM licence service (com.lgt.arm), which can't be had: only the members App00035956 calls. */
package com.lgt.arm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ArmInterface extends IInterface {
	int executeArm(String armID) throws RemoteException;

	abstract class Stub extends Binder implements ArmInterface {
		public Stub() {
			attachInterface(this, ArmInterface.class.getName());
		}

		public static ArmInterface asInterface(IBinder binder) {
			return binder == null ? null : (ArmInterface) binder.queryLocalInterface(ArmInterface.class.getName());
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
