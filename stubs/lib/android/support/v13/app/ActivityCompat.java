/*
 * Stand-in for android.support.v13.app.ActivityCompat (support-v13), which no registry reachable
 * here serves. As in support-v13, it only extends the v4 ActivityCompat, whose static
 * requestPermissions and checkSelfPermission the app calls through it.
 */
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
