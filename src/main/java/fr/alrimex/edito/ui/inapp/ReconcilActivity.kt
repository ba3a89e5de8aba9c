/*
 * Offers three buttons once the layout is bound. Continue simply closes the screen. Login and new
 * account both open the default login with the same arguments, then finish, so the two paths
 * currently behave the same.
 */
package fr.alrimex.edito.ui.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.binding.ReconcilActivityBinding
import app.helpers.DeepLinkNavigator

class ReconcilActivity : BaseActivity() {

    private lateinit var binding: ReconcilActivityBinding

    /**
     * Intent builder
     */
    companion object {
        fun createIntent(context: Context) = Intent(context, ReconcilActivity::class.java)
    }

    /**
     * Needs binding, so it must run only after inflate in onCreate.
     */
    private fun setupListeners() {

        binding.goNextButton.setOnClickListener { onCloseClicked(it) }

        binding.reconcilLoginButton.setOnClickListener { onLoginClicked(it) }

        binding.reconcilNewAccountButton.setOnClickListener { onNewAccountClicked(it) }

    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onLoginClicked(view: View) {
        DeepLinkNavigator.instance.openLoginDefault(
            this,
            true,
            true
        )
        // Finishing after starting login keeps this screen from reappearing on back.
        finish()
    }

    private fun onNewAccountClicked(view: View) {
        DeepLinkNavigator.instance.openLoginDefault(
            this,
            true,
            true
        )
        finish()
    }

    /**
     * @see BaseActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReconcilActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
    }

}
