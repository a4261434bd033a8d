/*
 * Lets callers implement onViewClick alone, since the default onClick forwards every click to it.
 */
package listener;

import android.view.View;

/** A click listener whose click is handed to onViewClick. */
public interface OnCopyClickListener extends View.OnClickListener {
    void onViewClick(View view);

    @Override
    default void onClick(View view) {
        onViewClick(view);
    }
}
