/*
 * Robolectric tests for the bridge from Unity calls to the DangBei pay screen. Each test clears
 * both singletons and starts the package's launcher. The pay helper calls UnityCallDBPay and
 * checks the pay screen it started for result. The answer helper then returns that screen's result
 * to the launched activity.
 */
package com.dorvito.sz.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.unity3d.player.UnityPlayer;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    Intent start;
    PayActivity launched;

    /** Each test is a fresh process: no singleton, the manifest's launcher launched. */
    @Before
    public void launch() throws Exception {
        // Static Instance fields can outlive a test in the same run, so both are nulled before
        // launching and GetInstance cannot hand back an earlier test's object.
        for (Class<?> c : new Class<?>[] {MainActivity.class, PayActivity.class}) {
            Field f = c.getDeclaredField("Instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorvito.sz.tv");
        launched = Robolectric.buildActivity(PayActivity.class, start).setup().get();
    }

    /** Android's part: runs the pay screen, hands its answer back. */
    int answer(Intent request) {
        // The pay-screen stub always finishes with RESULT_CANCELED, so this returns 0, and
        // receiveResult only accepts an intent the launched activity started for result.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(DangBeiPayActivity.class, request).setup().get());
        shadowOf(launched).receiveResult(request, screen.getResultCode(), screen.getResultIntent());
        return screen.getResultCode();
    }

    @Test
    public void launcherBecomesUnityActivity() {
        assertEquals(PayActivity.class.getName(), start.getComponent().getClassName());
        assertSame(launched, UnityPlayer.currentActivity);
    }

    @Test
    public void getInstanceKeepsFirstUnityActivity() {
        MainActivity first = MainActivity.GetInstance();
        // A second Unity activity is started to check that neither the singleton nor its
        // unityActivity is replaced by it.
        Robolectric.buildActivity(PayActivity.class).setup();
        for (MainActivity m : new MainActivity[] {first, MainActivity.GetInstance()}) {
            assertSame(first, m);
            assertSame(launched, m.unityActivity);
            assertSame(launched.getBaseContext(), m.unityContext);
        }
    }

    @Test
    public void unityCallDBPayStartsPayScreen() {
        pay("p1", "Gem", "6", "60 gems", "o1", "x1", "DB_znds_pay", "0");
        pay("p2", "Coin", "1", "10 coins", "o2", "x2", "DB_znds_pay", "0");
    }

    @Test
    public void unpaidAnswerReachesPayActivity() {
        answer(pay("p1", "Gem", "6", "60 gems", "o1", "x1", "DB_znds_pay", "0"));
    }

    /** v: the extras expected. */
    private Intent pay(String... v) {
        // The fifth argument is always any, and v[4] and v[5] fill the order and extra parameters.
        // The checks below still expect v[6] and v[7] as Pchannel and isContract.
        PayActivity.GetInstance().UnityCallDBPay(v[0], v[1], v[2], v[3], "any", v[4], v[5]);
        ShadowActivity.IntentForResult started = shadowOf(launched).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals(DangBeiPayActivity.class.getName(), started.intent.getComponent().getClassName());
        String[] keys = {"PID", "Pname", "Pprice", "Pdesc", "order", "extra", "Pchannel", "isContract"};
        for (int i = 0; i < keys.length; i++) {
            // The key is the failure message, so a failure names the extra that differs.
            assertEquals(keys[i], v[i], started.intent.getStringExtra(keys[i]));
        }
        return started.intent;
    }
}
