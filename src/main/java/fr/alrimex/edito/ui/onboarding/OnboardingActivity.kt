/*
 * Hosts the onboarding screen: onCreate inflates the view binding and shows its root, and
 * createIntent builds the explicit Intent used to start this activity.
 */
package fr.alrimex.edito.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.binding.OnboardingActivityBinding

class OnboardingActivity : BaseActivity() {
    private lateinit var binding: OnboardingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, OnboardingActivity::class.java)
    }
}
