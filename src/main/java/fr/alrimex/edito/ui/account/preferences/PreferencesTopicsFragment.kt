/*
 * Shows topics in a RecyclerView that can be reordered by dragging, backed by the
 * PreferencesViewModel shared with the host activity. The adapter sends taps and moves to the
 * ViewModel, and each list from its events LiveData goes back to the adapter through replaceAll.
 */
package fr.alrimex.edito.ui.account.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.PreferencesTopicsFragmentBinding
import app.preferences.PreferencesViewModel
import app.preferences.TopicsAdapter

class PreferencesTopicsFragment : Fragment() {

    private var binding: PreferencesTopicsFragmentBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val getBinding : PreferencesTopicsFragmentBinding
        get() = checkNotNull(binding)

    /**
     * Same ViewModel as the one used for the activity
     */
    private val viewModel: PreferencesViewModel by activityViewModels()


    /**
     * Lazy, so the activity-scoped ViewModel is first read only once the view exists.
     */
    private val adapter: TopicsAdapter by lazy {
        TopicsAdapter(viewModel::selectTopic, viewModel::changePreferredTopicsOrder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PreferencesTopicsFragmentBinding.inflate(inflater, container , false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.preferencesTopicsFragmentRecyclerView.adapter = adapter

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { topics ->
            adapter.replaceAll(topics)
        }

        // Attach item touch helper
        adapter.attachDragHelper(getBinding.preferencesTopicsFragmentRecyclerView)
    }
}
