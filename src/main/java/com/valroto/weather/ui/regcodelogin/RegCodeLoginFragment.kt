/*
 * Shows a registration code and a QR image so this device can be linked to an account, unless the
 * profile store already holds a signed-in non-guest account. onCreateView inflates the layout by
 * hand and builds the binding that onViewCreated reads, so it must run first. onViewCreated starts
 * the code fetch in the view model once. It also renders each value of the model's code flow while
 * the fragment is started. The fragment unregisters itself from the profile store on both detach
 * and destroy.
 */
package com.valroto.weather.ui.regcodelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valroto.weather.R
import databinding.RegCodeLoginBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import profile.ProfileAccount
import qrcode.QrCodeGenerator
import common.BaseFragment

class RegCodeLoginFragment : BaseFragment(R.layout.reg_code_login) {

    val model: RegCodeLoginViewModel by viewModels()

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RegCodeLoginBinding

    /**
     * The same unregister call is made again in onDestroy.
     */
    override fun onDetach() {
        super.onDetach()
        model.configInteractor.profileStore().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.configInteractor.profileStore().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.reg_code_login, container, false)
        val loginIndicatorId = R.id.login_indicator
        // Each required view is looked up and checked here, and the error names the missing
        // resource, so a layout change fails at inflation and not at first use.
        val login_indicator = root.findViewById<View?>(loginIndicatorId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(loginIndicatorId)}")
        val guidelineId = R.id.guideline
        // The guideline is only checked for presence and is not kept.
        root.findViewById<Guideline?>(guidelineId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(guidelineId)}")
        val cancelId = R.id.cancel
        val cancel = root.findViewById<Button?>(cancelId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(cancelId)}")
        val instructionTitleId = R.id.instruction_title
        val instruction_title = root.findViewById<AppCompatTextView?>(instructionTitleId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(instructionTitleId)}")
        val instructionHelpEmailId = R.id.instruction_help_email
        val instruction_help_email = root.findViewById<AppCompatTextView?>(instructionHelpEmailId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(instructionHelpEmailId)}")
        val instructionHelpTextId = R.id.instruction_help_text
        val instruction_help_text = root.findViewById<AppCompatTextView?>(instructionHelpTextId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(instructionHelpTextId)}")
        val instructionTextId = R.id.instruction_text
        val instruction_text = root.findViewById<AppCompatTextView?>(instructionTextId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(instructionTextId)}")
        val instructionText1Id = R.id.instruction_text1
        val instruction_text1 = root.findViewById<AppCompatTextView?>(instructionText1Id) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(instructionText1Id)}")
        val instructionTextLayerId = R.id.instruction_text_layer
        val instruction_text_layer = root.findViewById<LinearLayout?>(instructionTextLayerId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(instructionTextLayerId)}")
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = root as ConstraintLayout
        val qrCodeIvId = R.id.qr_code_iv
        val qr_code_iv = root.findViewById<ImageView?>(qrCodeIvId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(qrCodeIvId)}")
        val tvCodeId = R.id.tv_code
        val tv_code = root.findViewById<AppCompatTextView?>(tvCodeId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(tvCodeId)}")
        val tvHelpId = R.id.tv_help
        val tv_help = root.findViewById<ImageView?>(tvHelpId) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(tvHelpId)}")

        // Only these views go into the binding; the other lookups above serve only as presence
        // checks.
        this.binding = RegCodeLoginBinding(rootLayout, login_indicator, cancel, instruction_title, instruction_help_email, tv_help)
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancel.requestFocus()

        // Reads the profile state once via first(), so signing in later does not start or stop
        // this fetch.
        viewLifecycleOwner.lifecycleScope.launch {
            // A signed-in, non-guest account needs no registration code.
            val userIsLoggedIn = model.configInteractor.profileStore().state.first().let {
                // The cast runs only after hasAccount() is true, because && short-circuits.
                it.account.hasAccount() && !(it.account as ProfileAccount.HasAccount).isGuest
            }
            if (!userIsLoggedIn) {
                // Registered before fetchCode starts, so the client already has the view lifecycle
                // when polling begins.
                model.configInteractor.profileStore().client?.addLifecycleObserver(viewLifecycleOwner)
                // Launched in the model's scope, so the fetch is a separate job and not a child of
                // this view coroutine.
                model.scope.launch {
                    model.fetchCode()
                }
            }
        }

        // Goes through the back dispatcher, so any registered back callbacks run just as for
        // system back.
        binding.cancel.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's lifecycle: collection stops on stop and restarts on start.
            // Because codeState is a StateFlow, a restarted collector gets the current code at
            // once.
            this@RegCodeLoginFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.codeState.collect { loginCode ->
                    binding.instructionTitle.text = loginCode
                    binding.instructionHelpEmail.text = model.code
                    // fetchCode sets model.code before emitting, so the payload is the URL
                    // followed by the code. For example, "A" plus "B7X" gives "AB7X". On the
                    // initial empty emission, the payload is model.code alone.
                    val bitmap = QrCodeGenerator.generate(model.code + loginCode)
                    // A null bitmap leaves whatever image was shown before.
                    if (bitmap != null) {
                        binding.tvHelp.setImageBitmap(bitmap)
                        // FIT_XY stretches the bitmap to fill the view, ignoring its aspect ratio.
                        binding.tvHelp.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
            }
        }
    }
}
