/*
 * Robolectric tests run MainActivity against a shadowed package manager. They check that its help
 * text and button label follow whether the keyboard package is installed, and that the button
 * opens a store listing or the keyboard's launcher activity. They also check that
 * PackBroadcastReceiver logs when it receives a broadcast. installKeyboard changes the package
 * manager the activity queries, so tests call it before setup or before a lifecycle restart.
 */
package com.obnevik.keyboard.language;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.obnevik.keyboard.language.ru.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String KEYBOARD = "com.obnevik.keyboard";

    private static void installKeyboard() {
        // Registers only the package, with no activities, so launching it still fails until a
        // launcher filter is added.
        shadowOf(getApplication().getPackageManager()).addPackage(KEYBOARD);
    }

    /**
     * Compares the views against the activity's own resolved strings, so the check is about which
     * state is shown rather than fixed wording.
     */
    private static void assertWords(MainActivity activity, int help, int button) {
        assertEquals(activity.getText(help), ((TextView) activity.findViewById(R.id.textHelp)).getText());
        assertEquals(activity.getText(button), ((TextView) activity.findViewById(R.id.btnText)).getText());
    }

    @Test
    public void absentKeyboardOpensStoreAndWordsRefreshAfterInstall() {
        assertTrue(getApplication() instanceof AppApplication);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertWords(activity, R.string.textNotInstalled, R.string.btnNotInstalled);
        activity.findViewById(R.id.btn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + KEYBOARD, store.getDataString());
        installKeyboard();
        // The test expects the words to switch to the installed state only after this
        // pause-to-resume cycle, not right after installKeyboard.
        controller.pause().stop().restart().resume();
        assertWords(activity, R.string.textInstalled, R.string.btnInstalled);
    }

    @Test
    public void installedKeyboardStartsOnlyThroughItsLauncherActivity() {
        installKeyboard();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertWords(activity, R.string.textInstalled, R.string.btnInstalled);
        activity.findViewById(R.id.btn).performClick();
        // With the package present but no launcher activity, the click starts nothing and the
        // failure is logged under tag "main" instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Failed2 openActivity: " + KEYBOARD, ShadowLog.getLogsForTag("main").get(0).msg);
        ComponentName launcher = new ComponentName(KEYBOARD, KEYBOARD + ".Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(getApplication().getPackageManager());
        // Adding the activity with a MAIN/LAUNCHER filter lets a launch intent for the package
        // resolve, so the second click targets this component.
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, filter);
        activity.findViewById(R.id.btn).performClick();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void broadcastToPackReceiverIsLogged() {
        getApplication().sendBroadcast(new Intent(getApplication(), PackBroadcastReceiver.class));
        // Broadcast delivery is queued on the main looper, and idling runs it before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PackBroadcastReceiver.onReceive", ShadowLog.getLogsForTag("main_lang").get(0).msg);
    }
}
