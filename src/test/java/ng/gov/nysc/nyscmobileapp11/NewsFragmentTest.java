/*
 * Exercises the notification feed fragment inside MainActivity under Robolectric, against a stub
 * backend that TestSupport.backend() resets before each test. Each test opens the feed through the
 * bottom navigation item, then either waits for the three backend rows or reads a single cached
 * row. It then checks row texts, the preference cache, the detail fragment and its close button,
 * or the error view's retry. The offline tests keep the active NetworkInfo before
 * TestSupport.goOffline() clears it, so the same shadow can restore it later. Counts from
 * backend.requests() show whether the app went to the network at all.
 */
package ng.gov.nysc.nyscmobileapp11;

import static ng.gov.nysc.nyscmobileapp11.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ng.gov.nysc.nyscmobileapp11.fragments.NewsFragment;
import ng.gov.nysc.nyscmobileapp11.fragments.NotificationDetailFragment;
import ng.gov.nysc.nyscmobileapp11.utils.GlobalData;
import ng.gov.nysc.nyscmobileapp11.utils.SharedPreferenceMgr;
import stubserver.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Preference key under which the fragment caches the fetched feed JSON; one test reads it
     * after a fetch and another seeds it before going offline.
     */
    private static final String CACHED_NEWS = "PHP_PREF_PRELOADED_NOTIFICATION";

    private StubBackend backend;
    private MainActivity guestArea;

    /**
     * backend() runs first so the stub state and the GlobalData lists are cleared before
     * MainActivity is built and can make requests.
     */
    @Before
    public void setUp() {
        backend = TestSupport.backend();
        guestArea = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advances the main looper 100 ms so pending fragment transactions commit, then returns
     * whatever fragment sits in the container; callers use it after every click that swaps
     * fragments.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return guestArea.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The click alone does not give a view to search; shown() commits the NewsFragment first so
     * its recycler_view exists.
     */
    private RecyclerView openFeed() {
        guestArea.findViewById(R.id.bottom_nav_notification).performClick();
        return shown().getView().findViewById(R.id.recycler_view);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * idle the looper after the item count is reached and before reading rows.
     */
    private static String rowText(RecyclerView feed, int position, int id) {
        return ((TextView) feed.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void feedListsTheBackendNewsAndCachesIt() {
        RecyclerView feed = openFeed();
        waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        // Reaching three items only means the adapter has the data; this extra idle lets the
        // RecyclerView bind view holders so rowText can find them.
        shown();

        assertEquals("2024 Batch A orientation camps open", rowText(feed, 0, R.id.notification_title));
        // notification_image is read as a TextView; the expected text is what the adapter shows
        // for the first backend item.
        assertEquals("2B", rowText(feed, 0, R.id.notification_image));
        assertEquals("Monthly clearance reminder", rowText(feed, 1, R.id.notification_title));
        // This title is not asserted on screen, so finding it in the cache shows the stored JSON
        // holds more than the rows checked above.
        assertTrue(new SharedPreferenceMgr(guestArea).getString(CACHED_NEWS).contains("Community development week"));
    }

    @Test
    public void aTappedRowShowsItsDetailAndCloseReturnsToTheFeed() {
        RecyclerView feed = openFeed();
        waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        shown();

        // Tapping row 1 replaces the feed with NotificationDetailFragment, which shown() commits
        // and returns.
        feed.findViewHolderForAdapterPosition(1).itemView.performClick();
        Fragment detail = shown();
        assertTrue(detail instanceof NotificationDetailFragment);
        assertEquals("Monthly clearance reminder", ((TextView) detail.getView().findViewById(R.id.txtNotificationTitle)).getText().toString());
        assertEquals("2024-06-10", ((TextView) detail.getView().findViewById(R.id.txtNotificationDatePosted)).getText().toString());
        assertEquals("Corps members are reminded to complete monthly clearance at their LGI offices.",
                ((TextView) detail.getView().findViewById(R.id.txtNotificationDetails)).getText().toString());

        // Close puts NewsFragment back in the container.
        detail.getView().findViewById(R.id.btnCloseNotificationDetail).performClick();
        assertTrue(shown() instanceof NewsFragment);
    }

    @Test
    public void offlineTheCachedNewsIsShownThenOnlineTheFeedIsFetched() {
        // One-item JSON array with the title, datePosted and notificationMsg fields the fragment
        // reads from the cache.
        new SharedPreferenceMgr(guestArea).saveString(CACHED_NEWS,
                "[{\"title\":\"Cached notice\",\"datePosted\":\"2024-01-01\",\"notificationMsg\":\"Kept from the last fetch\"}]");
        // The current network info is kept so it can be handed back to the shadow after going
        // offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) guestArea.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        TestSupport.goOffline();

        RecyclerView feed = openFeed();

        // With a cache and no network, the feed is filled at once from preferences, so no
        // waitUntil is needed and the backend sees no request.
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("Cached notice", rowText(feed, 0, R.id.notification_title));
        assertTrue(backend.requests().isEmpty());

        // Restoring the saved network and reopening the feed gives exactly one fetch in total,
        // because the offline open made none.
        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        RecyclerView fetched = openFeed();
        waitUntil(() -> fetched.getAdapter().getItemCount() == 3);
        assertEquals(1, backend.requests().size());
    }

    @Test
    public void offlineWithoutCacheShowsTheErrorWhoseTryAgainFetchesAgain() {
        ConnectivityManager connectivityManager = (ConnectivityManager) guestArea.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        TestSupport.goOffline();

        // With no network and no cache, the page shows "No Connection" and "Try Again" texts and
        // hides the list.
        RecyclerView feed = openFeed();
        View page = shown().getView();
        TextView tryAgain = TestSupport.findViewWithText(page, "Try Again");
        assertNotNull(tryAgain);
        assertNotNull(TestSupport.findViewWithText(page, "No Connection"));
        assertEquals(View.GONE, feed.getVisibility());

        // The network comes back before the click so that the retry can fetch; the single request
        // counted at the end is that retry.
        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        tryAgain.performClick();
        waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals(1, backend.requests().size());
    }
}
