/*
 * Retrofit interface for the payment methods endpoint, which takes the installation id in its
 * Installation header.
 */
package cynelia.com.occasio.api.retrofit.requests

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface PaymentMethodsRequest {
    @GET("payment_methods")
    fun paymentMethods(@Header("Installation") installationId: String): Call<ResponseBody>
}
