/*
 * Trims picks to maxCount only after the result; androidx's PickMultipleVisualMedia also hands the
 * limit to the system picker.
 */
package c;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the obfuscated multi-pick media contract: at most maxCount chosen uris. */
public class c_2 extends ActivityResultContract<androidx.activity.result.d_2, List<Uri>> {
    private final int maxCount;

    public c_2(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public Intent createIntent(Context context, androidx.activity.result.d_2 input) {
        return new d_2().createIntent(context, input).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return uris;
        }
        ClipData clip = intent.getClipData();
        if (clip == null && intent.getData() != null) {
            uris.add(intent.getData());
        }
        for (int i = 0; clip != null && i < clip.getItemCount() && uris.size() < maxCount; i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        return uris;
    }
}
