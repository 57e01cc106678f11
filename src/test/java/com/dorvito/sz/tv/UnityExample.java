/*
 * Runs one payment end to end for a person to read. It reuses PluginTest's setup and answer and
 * takes the pay fields from system properties. It prints the Unity fields, the started pay intent
 * with its extras, and the result code.
 */
package com.dorvito.sz.tv;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: plays Android's part and a Unity script's. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        PluginTest android = new PluginTest();
        android.launch();
        MainActivity main = MainActivity.GetInstance();
        System.out.println("unityActivity " + main.unityActivity.getClass() + ", unityContext " + main.unityContext.getClass());
        String[] a = "pid pname pprice pdescription pchannel order extra".split(" ");
        for (int i = 0; i < a.length; i++) {
            // An unset property gives null, which is passed on unchanged.
            a[i] = System.getProperty(a[i]);
        }
        PayActivity.GetInstance().UnityCallDBPay(a[0], a[1], a[2], a[3], a[4], a[5], a[6]);
        var started = shadowOf(android.launched).getNextStartedActivityForResult();
        System.out.println("started " + started.intent.getComponent().getClassName() + ", requestCode " + started.requestCode);
        for (String key : started.intent.getExtras().keySet()) {
            System.out.println("  " + key + " = " + started.intent.getStringExtra(key));
        }
        // With the stub pay screen this prints 0, RESULT_CANCELED.
        System.out.println("result code to PayActivity " + android.answer(started.intent));
    }
}
