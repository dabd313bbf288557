/*
 * Stand-in for the Adyen drop-in, a billing service that cannot run here: it parses the payment
 * methods and lists their names in a plain dialog; it takes no payment.
 */
package com.adyen.checkout.dropin

import android.app.AlertDialog

import androidx.fragment.app.Fragment

import com.adyen.checkout.components.model.PaymentMethodsApiResponse

fun Fragment.showPaymentMethodsDialog(response: PaymentMethodsApiResponse, configuration: DropInConfiguration) {
    AlertDialog.Builder(requireContext())
            .setItems(response.paymentMethods.orEmpty().map { it.name }.toTypedArray(), null)
            .show()
}
