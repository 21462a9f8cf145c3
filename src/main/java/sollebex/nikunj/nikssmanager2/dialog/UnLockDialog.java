/*
 * Drives a lock dialog through three states. Locked shows the unlock frame with the pro button
 * bouncing; downloading disables the unlock button and shows a spinner; ready hides the unlock
 * frame and shows a bouncing use button. createRateDialog builds the dialog, fills a small native
 * ad slot and shows it at once. The state methods then switch views, but only while the dialog is
 * showing. Button taps reach the DialogClicker set through setButtonListner, which is read at tap
 * time, so it can be set after creation.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.simple.ads_pro.handle.Utils.NativeUtil;

import sollebex.nikunj.nikssmanager2.R;

public class UnLockDialog {

    Button btnUnlock;
    Button btnPro;
    Button btnuse;
    FrameLayout frameunlock;

    ProgressBar pdProgress;
    DialogClicker clicker;
    Context context;
    AlertDialog alertDialog;

    /**
     * ctx must be an Activity: it is cast both to find the inflation parent and, when no clicker
     * is set, to finish it on an unlock tap.
     */
    public UnLockDialog createRateDialog(final Context ctx, String path, boolean locked) { // pass activity first then the code will work

        context = ctx;
        ViewGroup viewGroup = ((Activity) ctx).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_unlock, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        NativeUtil.loadSmallNative(ctx, (RelativeLayout) dialogView.findViewById(R.id.ad_container));
        builder.setView(dialogView);
        alertDialog = builder.create();
        // The dialog is already visible when createRateDialog returns; show() is needed only to
        // bring it back after a dismissal.
        alertDialog.show();

        btnuse = (Button) dialogView.findViewById(R.id.btnuse);

        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.ivCLose);
        pdProgress = (ProgressBar) dialogView.findViewById(R.id.pdProgress);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (clicker != null)
                    clicker.cancelClicked();
            }
        });
        btnUnlock = (Button) dialogView.findViewById(R.id.btnUnlock);
        btnPro = (Button) dialogView.findViewById(R.id.btnPro);
        Animation shake = AnimationUtils.loadAnimation(ctx, R.anim.button_jump);

        btnPro.startAnimation(shake);

        frameunlock=dialogView.findViewById(R.id.frameunlock);
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog switches to the downloading state before yesClicked, and the disabled
                // button keeps further taps from firing it again until reunlock.
                if (clicker != null) {
                    btnUnlock.setText("Downloading");
                    pdProgress.setVisibility(View.VISIBLE);

                    btnUnlock.setEnabled(false);
                    clicker.yesClicked();

                } else {
                    ((Activity) ctx).finish();
                }
            }
        });

        // Use, close and pro all dismiss the dialog first; pro gives no callback at all.
        btnuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (clicker != null) {
                    clicker.useClicked();

                }
            }
        });

        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        return this;
    }

    public UnLockDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Both dismiss and setfinish do nothing when the dialog was never built or is already closed.
     */
    public void dismiss() {
        if (alertDialog != null) {
            if (alertDialog.isShowing())
                alertDialog.dismiss();
        }
    }

    public void setfinish() {
        if (alertDialog != null)
            if (alertDialog.isShowing())

                alertDialog.dismiss();
    }

    public UnLockDialog setButtonListner(DialogClicker clicker) {
        this.clicker = clicker;
        return this;
    }

    public void show() {
        alertDialog.show();
    }


    /**
     * Switches to the ready state; a fresh animation is loaded on each call.
     */
    public void showusenow() {

        if (alertDialog != null)
            if (alertDialog.isShowing()) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.button_jump);

                btnPro.clearAnimation();
                frameunlock.setVisibility(View.GONE);
                btnuse.setVisibility(View.VISIBLE);

                btnuse.startAnimation(shake);
            }
    }

    /**
     * Restores the locked state set up by createRateDialog, re-enabling unlock and hiding the
     * spinner and the use button.
     */
    public void reunlock() {
        if (alertDialog != null)
            if (alertDialog.isShowing()) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.button_jump);

                btnPro.startAnimation(shake);
                btnuse.clearAnimation();
                btnUnlock.setEnabled(true);
                frameunlock.setVisibility(View.VISIBLE);
                btnuse.setVisibility(View.GONE);
                btnUnlock.setText("UNLOCK");
                pdProgress.setVisibility(View.GONE);

            }
    }

    /**
     * Re-enters the downloading state without calling yesClicked.
     */
    public void reudownlooding() {
        if (alertDialog != null)
            if (alertDialog.isShowing()) {

                btnUnlock.setText("Downloading");
                pdProgress.setVisibility(View.VISIBLE);

                btnUnlock.setEnabled(false);
            }

    }
}
