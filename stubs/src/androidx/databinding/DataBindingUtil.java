package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for androidx.databinding.DataBindingUtil (the data binding runtime is not served). */
public final class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewDataBinding binding = sMapper.getDataBinder(content.getChildAt(content.getChildCount() - 1), layoutId);
        // The library returns the mapper's null here instead of throwing.
        if (binding == null) {
            throw new IllegalArgumentException("no binding for layout id 0x" + Integer.toHexString(layoutId));
        }
        return (T) binding;
    }
}
