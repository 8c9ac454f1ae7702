/*
 * Tops up a process-wide pool of preloaded banner ads to three ready entries; the pool is filled
 * on a background thread and drained by callers. prefetch works out how many ready ads are missing
 * and starts one worker that loads them one at a time. Each load waits on a latch until its loaded
 * or failed callback fires, and loaded ads are appended to the shared list under the instance
 * lock. getCacheCount prunes entries that are no longer ready, and both prefetch and
 * getAdFromCache rely on that pruning before reading the count. The fetching flag stops a second
 * worker from starting while one is running.
 */
package ads.mediation.core;

import android.content.Context;
import android.view.View;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOBannerAd;
import com.elmelia.ads.lw.LVDOBannerAdListener;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public class AdPrefetchCache {

    /**
     * Shared between caller threads and the worker; every access except the size read in
     * onBannerAdFailed happens under the instance lock.
     */
    private LinkedList<LVDOBannerAd> cache = new LinkedList<LVDOBannerAd>();
    /**
     * Rewritten by each worker run as 3 minus the ready count seen when prefetch was called; e.g.
     * 1 ready ad gives 2 loads.
     */
    private int prefetchCount = 3;
    /**
     * Set under the lock in prefetch but cleared by the worker without it, so volatile makes that
     * clear visible to the next prefetch call.
     */
    private volatile boolean fetching;
    private static AdPrefetchCache instance;

    private AdPrefetchCache() {
        // do nothing
    }

    public static AdPrefetchCache getInstance() {
        if (instance == null) {
            instance = new AdPrefetchCache();
        }
        return instance;
    }

    public synchronized void prefetch(final Context context, final LVDOAdSize size, final String adUnitId,
                         final LVDOAdRequest request) {
        // Counting first also drops cached ads that have stopped being ready.
        final int cached = getCacheCount();

        // Nothing starts when three ready ads are already held or a worker is still running; the
        // else branch only logs.
        if (cached != 3 && !fetching) {
            fetching = true;
            LVDOAdUtil.startThread(new Runnable() {
                @Override
                public void run() {
                    prefetchCount = 3 - cached;
                    for (int i = 0; i < prefetchCount; i++) {
                        // A fresh latch per ad makes the loop wait for this load's result before
                        // creating the next banner, so loads run strictly one after another.
                        final CountDownLatch latch = new CountDownLatch(1);
                        final LVDOBannerAd bannerAd = new LVDOBannerAd(context, size, adUnitId, null);

                        // Both loaded and failed count the latch down, so a failed load still lets
                        // the loop move on; only successful loads enter the cache.
                        bannerAd.setListener(new LVDOBannerAdListener() {
                            @Override
                            public void onBannerAdLoaded(View view) {
                                synchronized (AdPrefetchCache.this) {
                                    cache.add(bannerAd);
                                    ElmeliaLogger.d("LVDOBannerAdHelper",
                                            "banner prefetch onBannerAdLoaded() count: " + cache.size());
                                }
                                latch.countDown();
                            }

                            @Override
                            public void onBannerAdFailed(View view, LVDOConstants.LVDOErrorCode error) {
                                ElmeliaLogger.d("LVDOBannerAdHelper",
                                        "banner prefetch onBannerAdFailed() count: " + cache.size());
                                latch.countDown();
                            }

                            @Override
                            public void onBannerAdClicked(View view) {
                            }

                            @Override
                            public void onBannerAdClosed(View view) {
                            }
                        });
                        bannerAd.setCacheEnabled(true);
                        bannerAd.loadAdFromNetwork(request);

                        try {
                            // On interruption the warning is logged and the loop goes on to the
                            // next ad.
                            latch.await();
                            ElmeliaLogger.d("LVDOBannerAdHelper", "banner prefetch complete: " + prefetchCount);
                        } catch (InterruptedException e) {
                            ElmeliaLogger.w("LVDOBannerAdHelper", "banner prefetch exception: " + e);
                        }
                    }
                    // Cleared only after the last load returns, which allows prefetch to start a
                    // new worker.
                    fetching = false;
                }
            }, 1);

        } else {
            ElmeliaLogger.d("LVDOBannerAdHelper", "prefetch() isAlreadyFetching: " + fetching + " Current cache count: "
                    + cached + " max: 3");
        }
    }

    /**
     * Walks the list from the end so that removing index i does not shift entries still to be
     * visited; e.g. [ready, not ready, ready] drops the middle entry and returns 2. Any exception
     * is logged and reported as 0.
     */
    public synchronized int getCacheCount() {
        try {
            int count = 0;
            if (cache.size() == 0) {
                return 0;
            }
            for (int i = cache.size() - 1; i >= 0; i--) {
                if (!cache.get(i).isReady()) {
                    cache.remove(i);
                } else {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAdHelper", "getCacheCount failed: " + e);
            return 0;
        }
    }

    /**
     * Destroys each banner's view before emptying the list; an exception stops the loop and leaves
     * the list as it was.
     */
    public synchronized void clearCache() {
        try {
            for (int i = 0; i < cache.size(); i++) {
                cache.get(i).destroyView();
            }
            cache.clear();
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAdHelper", "clearCache failed: " + e);
        }
    }

    /**
     * The count check prunes non-ready ads first, so the head removed here is a ready one and
     * leaves the pool. Returns null when none remain or on an error.
     */
    public synchronized LVDOBannerAd getAdFromCache() {
        try {
            if (getCacheCount() > 0) {
                return cache.removeFirst();
            }
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAdHelper", "getAdFromCache failed: " + e);
        }
        return null;
    }
}
