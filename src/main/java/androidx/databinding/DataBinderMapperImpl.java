/*
 * Wraps a view already inflated from a known layout in the binding class for that layout id,
 * checking the three layouts in turn; each match builds a new binding around the view.
 */
package androidx.databinding;

import android.view.View;

import com.woiel.nd37.R;

import databinding.ActivityDeviceListBinding;
import databinding.ActivityIpSystemBinding;
import databinding.TmdRegisterActivityBinding;

/** The layout id to binding mapping that the binding compiler would have generated. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.tmd_register_activity) {
            return TmdRegisterActivityBinding.bind(view);
        }
        if (layoutId == R.layout.device_list_activity) {
            return ActivityDeviceListBinding.bind(view);
        }
        if (layoutId == R.layout.ip_system_activity) {
            return ActivityIpSystemBinding.bind(view);
        }
        // Any other layout id gets null, so a caller must handle layouts this mapper does not
        // know.
        return null;
    }
}
