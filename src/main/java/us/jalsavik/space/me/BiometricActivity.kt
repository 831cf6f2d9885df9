/*
 * Guards app unlocking behind a premium check and a PIN or fingerprint screen, and returns
 * RESULT_OK to the caller that started it through goPin. onCreate asks PremiumFeature to check
 * premium and keeps the dialog it hands back in dialogInterface. checkBiometricEnabled then
 * chooses between creating a PIN and checking the stored one. On each resume, RevenueCat purchaser
 * info is fetched, and the premium dialog is dismissed once the premium entitlement is active.
 */
package us.jalsavik.space.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import com.beautycoder.pflockscreen.security.PFSecurityManager
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import us.jalsavik.space.databinding.ActivityBiometricBinding
import us.jalsavik.space.me.util.OnPurchaseListener
import us.jalsavik.space.me.util.PremiumFeature
import us.jalsavik.space.me.util.SessionManager

open class BiometricActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBiometricBinding
    /**
     * Assigned only through setDialogInterface from PremiumFeature, so every use below checks
     * isInitialized first.
     */
    lateinit var dialogInterface: AlertDialog

    companion object {
        /**
         * Request code passed to startActivityForResult, which the caller can compare with the
         * code it gets back.
         */
        const val ENTER_PIN = 2789
        fun goPin(context: Activity) {
            val intent = Intent(context, BiometricActivity::class.java)
            context.startActivityForResult(intent, ENTER_PIN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBiometricBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onPremium and beforeClose do nothing, so the PIN screen below is set up whatever the
        // premium outcome is. Only dismissing or cancelling the dialog closes the activity, and
        // that leaves no RESULT_OK.
        PremiumFeature().checkPremium(this, false, "You need the premium version to lock apps",
            object : OnPurchaseListener {
                override fun onPremium() {

                }

                override fun onDismiss() {
                    finish()
                }

                override fun onCancel() {
                    finish()
                }

                override fun beforeClose() {

                }

                override fun setDialogInterface(dialogInterface: AlertDialog) {
                    this@BiometricActivity.dialogInterface = dialogInterface
                }

            })

        checkBiometricEnabled()

    }

    override fun onResume() {
        super.onResume()
        Purchases.sharedInstance.getPurchaserInfo(object : ReceivePurchaserInfoListener{
            // Errors are ignored, so the dialog stays open until the user closes it or a later
            // resume reports the entitlement.
            override fun onError(error: PurchasesError) {
            }

            override fun onReceived(purchaserInfo: PurchaserInfo) {
                // The comparison with true treats a missing premium entitlement the same as an
                // inactive one, and the dialog stays open in both cases.
                if (purchaserInfo.entitlements[SessionManager.PREMIUM]?.isActive == true) {
                    if (this@BiometricActivity::dialogInterface.isInitialized) {
                        dialogInterface.dismiss()
                    }
                }
            }
        })
    }

    /**
     * If the key-existence result or its value comes back null, neither screen is added and the
     * container stays empty.
     */
    private fun checkBiometricEnabled() {
        //First of all, we need to know if user has already been using PFLockScreen
        //We will check if the encryption keys are created
        PFSecurityManager.getInstance().pinCodeHelper.isPinCodeEncryptionKeyExist { result ->
            if (result?.result != null) {
                val isKeyCreated = result.result
                if (isKeyCreated) {
                    //If pin is created, validate it against the one stored in SessionManager
                    validatePin()
                } else {
                    //If no pin, show the pin creation screen
                    createPin()
                }
            }
        }
    }

    private fun createPin() {
        //Create Lock screen fragment with its configuration
        val fragment = PFLockScreenFragment()
        val builder = PFFLockScreenConfiguration.Builder(this)
            .setMode(PFFLockScreenConfiguration.MODE_CREATE)
            .setTitle("Set up the pin you want to be using to unlock apps.")
            .setNextButton("Save")
        fragment.setConfiguration(builder.build())
        fragment.setCodeCreateListener(object : PFLockScreenFragment.OnPFLockScreenCodeCreateListener {
            override fun onCodeCreated(encodedCode: String) {
                // The encoded PIN is stored so that validatePin can hand it back to the fragment
                // on later launches.
                SessionManager.getInstance(this@BiometricActivity).setPin(encodedCode)
                Toast.makeText(this@BiometricActivity, "Pin Created Successfully", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onNewCodeValidationFailed() {
                //Not used by now
            }
        })

        //Set fragment
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment).commit()
    }

    private fun validatePin() {
        val fragment = PFLockScreenFragment()
        val builder = PFFLockScreenConfiguration.Builder(this)
            .setMode(PFFLockScreenConfiguration.MODE_AUTH)
            .setTitle("Unlock with your pin code or fingerprint")
            .setUseFingerprint(true)

        // The fragment checks the entered digits against this encoded PIN from SessionManager.
        // Because setUseFingerprint is on, a successful fingerprint is also accepted.
        fragment.setEncodedPinCode(SessionManager.getInstance(this).pin)
        fragment.setLoginListener(object : PFLockScreenFragment.OnPFLockScreenLoginListener {
            override fun onCodeInputSuccessful() {
                Toast.makeText(this@BiometricActivity, "Login Successful", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onFingerprintSuccessful() {
                Toast.makeText(this@BiometricActivity, "Login Successful", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }

            // Failures only show a toast and keep the fragment on screen, so the user can retry.
            // No result is set until a success.
            override fun onPinLoginFailed() {
                Toast.makeText(this@BiometricActivity, "Wrong pin entered", Toast.LENGTH_SHORT).show()
            }

            override fun onFingerprintLoginFailed() {
                Toast.makeText(this@BiometricActivity, "Login Failed", Toast.LENGTH_SHORT).show()
            }
        })
        fragment.setConfiguration(builder.build())
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment).commit()
    }

    /**
     * The premium dialog is dismissed first so it does not outlive the activity showing it. super
     * then finishes without a result, which the caller receives as cancelled.
     */
    override fun onBackPressed() {
        if (::dialogInterface.isInitialized) {
            dialogInterface.dismiss()
        }
        super.onBackPressed()
    }
}
