/*
 * A message screen on the signin_required_message layout. Its single button navigates to the
 * destination R.id.main through the fragment's navigation controller.
 */
package com.valroto.weather.ui.signup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.valroto.weather.R
import common.BaseFragment

/**
 * Says that the account's sign-up is to be finished before going on; its button goes home.
 */
class SigninRequiredMessageFragment : BaseFragment(R.layout.signin_required_message) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button).setOnClickListener { findNavController().navigate(R.id.main) }
    }
}
