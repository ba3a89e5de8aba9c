/*
 * Lists the support entries in a vertical RecyclerView and sets up the toolbar. onCreateView
 * inflates the binding, then onViewCreated calls initViews. initViews pairs each SupportCategory
 * with the view model's value for it, hands that map to the adapter, and makes the back button
 * finish the host activity. The toolbar heading is then chosen by device size.
 */
package fr.alrimex.edito.ui.account.support

import accountlist.SupportAdapter
import app.helpers.isTablet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SupportFragmentBinding
import viewmodel.SupportViewModel
import fr.airweb.alrimex.R
import app.base.BaseFragment

/**
 * Fragment displaying the different support entries (CGU, personal data, etc.)
 */
class SupportFragment : BaseFragment() {
    /**
     * Set in onCreateView; fragmentBinding throws if read before that, so initViews must run only
     * after inflation.
     */
    private var binding: SupportFragmentBinding? = null
    /**
     * Lazy because requireContext throws until the fragment is attached; the first access is in
     * initViews.
     */
    private val adapter: SupportAdapter by lazy { SupportAdapter(requireContext()) }
    private val viewModel: SupportViewModel by viewModels()

    private val fragmentBinding: SupportFragmentBinding
        get() = binding!!

    private fun initViews() {
        // mapOf keeps insertion order, so iterating it yields the categories in the order listed.
        val supportMap =
            mapOf(
                SupportCategory.CGU to viewModel.cgu(),
                SupportCategory.PERSONAL to viewModel.personal(),
                SupportCategory.LEGAL to viewModel.legal(),
                SupportCategory.MARKETING to viewModel.marketing(),
                SupportCategory.DESK to viewModel.desk(),
            )

        fragmentBinding.apply {
            supportRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Qualified because inside RecyclerView.apply a bare adapter would refer to the
                // view's own adapter property.
                adapter = this@SupportFragment.adapter
            }
            adapter.buildItems(supportMap)

            supportToolbar.setNavigationOnClickListener(this@SupportFragment::onBackClicked)
        }
    }

    /**
     * activity is null once the fragment is detached, and the click then does nothing.
     */
    private fun onBackClicked(v: View) {
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SupportFragmentBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        fragmentBinding.supportToolbar.apply {
            // Tablets show one title string; other devices split the heading into a title and a
            // subtitle.
            if (resources.isTablet()) {
                title = getString(R.string.account_support)
                subtitle = ""
            } else {
                title = getString(R.string.account_support_start)
                subtitle = getString(R.string.account_support_end)
            }
        }
    }

    enum class SupportCategory {
        CGU,
        PERSONAL,
        LEGAL,
        MARKETING,
        DESK,
    }
}
