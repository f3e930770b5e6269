// Replacement for the one support-v4 ViewCompat method that GraphView 4.2.2 calls (support-v4 is
// not on Maven Central); it hands on to the framework.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
