/*
 * Fragment base that passes its concrete class name to AdManager on each resume.
 */
package app.base

import androidx.fragment.app.Fragment
import app.helpers.AdManager

open class BaseFragment : Fragment() {

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity.
     */
    fun showLoading(isLoading: Boolean) {
        (activity as? BaseActivity)?.onLoadingChanged(isLoading)
    }

    override fun onResume() {
        super.onResume()
        AdManager.updateAdViewState(javaClass.simpleName)
    }
}
