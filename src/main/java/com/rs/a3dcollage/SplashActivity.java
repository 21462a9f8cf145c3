/*
 * Full-screen splash that refreshes remote settings and then either blocks the app behind a dialog
 * that cannot be cancelled or shows an interstitial and moves on to StartActivity. The refresh
 * callback creates the interstitial helper, so callHome is reached only from inside that callback.
 * In the blocking dialog, the fourth back release within four seconds of the first closes the app.
 */
package com.rs.a3dcollage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rs.a3dcollage.activity.StartActivity;
import com.simple.ads_pro.dialog.PlayInstallDialog;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.Utils.RemoteData;

public class SplashActivity extends AppCompatActivity {
    /**
     * Counts back releases on the blocking dialog; it returns to 0 four seconds after a counted
     * press.
     */
    int backPressCount = 0;
    RemoteData remoteData;
    InterstitialAdUtil base_interstial;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        // Created before callHomeScreen, which starts the refresh on it.
        remoteData = new RemoteData(this);
        setContentView(R.layout.activity_splash);
        callHomeScreen();
    }

    public void callHomeScreen() {
        remoteData.refeshData(new RemoteData.IsCallBack() {
            @Override
            public void getSucess(boolean success) {
                // The interstitial is created only inside this callback, so callHome must not run
                // before the refresh answers. When success is false the refresh failed and the app goes
                // on to the home screen.
                base_interstial = new InterstitialAdUtil(context);
                if (success) {
                    // Only a successful refresh passes the remote open-ad value on to
                    // D3CollageApplication.
                    D3CollageApplication.intialize(remoteData.getAdmob_openad());
                    // A false app status stops the flow here: the dialog, built from the remote
                    // other-URL and the launcher icon, cannot be closed by back or an outside
                    // touch, and callHome is never reached.
                    if (!remoteData.getRemoteAppStatus()) {
                        Dialog rate = new PlayInstallDialog().createRateDialog(context, remoteData.getRemoteOtherUrl(), R.drawable.ic_launcher);
                        rate.setCancelable(false);
                        rate.show();
                        rate.setOnKeyListener(new Dialog.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                // Each press delivers a down and an up event; only the up event counts.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                    // The check comes before the increment, so counts 0, 1 and 2
                                    // show the toast and the fourth release, at count 3, dismisses
                                    // the dialog and finishes.
                                    if (backPressCount == 3) {
                                        dialog.dismiss();
                                        finish();
                                        return false;
                                    }

                                    ++backPressCount;

                                    Toast.makeText(SplashActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                                    // Each counted press schedules its own reset, so the earliest
                                    // one clears the count four seconds after the first press.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            backPressCount = 0;
                                        }
                                    }, 4000);
                                }
                                // Returning false leaves every key event to the dialog's default
                                // handling.
                                return false;
                            }
                        });
                        return;
                    } else {
                        callHome();
                    }
                } else {
                    callHome();
                }
            }
        });
    }

    public void callHome() {
        // Navigation waits for the ad's close callback, whatever its boolean says; finish removes
        // the splash from the back stack.
        base_interstial.showInterstitial(new InterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean b) {

                Intent mainPage = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(mainPage);
                finish();
            }
        });
    }

}
