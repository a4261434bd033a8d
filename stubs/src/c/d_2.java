package c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/** Stand-in for the obfuscated single-pick media contract: the chosen uri, or null. */
public class d_2 extends ActivityResultContract<androidx.activity.result.d_2, Uri> {

    /** The media type to pick, as a mime type such as image/*. */
    public static final class e_2 {
        public final String mimeType;

        public e_2(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    @Override
    public Intent createIntent(Context context, androidx.activity.result.d_2 input) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.mediaType.mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
