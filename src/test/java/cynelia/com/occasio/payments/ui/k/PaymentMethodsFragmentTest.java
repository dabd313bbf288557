/*
 * Runs PaymentMethodsFragment under Robolectric against a local MockWebServer and checks what the
 * hosting activity hears and what the drop-in dialog lists. host builds the fragment with the
 * server's URL and a fixed installation id, attaches it, then pumps the main looper until the
 * loading indicator is gone. Tests treat that as the request having finished. respond queues one
 * canned reply before hosting.
 */
package cynelia.com.occasio.payments.ui.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cynelia.com.occasio.MainLooper;
import cynelia.com.occasio.api.retrofit.requests.APIInstallation;
import cynelia.com.occasio.io.types.data.individual.Text;
import cynelia.com.occasio.scream.schema.collections.StaticGenericCollection;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsFragmentTest {

    /**
     * Implements both listener types, because the fragment casts its activity to each one; a host
     * missing either would throw on that cast.
     */
    public static class HostActivity extends FragmentActivity implements PaymentMethodsFragment.Listener, APIInstallation.Listener {
        final List<String> errors = new ArrayList<>();
        final List<String> invalidInstallations = new ArrayList<>();

        @Override
        public void onError(StaticGenericCollection<Text> texts) {
            StringBuilder joined = new StringBuilder();
            // Joins the texts with commas, so the flags card_expired and limit_reached become
            // "card_expired,limit_reached", and no texts becomes "".
            for (Text text : texts) joined.append(joined.length() == 0 ? "" : ",").append(text.b());
            errors.add(joined.toString());
        }

        @Override
        public void onInstallationInvalid(APIInstallation.Installation installation) {
            invalidInstallations.add(installation.getId());
        }
    }

    @Rule
    public final MockWebServer server = new MockWebServer();

    private HostActivity activity;
    private PaymentMethodsFragment fragment;

    /**
     * Hosts the fragment as the app does, pointed at the local server.
     */
    private void host(boolean hideBeforeTheResult) throws InterruptedException {
        // Each call builds a fresh activity, so the recorded lists start empty on every host.
        activity = Robolectric.setupActivity(HostActivity.class);
        fragment = new PaymentMethodsFragment();
        Bundle arguments = new Bundle();
        // server.url("/") ends in a slash, which Retrofit requires of a base URL.
        arguments.putString(PaymentMethodsFragment.ARG_BASE_URL, server.url("/").toString());
        arguments.putString(PaymentMethodsFragment.ARG_INSTALLATION_ID, "installation-1");
        fragment.setArguments(arguments);
        // commitNow runs onCreateView and onViewCreated at once, so the request is already queued
        // before the wait below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Hiding right after the request is sent lets a test see what happens when the reply
        // reaches a hidden fragment.
        if (hideBeforeTheResult) activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();

        // The loading ProgressBar is the only child that onCreateView adds to its FrameLayout.
        View loading = ((ViewGroup) fragment.requireView()).getChildAt(0);
        // Results are posted to the main looper, and Robolectric runs that looper only when it is
        // idled. This loop therefore pumps it until hideLoading has set the bar to GONE.
        MainLooper.idleUntil(() -> loading.getVisibility() == View.GONE);
    }

    private void respond(int code, String body) throws InterruptedException {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        host(false);
    }

    private static List<String> dialogItems() {
        ListAdapter items = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; items != null && i < items.getCount(); i++) names.add(String.valueOf(items.getItem(i)));
        return names;
    }

    @Test
    public void paymentMethodsAreShownInTheDropInWithoutGooglePay() throws Exception {
        // Three methods are offered. The expected list keeps Cards and iDEAL, in order, and leaves
        // out the paywithgoogle entry.
        respond(200, "{\"paymentMethods\": [{\"type\": \"scheme\", \"name\": \"Cards\"}, "
                + "{\"type\": \"paywithgoogle\", \"name\": \"Google Pay\"}, {\"type\": \"ideal\", \"name\": \"iDEAL\"}]}");

        // The request must carry the id from the fragment's arguments in its Installation header.
        assertEquals("installation-1", server.takeRequest().getHeader("Installation"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(List.of("Cards", "iDEAL"), dialogItems());
        assertEquals(List.of(), activity.errors);
    }

    @Test
    public void aResponseWithoutAMethodsListShowsAnEmptyDropIn() throws Exception {
        // A body without paymentMethods must still open the dialog, with no items and no error.
        respond(200, "{}");

        assertEquals(List.of(), dialogItems());
        assertEquals(List.of(), activity.errors);
    }

    @Test
    public void methodsForAFragmentNoLongerVisibleAreDropped() throws Exception {
        // MockResponse defaults to code 200.
        server.enqueue(new MockResponse().setBody("{\"paymentMethods\": [{\"type\": \"scheme\", \"name\": \"Cards\"}]}"));
        host(true);

        // No dialog at all: the methods must not be shown once the fragment is hidden.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(), activity.errors);
    }

    @Test
    public void failuresReportATemporaryErrorAndAreLogged() throws Exception {
        // A 200 response whose body is not JSON must be reported as temporary_error.
        respond(200, "not json");
        assertEquals(List.of("temporary_error"), activity.errors);

        // With the server down, the next request fails in transport. host makes a new activity, so
        // the one expected entry here is that failure's own report.
        server.shutdown();
        host(false);
        assertEquals(List.of("temporary_error"), activity.errors);
        // ShadowLog keeps the entries from both hosts in this test, so each failure must log
        // exactly one error with its throwable under the tag that Logger uses.
        assertEquals(2, ShadowLog.getLogsForTag("Occasio").stream().filter(log -> log.type == Log.ERROR && log.throwable != null).count());
    }

    @Test
    public void errorResponsesAreHandledSharedOrReportedByFlag() throws Exception {
        // A 401 must go to the shared handler as an invalid installation, and its flags must not
        // be reported.
        respond(401, "{\"flags\": [\"ignored\"]}");
        assertEquals(List.of("installation-1"), activity.invalidInstallations);
        assertEquals(List.of(), activity.errors);

        // Each respond hosts a new activity, so each assertion sees only that response's reports.
        respond(402, "{\"flags\": [\"card_expired\", \"limit_reached\"]}");
        assertEquals(List.of("card_expired,limit_reached"), activity.errors);

        // A body that is not JSON gives ErrorResponse null flags, and the expected report is a
        // single empty string.
        respond(500, "Internal Server Error");
        assertEquals(List.of(""), activity.errors);
    }
}
