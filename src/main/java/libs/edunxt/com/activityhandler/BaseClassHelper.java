/*
 * Gives one click listener to several views at once and skips null entries, such as ids missing
 * from the layout.
 */
package libs.edunxt.com.activityhandler;

import android.view.View;

public class BaseClassHelper {

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
