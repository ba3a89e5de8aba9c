/*
 * Lets the user edit their profile: pseudo, civility title, first and last name, birthdate and,
 * when the account has none, an email; it also lets them request account deletion. Clicks call
 * into ParametersViewModel. Results come back on two state streams, userState for loads and saves
 * and messageState for deletion, and the fragment renders them. birthdateCalendar is the date
 * state shared by the picker and the user-state renderer. The birthdate button's text, formatted
 * as dd-MM-yyyy or set to a hint, is what a save reads back. onCreateView must set the binding
 * before the listeners and collectors touch any view.
 */
package fr.alrimex.edito.ui.account.parameters

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.binding.ParametersModifyProfileFragmentBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.core.rest.exception.KnownRestException
import app.helpers.DeepLinkNavigator
import app.helpers.DialogHelper
import app.helpers.ErrorSnackbar
import app.helpers.parseDate
import kotlinx.coroutines.launch
import state.ConfigState as Resource
import session.SessionManager
import app.account2.ParametersViewModel
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Locale

class ParametersModifyProfileFragment : BaseFragment() {

    private var _binding: ParametersModifyProfileFragmentBinding? = null
    private val viewModel: ParametersViewModel by viewModels()

    /**
     * Holds the birthdate shown in the picker. It starts at the current date, is overwritten when
     * a loaded user has a birthday and is updated by each picker selection. It is not reset when
     * the birthday is null, so the picker then opens at its last value.
     */
    private var birthdateCalendar = Calendar.getInstance()
    /**
     * DatePicker months are zero-based like Calendar.MONTH, so values go in unchanged. For
     * example, year 1990, month 4, day 7 gives the button text "07-05-1990".
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            birthdateCalendar.set(Calendar.YEAR, year)
            birthdateCalendar.set(Calendar.MONTH, monthOfYear)
            birthdateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // The pattern must stay "dd-MM-yyyy" because onSaveClick parses the button text with
            // that same pattern.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE)
            binding.accountInfoBirthdateButton.text = dateFormat.format(birthdateCalendar.time)
        }

    /**
     * Valid only once onCreateView has assigned _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private fun showBirthdatePicker() {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.ModifyProfileDatePicker,
            dateSetListener,
            birthdateCalendar.get(Calendar.YEAR),
            birthdateCalendar.get(Calendar.MONTH),
            birthdateCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Caps the picker at the current instant, so a future birthdate cannot be picked.
        datePickerDialog.datePicker.maxDate = Instant.now().toEpochMilli()
        datePickerDialog.show()
    }

    private fun bindListeners() {
        with(binding) {
            accountModifyToolbar.setNavigationOnClickListener { onNavigateUpClick(it) }
            accountInfoBirthdateButton.setOnClickListener { onBirthdateClick(it) }
            // Passes the binding receiver of this with-block, so onSaveClick reads its inputs
            // through it.
            accountInfoModifyButton.setOnClickListener { onSaveClick(this, it) }
            accountInfoDeleteButton.setOnClickListener { onDeleteClick(it) }
        }
    }

    private fun onNavigateUpClick(view: View) = findNavController().navigateUp()

    private fun onBirthdateClick(view: View) {
        showBirthdatePicker()
    }

    /**
     * Validates, then collects the form into one updateUserInfo call. The result is rendered by
     * the userState collector, not returned here.
     */
    private fun onSaveClick(binding: ParametersModifyProfileFragmentBinding, view: View) {
        // If no user is stored, user?.pseudo is null, the email check below is false and the save
        // proceeds.
        val user = SessionManager.loadUser()
        // Setting a pseudo on an account without one requires an email
        if (user?.pseudo == ""
            && binding.accountInfoEmailTextinput.text.toString() == ""
            && binding.accountInfoPseudoTextinput.text.toString() != ""
        ) {
            // Example: stored pseudo "", email field empty, pseudo field "abc". This dialog shows
            // and no update is sent.
            AlertDialog.Builder(requireContext())
                .setMessage("Pour valider ce formulaire, vous devez obligatoirement renseigner un email")
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
            return
        }

        // The hint text means no date was chosen, so birthDay is null. Any parse failure of the
        // button text also yields null instead of aborting the save.
        val birthdate =
            if (this.binding.accountInfoBirthdateButton.text.equals(getString(R.string.account_info_birthdate_hint))) {
                null
            } else {
                try {
                    this.binding.accountInfoBirthdateButton.text.parseDate("dd-MM-yyyy")
                } catch (exception: Exception) {
                    null
                }
            }

        // A toggle group with no checked button gives a null title. "Mme" and "M." are the same
        // prefixes the Success branch matches to re-check a button.
        val title = when (binding.accountInfoTitleToggleGroup.checkedButtonId) {
            R.id.account_info_title_mme -> "Mme"
            R.id.account_info_title_mr -> "M."
            else -> null
        }
        // city, zipcode and inseeCode are always sent as null from this screen.
        viewModel.updateUserInfo(
            pseudo = binding.accountInfoPseudoTextinput.text.toString(),
            title = title,
            firstName = binding.accountInfoFirstnameTextinput.text.toString(),
            lastName = binding.accountInfoLastnameTextinput.text.toString(),
            email = binding.accountInfoEmailTextinput.text.toString(),
            city = null,
            zipcode = null,
            inseeCode = null,
            birthDay = birthdate,
        )
    }

