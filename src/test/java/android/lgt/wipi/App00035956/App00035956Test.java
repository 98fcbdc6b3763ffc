package android.lgt.wipi.App00035956;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.RemoteException;

import com.lgt.arm.ArmInterface;
import com.lgt.arm.ArmServiceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class App00035956Test {
	/**
	 * Expected both when executeArm throws and when the service cannot be bound, so one constant
	 * serves both cases.
	 */
	static final String REINSTALL = "연동 프로그램이 설치되어 있지 않습니다. OZ스토어의 업데이트 메뉴에서 ARM Service를 다시 설치해 주세요";

	/**
	 * Shadow of the shared application; declareActionUnbindable on it changes how later
	 * bindService calls in the same test behave.
	 */
	ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());

	@Test
	public void refusedLicenceShowsMessageAndFinishes() {
		App00035956 activity = Launch.launch(new ArmServiceStandIn());
		assertEquals("구매이력이 확인되지 않았습니다. 고객센터(019114)로 문의하세요(9)", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// A refusal must not start any activity, so the queue of started activities stays empty.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void missingOrFailingServiceAsksForReinstall() {
		// An anonymous Stub whose call throws RemoteException simulates a bound service that
		// fails.
		App00035956 failing = Launch.launch(new ArmInterface.Stub() {
			public int executeArm(String armID) throws RemoteException {
				throw new RemoteException();
			}
		});
		assertEquals(REINSTALL, ShadowToast.getTextOfLatestToast());
		assertTrue(failing.isFinishing());

		// Must come before the second launch, so that launch covers the case where binding itself
		// fails.
		host.declareActionUnbindable(ArmInterface.class.getName());
		App00035956 missing = Launch.launch(null);
		assertEquals(REINSTALL, ShadowToast.getTextOfLatestToast());
		assertTrue(missing.isFinishing());
	}

	@Test
	public void wipiPlayerGetsTheContentJar() throws Exception {
		App00035956 activity = Launch.launch(new ArmServiceStandIn());
		activity.runWipiPlayer();
		// The copied file must match the raw jarfile resource byte for byte.
		byte[] raw = activity.getResources().openRawResource(R.raw.jarfile).readAllBytes();
		assertArrayEquals(raw, Files.readAllBytes(new File(activity.getFilesDir(), "00035956.jar").toPath()));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.LAUNCH_WIPI", intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_DEFAULT));
		// Masking checks only that NEW_TASK is set and lets other flags pass.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertEquals("00035956.jar", intent.getStringExtra("AID_PATH"));
	}

	@Test
	public void armResultsGiveTheirMessages() {
		App00035956 activity = Launch.launch(new ArmServiceStandIn());
		activity.onArmResult(1);
		assertEquals("라이센스 발급이 성공하였습니다(1)", ShadowToast.getTextOfLatestToast());
		activity.onArmResult(-268435402);
		assertEquals("에뮬레이터가 아닌 경우 사용하실 수 없습니다.(36)", ShadowToast.getTextOfLatestToast());
		// A code the activity does not list, such as 42, gets the generic retry message.
		activity.onArmResult(42);
		assertEquals("예상치 못한 오류입니다. 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseFinishes() {
		// Built with create() alone and without Launch, so nothing has finished the activity
		// before onPause is called directly.
		App00035956 activity = Robolectric.buildActivity(App00035956.class).create().get();
		assertFalse(activity.isFinishing());
		activity.onPause();
		assertTrue(activity.isFinishing());
	}
}
