/*
 * Checks a license through a remote service, then copies a jar bundled as a raw resource into
 * app-private storage and hands it to a player activity through the LAUNCH_WIPI intent action.
 * Because armID is a non-empty constant, onCreate always binds the service first. The connection
 * callback calls executeArm, shows a toast for the result code and launches the player only when
 * the code is 1. armCon marks an active binding and armInterface holds the remote proxy.
 * releaseService unbinds at most once per binding by clearing armCon, so the callback, the error
 * paths and onDestroy can all call it.
 */
package android.lgt.wipi.App00035956;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lgt.arm.ArmInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class App00035956 extends Activity 
{
	private ArmInterfaceConnection armCon;
	private ArmInterface armInterface;	
	/**
	 * Passed to executeArm; an empty value would skip the license check and launch the player
	 * directly.
	 */
	private final String armID = "A900102715"; //ARM Key	
	private String resMsg;
		
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {    	
    	Log.v("App00035956", "onCreate()");
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_NO_TITLE );//타이틀바제거

        if(armID.length() == 0){
        	//WIPI Player 실행 부분
        	runWipiPlayer();
        }
        else{
        	//ARM Key 가 있을 경우 라이선스 발급을 요청한다.
        	this.runService();
        }
    }
    
    @Override
    protected void onPause(){
    	Log.v("App00035956", "onPause()");
    	// Leaving the screen ends the activity, which leads to onDestroy and unbinding any pending
    	// service connection.
    	finish();
    	super.onPause();
    }
    
    @Override
    protected void onDestroy(){
    	// No-op when the callback or a failed bind has already cleared armCon.
    	releaseService();
    	super.onDestroy();
    }
    
    //WIPI Player 실행
    public void runWipiPlayer(){    
    	InputStream openRaw = getResources().openRawResource(R.raw.jarfile);
		FileOutputStream fos = null;
		
		try{
			byte[] buffer = null;
			int size = 0;
			int midSize = 0;

			// The buffer is sized from the stream's available estimate plus one; reads fill
			// successive offsets of this single buffer instead of reusing its start.
			buffer = new byte[openRaw.available()+1];

			fos = this.openFileOutput("00035956.jar",Context.MODE_WORLD_READABLE);
			
			while(true){
				// Example: a 100-byte resource gives a 101-byte buffer, the first read returns 100
				// at offset 0, those 100 bytes are written, midSize becomes 100, and the next read
				// returns -1.
				size = openRaw.read(buffer, midSize, buffer.length-midSize);

				if(size==-1)
					break;

				fos.write(buffer,midSize,size);
				midSize += size;
			}
			fos.close();
			
		}catch(IOException e){
			// Any copy failure is reported as low storage, and the activity ends without launching
			// the player.
			Toast.makeText(this,"휴대전화에서 저장 공간을 늘린 후에 다시 시도해주세요.",Toast.LENGTH_LONG).show();
			e.printStackTrace();
			finish();
			return;
		}finally{
			try{
				if(fos != null) fos.close();
				openRaw.close();
			}catch(IOException e){}
		}
		
		
		/* WIPI 플레이어를 실행한다   */
		Intent actIntent = new Intent("android.intent.action.LAUNCH_WIPI");
		actIntent.addCategory(Intent.CATEGORY_DEFAULT);
		actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The name matches the file written by openFileOutput above.
		actIntent.putExtra("AID_PATH", "00035956.jar");
		startActivity(actIntent);
		
    }

	private boolean runService() {
		// A non-null armCon means a bind is already in progress or active, so a second call does
		// not bind again.
		if(armCon == null) {
			boolean bResult;
			Intent intent;
			armCon = new ArmInterfaceConnection();
			intent = new Intent(ArmInterface.class.getName());
			intent.setPackage("com.lgt.arm");
			// A false result means the service could not be bound; the code clears armCon, reports
			// that the service is missing and finishes.
			bResult = bindService(intent, armCon, Context.BIND_AUTO_CREATE);
			if(bResult == false) {
				releaseService();
				resMsg = "연동 프로그램이 설치되어 있지 않습니다. OZ스토어의 업데이트 메뉴에서 ARM Service를 다시 설치해 주세요";
				Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show();	
				finish();
				return false;
			}
		}

		return true;
	}

	private void releaseService() {
		if(armCon != null) {
			unbindService(armCon);
			armCon = null;
		}
		return;
	}

	class ArmInterfaceConnection implements ServiceConnection {
		public void onServiceConnected(ComponentName className, IBinder remoteService)
		{
			int result = -1;

			// On reconnect, an existing proxy is reused.
			if(armInterface == null) 
				armInterface = ArmInterface.Stub.asInterface(remoteService);

			try{
				//라이선스 유효성 검사
				result = armInterface.executeArm(armID);
				// The service is unbound before the result is handled, so the binding is used for
				// exactly one executeArm call.
				releaseService();
				onArmResult(result);
				
				if(result == 1){
					runWipiPlayer();
				}
				else{
					finish();
				}
				
			} catch(Exception e) {
				// Any failure of the remote call is reported as a missing service, and the
				// activity finishes.
				e.printStackTrace();
				releaseService();
				resMsg = "연동 프로그램이 설치되어 있지 않습니다. OZ스토어의 업데이트 메뉴에서 ARM Service를 다시 설치해 주세요";
				Toast.makeText(App00035956.this, resMsg, Toast.LENGTH_LONG).show();
				finish();
			}
		}
		public void onServiceDisconnected(ComponentName className){
			// Clearing the proxy makes the next connection build a new one from the new binder.
			armInterface = null;
		}
	};

	/**
	 * Shows a toast for every result, success included; a code not listed falls through to the
	 * generic error message.
	 */
	public void onArmResult(int arg) {
		switch(arg){
			case 1:
				resMsg = "라이센스 발급이 성공하였습니다(1)";
				break;
			case -268435402:
				resMsg = "에뮬레이터가 아닌 경우 사용하실 수 없습니다.(36)";
				break;
			case -268435437:
				resMsg = "서비스 연결이 어렵습니다. 네트워크 설정을  WiFi 또는 3G로 설정하시고  잠시 후 다시 시도해주세요(13)";
				break;
			case -268435448:
				resMsg = "사용권한이 확인되지 않았습니다. 다시 시도해 주세요.(8)";
				break;
			case -268435442:
				resMsg = "사용권한을 확인할 수 없습니다. 다시 시도해 주세요 (E)";
				break;
			case -268435436:
				resMsg = "사용권한을 확인할 수 없습니다. 휴대폰의 컨텐츠관리자->어플리케이션 메뉴에서 com.lgt.arm을 다시 설치해 주세요(14)";
				break;
			case -268435452:
				resMsg = "사용권한을 확인할 수 없습니다. 휴대폰의 컨텐츠관리자->어플리케이션 메뉴에서 com.lgt.arm을 다시 설치해 주세요(4)";
				break;
			case -268435439:
				resMsg = "단말의 사용권한을 확인할 수 없습니다.(11)";
				break;
			case -268435447:
				resMsg = "구매이력이 확인되지 않았습니다. 고객센터(019114)로 문의하세요(9)";
				break;
			case -268435446:
				resMsg = "OZ 스토어 사용권한이 등록되지 않았습니다. 가입 후 이용해주세요(A)";
				break;
			case -268435443:
				resMsg = "어플리케이션의 사용권한이 등록되지 않았습니다. 고객센터(019114)로 문의하세요(D)";
				break;
			case -268435438:
				resMsg = "어플리케이션의 사용권한을 확인할 수 없습니다. 고객센터(019114)로 문의하세요(12)";
				break;	
			case -268435444:
				resMsg = " 사용권한 확인 시간을 초과하였습니다.다시 시도해주세요(C)";
				break;
			default:	
				resMsg = "예상치 못한 오류입니다. 다시 시도해 주세요.";
				break;
		}
		
		Toast.makeText(App00035956.this, resMsg, Toast.LENGTH_LONG).show();
		return;
	}

}
