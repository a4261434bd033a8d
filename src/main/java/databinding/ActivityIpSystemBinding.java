/*
 * Looks up the system-info screen's views by id once, in the constructor. Device id, user id and
 * IP each pair a text view with a copy button, and the other text views hold the brand, model, OS
 * and SDK versions, app name and version. DataBinderMapperImpl returns this binding for
 * ip_system_activity.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

import com.woiel.nd37.R;

/** Hand-written like the generated binding of res/layout/ip_system_activity.xml. */
public class ActivityIpSystemBinding extends ViewDataBinding {
    public final Toolbar titleBar;
    public final TextView tvDeviceId;
    public final Button btnCopyDeviceId;
    public final TextView tvUserId;
    public final Button btnCopyUserId;
    public final TextView tvBrand;
    public final TextView tvModel;
    public final TextView tvOsVersion;
    public final TextView tvSdkVersion;
    public final TextView tvAppName;
    public final TextView tvVersionName;
    public final TextView tvVersionCode;
    public final TextView tvIp;
    public final Button btnCopyIp;

    private ActivityIpSystemBinding(View root) {
        super(root);
        // Each lookup searches the root and its descendants; an id absent from the layout leaves
        // that field null, noticed only when a screen touches it.
        titleBar = root.findViewById(R.id.titleBar);
        tvDeviceId = root.findViewById(R.id.tvDeviceId);
        btnCopyDeviceId = root.findViewById(R.id.btnCopyDeviceId);
        tvUserId = root.findViewById(R.id.tvUserId);
        btnCopyUserId = root.findViewById(R.id.btnCopyUserId);
        tvBrand = root.findViewById(R.id.tvBrand);
        tvModel = root.findViewById(R.id.tvModel);
        tvOsVersion = root.findViewById(R.id.tvOsVersion);
        tvSdkVersion = root.findViewById(R.id.tvSdkVersion);
        tvAppName = root.findViewById(R.id.tvAppName);
        tvVersionName = root.findViewById(R.id.tvVersionName);
        tvVersionCode = root.findViewById(R.id.tvVersionCode);
        tvIp = root.findViewById(R.id.tvIp);
        btnCopyIp = root.findViewById(R.id.btnCopyIp);
    }

    /**
     * A new binding with fresh lookups is built on every call; nothing is cached per view.
     */
    public static ActivityIpSystemBinding bind(View root) {
        return new ActivityIpSystemBinding(root);
    }
}