    private fun onDeleteClick(view: View) {
        // The outcome arrives on messageState, whose collector shows the confirmation or an error.
        viewModel.askForUserDeletion()
    }

    /**
     * Runs two collectors side by side in the view lifecycle scope. whenStarted suspends their
     * work while the view is not started, and both stop with the view lifecycle.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.userState.collect { state ->
                        when (state) {
                            is Resource.Loading -> {
                                // Clearing focus on the text inputs while the request runs moves
                                // the cursor out of the fields.
                                showLoading(true)
                                with(binding) {
                                    accountInfoFirstnameTextinput.clearFocus()
                                    accountInfoLastnameTextinput.clearFocus()
                                    accountInfoPseudoTextinput.clearFocus()
                                }
                            }
                            is Resource.Error -> {
                                showLoading(false)
                                ErrorSnackbar.showErrorSnackbar(
                                    requireActivity(),
                                    requireView(),
                                    state.throwable
                                )
                            }
                            is Resource.Success -> {
                                showLoading(false)
                                // The Success payload destructures into the user entity and an
                                // askForUpdate flag. When the flag is false, the fields are
                                // refilled from the entity. When it is true, the typed text is
                                // kept and a follow-up dialog is shown.
                                val (userEntity, askForUpdate) = state.data
                                with(binding) {
                                    // The email label and input appear only when the account has
                                    // an empty email, so one can be added.
                                    if (userEntity.email == "") {
                                        accountInfoEmailLabel.visibility = View.VISIBLE
                                        accountInfoEmailInput.visibility = View.VISIBLE
                                    } else {
                                        accountInfoEmailLabel.visibility = View.GONE
                                        accountInfoEmailInput.visibility = View.GONE
                                    }
                                    if (!askForUpdate) {
                                        accountModifyToolbar.subtitle = userEntity.email
                                        accountInfoFirstnameTextinput.setText(userEntity.firstName)
                                        accountInfoLastnameTextinput.setText(userEntity.lastName)
                                        accountInfoPseudoTextinput.setText(userEntity.pseudo)
                                        accountInfoEmailTextinput.setText(userEntity.email)
                                    }

                                    // When birthday is null, the button shows the hint, which
                                    // onSaveClick turns back into null.
                                    val birthday = userEntity.birthday
                                    if (birthday == null) {
                                        accountInfoBirthdateButton.text =
                                            getString(R.string.account_info_birthdate_hint)
                                    } else {
                                        // monthValue is one-based and Calendar.MONTH is
                                        // zero-based, hence the minus one. For example, monthValue
                                        // 3 becomes Calendar.MONTH 2.
                                        birthdateCalendar.set(Calendar.YEAR, birthday.year)
                                        birthdateCalendar.set(
                                            Calendar.MONTH,
                                            birthday.monthValue - 1
                                        )
                                        birthdateCalendar.set(
                                            Calendar.DAY_OF_MONTH,
                                            birthday.dayOfMonth
                                        )
                                        val dateFormat =
                                            SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE)
                                        binding.accountInfoBirthdateButton.text =
                                            dateFormat.format(birthdateCalendar.time)
                                    }
                                    val title = userEntity.title
                                    if (title != null) {
                                        // Titles matching neither prefix leave the toggle group
                                        // unchanged.
                                        if (title.startsWith("Mme")) {
                                            accountInfoTitleToggleGroup.check(R.id.account_info_title_mme)
                                        } else if (title.startsWith("M.")) {
                                            accountInfoTitleToggleGroup.check(R.id.account_info_title_mr)
                                        }
                                    }
                                    // context?.let skips the dialog if the fragment is no longer
                                    // attached.
                                    if (askForUpdate) {
                                        context?.let { context ->
                                            if (binding.accountInfoEmailTextinput.text.toString() == "" || (userEntity.email != "" && userEntity.email == binding.accountInfoEmailTextinput.text.toString())) {
                                                AlertDialog.Builder(context)
                                                    .setMessage(R.string.parameters_modify_profile_confirmation)
                                                    .setPositiveButton(android.R.string.ok, null)
                                                    .create()
                                                    .show()
                                            } else {
                                                showFinalStepDialog()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                launch {
                    viewModel.messageState.collect { state ->
                        when (state) {
                            is Resource.Loading -> showLoading(true)
                            is Resource.Error -> {
                                showLoading(false)
                                // Only users with subscriber access are checked. The as? cast
                                // yields null for other throwable types, so their knownError
                                // comparison is false.
                                if (SessionManager.hasSubscriberAccess()) {
                                    with(state.throwable as? KnownRestException) {
                                        if (this?.knownError == KnownRestException.KnownError.UNAUTHORIZED) {
                                            // On UNAUTHORIZED, subscription management is opened
                                            // and the activity is finished. return@collect then
                                            // skips the snackbar for this emission only;
                                            // collection continues.
                                            DeepLinkNavigator.openSubscriptionManagement(
                                                requireContext()
                                            )
                                            activity?.finish()
                                            return@collect
                                        }
                                    }
                                }
                                ErrorSnackbar.showErrorSnackbar(
                                    requireActivity(),
                                    requireView(),
                                    state.throwable
                                )
                            }
                            is Resource.Success -> {
                                showLoading(false)
                                // When the message is null or blank, the dialog shows only its
                                // title.
                                val message = state.data
                                AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.parameters_delete_profile_confirmation)
                                    .apply {
                                        if (!message.isNullOrBlank()) {
                                            setMessage(message)
                                        }
                                    }
                                    .setPositiveButton(android.R.string.ok, null)
                                    .setOnDismissListener {
                                        activity?.finish()
                                    }
                                    .setCancelable(false)
                                    .create()
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The lambda passed to DialogHelper.showOkDialog finishes the hosting activity.
     */
    private fun showFinalStepDialog() {
        DialogHelper.showOkDialog(
            requireContext(),
            "Dernière étape",
            "Vous allez recevoir un email pour valider votre adresse email.",
            "Ok"
        ) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ParametersModifyProfileFragmentBinding.inflate(inflater, container, false).also {
        _binding = it
    }.run { binding.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and collectors are set up before getUserInfo is requested. The loaded user is
        // then rendered by the userState collector.
        bindListeners()
        observeState()
        viewModel.getUserInfo()
    }
}
