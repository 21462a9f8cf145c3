/*
 * Shows download progress as a pie chart inside an alert dialog with a transparent background.
 * createRateDialog builds the dialog and must run first, since every other method uses the views
 * and dialog it creates. Callers then show it, feed it progress and close it with setfinish.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import az.plainpie.PieView;

import sollebex.nikunj.nikssmanager2.R;

public class DownloadDialog {

    RelativeLayout relativeLayout;
    PieView pieView;
    Context context;
    AlertDialog alertDialog;
    DialogClicker clicker;

    /**
     * ctx must be an Activity, because it is cast to find the content view used as the inflation
     * parent.
     */
    public DownloadDialog createRateDialog(Context ctx) { // pass activity first then the code will work

        context = ctx;
        ViewGroup viewGroup = ((Activity) ctx).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_downloading, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

         pieView = (PieView) dialogView.findViewById(R.id.pieView);

        pieView.setPercentageBackgroundColor(ctx.getResources().getColor(R.color.appColor));

        pieView.setPercentageTextSize(15);
        relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.ad_Container);


        return this;
    }
    /**
     * Progress only moves forward: at 40, setprogress(30) is ignored and setprogress(55) shows 55.
     */
    public void setprogress(float v)
    {
        if(pieView.getPercentage()<v)
            pieView.setPercentage(v);
    }
    /**
     * Does nothing if the dialog was never built or is already closed.
     */
    public void setfinish()
    {
      if(alertDialog!=null)
          if(alertDialog.isShowing())

              alertDialog.dismiss();
    }

    public DownloadDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return this;
    }


    public void show()
    {
        alertDialog.show();
    }
}
