/*
 * Looks up the device list screen's views by id once, in the constructor, and keeps them in final
 * fields. bind is the only way to build one, and DataBinderMapperImpl uses it for
 * device_list_activity.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.woiel.nd37.R;

/** Hand-written like the generated binding of res/layout/device_list_activity.xml. */
public class ActivityDeviceListBinding extends ViewDataBinding {
    public final Toolbar titleBar;
    public final View layoutCurrentDevice;
    public final TextView tvDeviceName;
    public final TextView tvDeviceId;
    public final TextView tvOtherDevices;
    public final RecyclerView rvDevices;
    public final Button btnClear;

    private ActivityDeviceListBinding(View root) {
        super(root);
        // findViewById searches the root and its children; an id absent from the layout leaves its
        // field null, noticed only when a screen uses it.
        titleBar = root.findViewById(R.id.titleBar);
        layoutCurrentDevice = root.findViewById(R.id.layoutCurrentDevice);
        tvDeviceName = root.findViewById(R.id.tvDeviceName);
        tvDeviceId = root.findViewById(R.id.tvDeviceId);
        tvOtherDevices = root.findViewById(R.id.tvOtherDevices);
        rvDevices = root.findViewById(R.id.rvDevices);
        btnClear = root.findViewById(R.id.btnClear);
    }

    public static ActivityDeviceListBinding bind(View root) {
        return new ActivityDeviceListBinding(root);
    }
}
