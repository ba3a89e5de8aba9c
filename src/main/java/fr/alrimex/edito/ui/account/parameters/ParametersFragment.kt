/*
 * Start screen of the parameters graph. Its toolbar's back arrow closes the whole host activity,
 * and it lists account entries through AccountAdapter2. The adapter receives the fragment's nav
 * controller so its items can navigate. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated wires the toolbar and the list within that window.
 */
package fr.alrimex.edito.ui.account.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import accountlist.AccountAdapter2
import app.base.BaseFragment
import app.binding.ParametersFragmentBinding

class ParametersFragment : BaseFragment() {

	private var _binding: ParametersFragmentBinding? = null
	/**
	 * This is valid only between onCreateView and onDestroyView. Outside that it throws.
	 */
	private val binding get() = _binding!!

	/**
	 * Built on first use in setupRecycler and kept for the fragment's lifetime, so each recreated
	 * view reuses this same adapter instance.
	 */
	private val adapter: AccountAdapter2 by lazy { AccountAdapter2(requireContext(), findNavController()) }

	private fun setupToolbar() {
		binding.toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)
	}

	private fun onToolbarNavigationClick(view: View) {
		activity?.finish()
	}

	private fun setupRecycler() {
		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
		binding.recyclerView.adapter = adapter
		// Runs every time a view is created, so items are reloaded after each view recreation.
		adapter.loadItems()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = ParametersFragmentBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		setupRecycler()
	}

	override fun onDestroyView() {
		// Detaching the adapter before dropping the binding stops the longer-lived adapter from
		// keeping a reference to the destroyed RecyclerView.
		binding.recyclerView.adapter = null
		_binding = null
		super.onDestroyView()
	}
}
