/*
 * Shows one screen that checks whether the keyboard package is installed and, on each start, sets
 * the help and button text to match. Tapping the card button then either launches the installed
 * keyboard's launcher activity or opens its store listing through a market link. Failures on
 * either path are only logged, with nothing shown to the user.
 */
package com.obnevik.keyboard.language;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obnevik.keyboard.language.ru.R;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "main";

    private static final String KEYBOARD_PACKAGE = "com.obnevik.keyboard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextView helpText=(TextView)findViewById(R.id.textHelp);
        TextView buttonText=(TextView)findViewById(R.id.btnText);
        // This is re-checked on every start, so coming back from the store after installing
        // switches the screen to the installed state. It is final so the click listener can
        // capture it.
        final boolean isInstalled=isPackageInstalled(KEYBOARD_PACKAGE,getPackageManager());
        if(!isInstalled) {
            helpText.setText(R.string.textNotInstalled);
            buttonText.setText(R.string.btnNotInstalled);
        }else{
            helpText.setText(R.string.textInstalled);
            buttonText.setText(R.string.btnInstalled);
        }
        CardView btn=(CardView)findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the installation state captured at this start, not a fresh check made
                // at click time.
                if(isInstalled)
                    tryOpenActivity(KEYBOARD_PACKAGE);
                else
                    openStorePage("market://details?id=" + KEYBOARD_PACKAGE);
            }
        });
    }


    /**
     * Any failure, such as no app handling market links, is logged and the tap does nothing.
     */
    public void openStorePage(String appLink) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appLink));
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openStorePage exception: ",e);
        }
    }

    private void tryOpenActivity(String packageName) {
        try {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            // A null launch intent means the package has no launcher activity. Throwing sends that
            // case to the same logging path as other failures.
            if (launchIntent == null) throw new PackageManager.NameNotFoundException();
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(launchIntent);
        } catch (Exception e) {
            Log.e(TAG, "Failed2 openActivity: " + packageName,e);
        }
    }

    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Only success or NameNotFoundException matters here, and the returned package info is
            // discarded.
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
