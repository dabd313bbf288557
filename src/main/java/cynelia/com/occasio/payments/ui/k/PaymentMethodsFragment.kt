package cynelia.com.occasio.payments.ui.k

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.adyen.checkout.dropin.DropInConfiguration

import cynelia.com.occasio.api.retrofit.requests.APIInstallation
import cynelia.com.occasio.api.retrofit.requests.PaymentMethodsRequest
import cynelia.com.occasio.io.types.data.individual.Text
import cynelia.com.occasio.scream.schema.collections.StaticGenericCollection

import retrofit2.Retrofit

/**
 * Shows a loading indicator while it requests the payment methods, then offers them in the
 * drop-in. Its arguments give the server's base URL and the installation id; the hosting activity
 * is its Listener and the installation's listener.
 */
class PaymentMethodsFragment : Fragment() {
    interface Listener {
        fun onError(errors: StaticGenericCollection<Text>)
    }

    val listener: Listener get() = requireActivity() as Listener

    private lateinit var loading: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loading = ProgressBar(inflater.context)
        return FrameLayout(inflater.context).apply { addView(loading) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val installation = APIInstallation.Installation(requireArguments().getString(ARG_INSTALLATION_ID)!!)
        Retrofit.Builder().baseUrl(requireArguments().getString(ARG_BASE_URL)!!).build()
                .create(PaymentMethodsRequest::class.java)
                .paymentMethods(installation.id)
                .enqueue(PaymentMethodsCallback(this, DropInConfiguration(), installation, requireActivity() as APIInstallation.Listener))
    }

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * The fragment that shows the drop-in: this one.
     */
    fun dropIn(): Fragment = this

    companion object {
        const val ARG_BASE_URL = "base_url"
        const val ARG_INSTALLATION_ID = "installation_id"
    }
}
