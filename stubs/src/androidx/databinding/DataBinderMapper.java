package androidx.databinding;

import android.view.View;

/** Stand-in for the data binding runtime's mapper; the app holds DataBinderMapperImpl. */
public abstract class DataBinderMapper {
    /**
     * Takes no DataBindingComponent, unlike the library's getDataBinder, which gets one as its
     * first argument.
     */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
