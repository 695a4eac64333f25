/*
 * Demo host activity that drives ZYSDK. It hands each of its lifecycle events to ZYSDK, starts SDK
 * init and an account-switch listener in onCreate, and gives seven buttons a listener each. Each
 * listener fills a parameter bean and passes it to a ZYSDK call with a callback. Every callback
 * result is shown through the Toast helper, which posts to the UI thread, so results may come back
 * on any thread. The back key and back press both go to exit(), and the activity finishes only if
 * the SDK's exit flow reports didExit.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.landeza.integrate.ZYSDK;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ZYSDK receives the saved state and this activity before the window is set up and before
		// init, so the SDK sees creation first.
		ZYSDK.onCreate(savedInstanceState, this);
		// requestWindowFeature must come before setContentView, or the framework throws, so the
		// title and fullscreen settings go ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout is found by name at runtime through getIdentifier, not by a generated R
		// constant. Views and drawables below are found the same way, so these names must match
		// resources in the running package.
		setContentView(getResources().getIdentifier("cg_test_activity", "layout", getPackageName()));
		// initView searches the content view for its buttons, so it must run after setContentView.
		initView();
		// "0.1.0" is passed as the game version string. The init result is only shown as a toast
		// and does not gate anything in this activity.
		ZYSDK.initSDK(this, "0.1.0", new GameInitCallBack() {
			
			@Override
			public void initSuccess() {
				//回调可能不在UI线程，Toast需切换到UI线程显示
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void initFail() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
		// When the SDK signals a switch, the activity calls changeAccount at once. This path and
		// the switch button end in the same success and failure toasts.
		ZYSDK.sdkChangeAccListener(this, new SDKChangeAccCallBack() {
			
			@Override
			public void doSwitch() {
				ZYSDK.changeAccount(MainActivity.this, new GameLoginCallBack() {
					
					@Override
					public void loginSuccess(LoginResult loginResult) {
						Toast("切换账号成功！");
						// Token and sub-channel of the new login go to standard output.
						System.out.println("token  ::::::: "+loginResult.getToken()+"subChannel :::::"+loginResult.getSubChannel());
					}
					
					@Override
					public void loginFail() {
						Toast("切换账号失败！");
					}

					@Override
					public void loginCancel() {
						
					}
				});
			}
		});
	}

	
	/**
	 * Each button is found by its resource name and gets one listener that calls ZYSDK. Every name
	 * looked up here must exist in the layout set in onCreate.
	 */
	public void initView() {
		Button switchAccountBtn = findViewById(getResources().getIdentifier("login_view_btn", "id", getPackageName()));
		Button loginBtn = findViewById(getResources().getIdentifier("login_btn", "id", getPackageName()));
        Button payBtn = findViewById(getResources().getIdentifier("pay_btn", "id", getPackageName()));
        Button bindBtn = findViewById(getResources().getIdentifier("bind_zone", "id", getPackageName()));
        Button pariseBtn = findViewById(getResources().getIdentifier("parise", "id", getPackageName()));
        Button shareBtn = findViewById(getResources().getIdentifier("share", "id", getPackageName()));
        Button inviteBtn = findViewById(getResources().getIdentifier("invite", "id", getPackageName()));
        
        switchAccountBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ZYSDK.changeAccount(MainActivity.this, new GameLoginCallBack() {
					
					@Override
					public void loginSuccess(LoginResult loginResult) {
						Toast("切换账号成功！");
						System.out.println("token  ::::::: "+loginResult.getToken()+"subChannel :::::"+loginResult.getSubChannel());
						
					}
					
					@Override
					public void loginFail() {
						Toast("切换账号失败！");
					}
					
					@Override
					public void loginCancel() {
						
					}
				});
						
			}
		});
        
		loginBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// An empty string is passed as the second argument of login. A cancelled login
				// shows nothing.
				ZYSDK.login(MainActivity.this,"",new GameLoginCallBack() {
					@Override
					public void loginSuccess(LoginResult loginResult) {
						// The log line reads getDeviceInfo().model, so the login result is
						// expected to carry device info.
						Log.e("Main", loginResult.getToken()+loginResult.getDeviceInfo().model+loginResult.channelUserId);
						Toast("账号登录成功！");
					}
					
					@Override
					public void loginFail() {
						Toast("账号登录失败！");
					}

					@Override
					public void loginCancel() {
						
					}
				});
			}
        });
		
		payBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				PayParams param = new PayParams();

				// The order id is the decimal text of Math.random(), for example "0.4821…", so
				// each click sends a different id.
				param.setOrderId(""+Math.random());
				param.setServerId("3");
				param.setRoleId("3234");
				param.setRoleLevel("99");
				param.setRoleName("oppoRoleName");
				// The amount is passed as text, "6", with a count of 1 set below.
				param.setMoney("6");
				param.setCoinType("人民币");
				param.setProductId("1946");
				param.setProductName("大礼包");

				param.setProductDesc("");
				param.setoExInfo("");
				param.setCount(1);
				param.setNotifyUrl("回调地址");
				// payTransactionId is ignored, so the transaction id is not kept.
				ZYSDK.startPay(MainActivity.this, param, new GameNewPayCallBack() {
					@Override
					public void paySuccess() {

						Toast("支付成功！");
					}

					@Override
					public void payFail() {
						Toast("支付失败！");
					}

					@Override
					public void payCancel() {
						Toast("取消支付！");
					}

					@Override
					public void payTransactionId(String transactionId) {
						
					}
				});
			}
		});
		
		bindBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Sends a role snapshot with submit type 1. Both setData callbacks are empty, so
				// the user sees no result.
				SubmitExtraDataParams params = new SubmitExtraDataParams();
				params.setRoleLevel("99");
				params.setRoleId("lyss");
				params.setServerName("天涯过客");
				params.setRoleName("ss");
				params.setSubmitType(1);
				params.setRoleVIPLevel("34");
				params.setrExInfo("");
				
				ZYSDK.setData(MainActivity.this,params, new GameSetDataBack() {
					
					@Override
					public void setDataSuccess() {
					}
					
					@Override
					public void setDataFail() {
						
					}
				});
				
			}
		});
		
		pariseBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PariseParams param = new PariseParams();
				param.setMainFaceUrl("https://www.facebook.com/examplegamepage");
				ZYSDK.parise(MainActivity.this, param, new GamePariseCallBack() {
					
					@Override
					public void pariseSuccess() {
						Toast("点赞成功！");
					}
					
					@Override
					public void pariseFail() {
						Toast("点赞失败！");
					}
					
					@Override
					public void pariseCancel() {
						Toast("取消点赞！");
					}
				});
			}
		});
		
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareParams param = new ShareParams();
				// The drawable named "logo" is decoded again on every click and shared with
				// channel 1.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),getResources().getIdentifier("logo", "drawable", getPackageName()));
				param.setShareBitmap(bitmap);
				param.setShareChannel(1);
				ZYSDK.share(MainActivity.this, param, new GameShareCallBack() {
					
					@Override
					public void shareSuccess() {
						Toast("分享成功！");
					}
					
					@Override
					public void shareFail() {
						Toast("分享失败！");
					}
					
					@Override
					public void shareCancel() {
						Toast("取消分享！");
					}
				});
			}
		});
		
		inviteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InviteParams param = new InviteParams();
				// The invite uses channel 1 together with an image address and an app-link
				// address.
				param.setInviteChannel(1);
				param.setInviteImageUrl("http://i2.tietuku.com/7f22c5643f755944.png");
				param.setInviteUrl("https://fb.me/YOUR_APP_LINK_ID");
				ZYSDK.invite(MainActivity.this, param, new GameInviteCallBack() {
					
					@Override
					public void inviteSuccess() {
						Toast("邀请好友成功！");
					}
					
					@Override
					public void inviteFail() {
						Toast("邀请好友失败");
					}
					
					@Override
					public void inviteCancel() {
						Toast("取消邀请好友！");	
					}
				});
			}
		});
	}
	
	/**
	 * Only didExit forwards to ZYSDK.onBackPressed. cancelExit leaves the activity running. The
	 * activity's own super.onBackPressed is never called.
	 */
	private void exit() {
		ZYSDK.exit(this, new GameExitCallBack() {
			
			@Override
			public void didExit() {
				ZYSDK.onBackPressed();
			}
			
			@Override
			public void cancelExit() {
				
			}
		});

	}
	
	/**
	 * Posts through runOnUiThread so the SDK callbacks can call it from any thread. msg is final
	 * so the Runnable can capture it.
	 */
	public void Toast(final String msg){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onStart() {
		// Each lifecycle override calls super first and then the matching ZYSDK hook.
		super.onStart();
		ZYSDK.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZYSDK.onResume();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the SDK receives results for activities it started with this activity.
		ZYSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ZYSDK.onPause();
	}

	@Override
	protected void onDestroy() {
		// Teardown runs in reverse order: the SDK is torn down before the activity's own
		// onDestroy.
		ZYSDK.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Skipping super means back never finishes the activity directly. Closing is left to the
		// SDK exit flow.
		exit();
	}

	
	/** 
	 * 按返回键时触发退出流程
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of the back key starts exit. Repeats from a held key (count
		// above 0) go to super. Returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results go to the SDK after the framework's own handling.
		ZYSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
