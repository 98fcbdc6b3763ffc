/*
 * Helper and manual check shared by the tests. launch registers the given binder for the ARM
 * service component, drives the activity through setup() and drains the main looper before
 * returning. start prints the toast, the started intent and the finishing state instead of
 * asserting them.
 */
package android.lgt.wipi.App00035956;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.lgt.arm.ArmServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The host's part: binds the ARM stand-in for com.lgt.arm, launches the activity and prints what it showed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	static App00035956 launch(IBinder armService) {
		// Registration must come before buildActivity so that any bind made during setup() finds
		// this binder; armService may be null.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.lgt.arm", "ArmService"), armService);
		App00035956 activity = Robolectric.buildActivity(App00035956.class).setup().get();
		// Idling runs posted callbacks such as the service connection, so callers see the final
		// toast and finishing state.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() {
		App00035956 activity = launch(new ArmServiceStandIn());
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("started: " + started);
		System.out.println("finishing: " + activity.isFinishing());
	}
}
