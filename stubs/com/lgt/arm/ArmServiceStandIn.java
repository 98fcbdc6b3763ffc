/* Plain stand-in for the ARM licence service, which can't be had: it always refuses, with no purchase history (9). */
package com.lgt.arm;

public class ArmServiceStandIn extends ArmInterface.Stub {
	public int executeArm(String armID) {
		return -268435447;
	}
}
