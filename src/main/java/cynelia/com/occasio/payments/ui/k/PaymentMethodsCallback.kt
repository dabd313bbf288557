/*
 * Fetches the payment methods shown in the drop-in and routes the result of that call. The base
 * callback converts the raw body into a PaymentMethodsApiResponse on success, or into an
 * ErrorResponse on an error status. It then hands each result, or a transport failure, to the
 * matching onThreaded method. Each of those three paths first hides the fragment's loading state,
 * then either shows the dialog or reports texts through the fragment's listener.
 */
package cynelia.com.occasio.payments.ui.k

import cynelia.com.occasio.api.retrofit.ErrorResponse
import cynelia.com.occasio.api.retrofit.ThreadedRetrofitCallback
import cynelia.com.occasio.api.retrofit.requests.APIInstallation
import cynelia.com.occasio.api.retrofit.requests.APIRequestUtils
import cynelia.com.occasio.io.types.data.individual.Text
import cynelia.com.occasio.logging.Logger
import cynelia.com.occasio.scream.schema.collections.StaticGenericCollection

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.showPaymentMethodsDialog

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call

internal class PaymentMethodsCallback(
        private val fragment: PaymentMethodsFragment,
        private val configuration: DropInConfiguration,
        private val installation: APIInstallation.Installation,
        private val listener: APIInstallation.Listener) : ThreadedRetrofitCallback<ResponseBody, PaymentMethodsApiResponse?, ErrorResponse?>() {
    override fun onThreadedResponseSuccessful(response: PaymentMethodsApiResponse?) {
        fragment.hideLoading()
        if (response != null) {
            // When the drop-in is not visible, the parsed response is discarded without showing a
            // dialog or reporting any error.
            if (fragment.dropIn().isVisible) {
                // Google Pay is not offered in the drop-in
                response.paymentMethods = response.paymentMethods?.filter { it.type != "paywithgoogle" }
                fragment.dropIn().showPaymentMethodsDialog(response, configuration)
            }

        } else fragment.listener.onError(StaticGenericCollection(Text("result_error")))
    }

    override fun onAsyncResponseUnsuccessful(code: Int, response: ResponseBody): ErrorResponse = ErrorResponse(code, response)
    override fun onAsyncResponseSuccessful(response: ResponseBody): PaymentMethodsApiResponse?
        = PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(response.string()))

    override fun onThreadedFailure(call: Call<ResponseBody>, throwable: Throwable) {
        fragment.hideLoading()
        fragment.listener.onError(StaticGenericCollection(Text("temporary_error")))
        Logger.logException(throwable)
    }

    override fun onThreadedResponseUnsuccessful(response: ErrorResponse?) {
        fragment.hideLoading()
        // The response's flags are reported only when handleServerError returns false. A null
        // response or null flags sends an empty collection to onError.
        if (!APIRequestUtils.handleServerError(response, installation, listener)) {
            val texts = mutableListOf<Text>()
            response?.flags?.forEach { texts.add(Text(it)) }
            fragment.listener.onError(StaticGenericCollection(texts))
        }
    }

}
