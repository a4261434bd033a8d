package androidx.databinding;

import android.view.View;

/** Stand-in for the data binding runtime's base class (the real AAR is not served). */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * The library's constructor also takes a binding component and a field count.
     */
    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
