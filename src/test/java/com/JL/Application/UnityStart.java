/*
 * The start: does Unity's part and no more. It creates MainActivity under Robolectric as Android
 * does, then calls the MainActivity methods named in -Dcalls by name with string arguments, as
 * the game does, and prints what each returned and every message the game received.
 * -Dcalls="Name:arg:arg,Name,..."; -Dagreed starts it as a later launch, after consent;
 * -Dgranted="permission;permission" starts it with those permissions already granted.
 * Run: mvn -q test -Dtest=UnityStart -Dcalls=JLRadid,GetDiskByte
 */
package com.JL.Application;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityStart {

    @Test
    public void start() throws Exception {
        for (String permission : System.getProperty("granted", "").split(";")) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // The emulated device's external storage reports this machine's disk, 4096-byte blocks.
        File disk = new File(".");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        MainActivity activity = Game.launch(System.getProperty("agreed") != null).get();
        printMessages("launch");
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":");
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Method method = null;
            for (Method m : MainActivity.class.getMethods()) {
                if (m.getName().equals(parts[0]) && m.getParameterCount() == args.length) {
                    method = m;
                }
            }
            if (method == null) {
                System.out.println(parts[0] + ": no such method with " + args.length + " arguments");
                continue;
            }
            Object result = method.invoke(activity, (Object[]) args);
            String shown = result instanceof int[] ? Arrays.toString((int[]) result) : String.valueOf(result);
            System.out.println(call + " returned " + (method.getReturnType() == void.class ? "nothing" : shown));
            printMessages(call);
        }
    }

    private static int seen = 0;

    private static void printMessages(String after) {
        List<String> received = Game.received();
        for (String message : received.subList(seen, received.size())) {
            System.out.println("  game received (" + after + "): " + message);
        }
        seen = received.size();
    }
}
