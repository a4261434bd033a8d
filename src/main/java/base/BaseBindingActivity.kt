/*
 * Inflates the subclass's layout as the content view in onCreate and keeps its binding.
 */
package base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A screen whose content is the layout of getLayoutId(), reached through its binding. */
abstract class BaseBindingActivity<B : ViewDataBinding> : BaseActivity() {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is only set here, so subclasses must reach it after super.onCreate.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }
}
