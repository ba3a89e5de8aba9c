/*
 * Exercises the cache strategies through CacheManager's request builder in a Robolectric
 * application, with cache files kept in a per-test temporary folder. setUp resets preferences and
 * the session, points CacheStorage at that folder, and only then resolves CacheManager from the DI
 * graph. load runs one request for "Test.KEY" with a one-hour TTL and collects everything the flow
 * emits, counting fetch invocations in asyncCalls. cached seeds an entry of a chosen age in the
 * form the manager writes. The tests then compare the emitted values, the fetch count and the
 * files left on disk.
 */
package data.infra

import app.cache.strategy.CacheKeyBuilder
import app.di.AppInjection
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.core.storage.cache.CacheWrapper
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStore
import session.SessionManager
import storage.cache.CacheException
import storage.cache.CacheStorage
import storage.cache.StandaloneCacheStorage

/** The six strategies as managers reach them: CacheManager.request(...).strategy(CacheKeyBuilder.X). */
@RunWith(RobolectricTestRunner::class)
class CacheStrategiesTest {

    @get:Rule
    val dir = TemporaryFolder()

    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000. It serves both as the request TTL and
     * as the unit for ageing entries, so an age of 2 * hour is stale.
     */
    private val hour = 60 * 60 * 1000L
    private lateinit var cacheManager: CacheManager
    /**
     * Counts every fetch lambda call across all loads in a test. JUnit creates a fresh instance
     * per test, so the count starts at 0.
     */
    private var asyncCalls = 0

    @Before
    fun setUp() {
        PreferenceStore.initialize(RuntimeEnvironment.getApplication())
        SessionManager.clearUser()
        // Cache files land in the TemporaryFolder, so each test starts with an empty cache. Later
        // checks can also list or delete the files directly.
        CacheStorage.Storage.setDirectory(dir.root)
        cacheManager = AppInjection.di.direct.instance()
    }

    /**
     * runBlocking collects the whole flow. A strategy that emits twice yields two elements, and an
     * exception from fetch or from the cache read propagates out of load.
     */
    private fun load(strategy: CacheKeyBuilder, answer: () -> String): List<String> = runBlocking {
        cacheManager.request<String>("Test.KEY")
            .fetch { asyncCalls++; answer() }
            .strategy(strategy)
            .ttl(hour)
            .serializer(String.serializer())
            .build()
            .toList()
    }

    /** Puts an entry cached [ageMs] ago, as CacheManager writes it. */
    private fun cached(value: String, ageMs: Long) {
        // Writes under "null_Test.KEY", the key the manager reads for "Test.KEY" while no user is
        // stored (setUp clears it). The timestamp is now minus ageMs, so an age of 0 is fresh and
        // an age of 2 * hour is past the one-hour TTL.
        StandaloneCacheStorage().put(
            "null_Test.KEY",
            AppInjection.module.encodeToString(CacheWrapper.serializer(String.serializer()), CacheWrapper(value, System.currentTimeMillis() - ageMs)),
        )
    }

    @Test
    fun freshEntryIsServedWithoutCalling() {
        cached("old", 0)
        // A zero-age entry satisfies CACHE_OR_ASYNC and CACHE_ONLY without running fetch, which is
        // why asyncCalls is still 0 afterwards.
        assertEquals(listOf("old"), load(CacheKeyBuilder.CACHE_OR_ASYNC) { "new" })
        assertEquals(listOf("old"), load(CacheKeyBuilder.CACHE_ONLY) { "new" })
        assertEquals(0, asyncCalls)
        // CACHE_THEN_ASYNC shows the cached value first, then the fetched one
        assertEquals(listOf("old", "new"), load(CacheKeyBuilder.CACHE_THEN_ASYNC) { "new" })
    }

    @Test
    fun staleEntryIsFetchedAgainAndStored() {
        cached("old", 2 * hour)
        // The entry is two hours old against a one-hour TTL, so CACHE_OR_ASYNC fetches "new" and
        // stores it. The following CACHE_ONLY then reads "new" without ever calling its "unused"
        // lambda.
        assertEquals(listOf("new"), load(CacheKeyBuilder.CACHE_OR_ASYNC) { "new" })
        assertEquals(listOf("new"), load(CacheKeyBuilder.CACHE_ONLY) { "unused" })
        // Re-seeds the stale entry, because the previous load overwrote it with "new".
        cached("old", 2 * hour)
        assertEquals(listOf("new"), load(CacheKeyBuilder.CACHE_THEN_ASYNC) { "new" })
        // Forcing a refresh of the cache read accepts the stale entry
        cached("old", 2 * hour)
        // Passing true with the one-hour TTL returns the two-hour-old entry instead of rejecting
        // it. Each emitted item wraps the value in data.
        assertEquals(listOf("old"), runBlocking { cacheManager.fetchCacheDataFlow("Test.KEY", String.serializer(), true, hour).toList() }.map { it.data })
    }

    @Test
    fun failedFetchFallsBackToCacheOnlyWhereAsked() {
        cached("old", 0)
        // error() throws IllegalStateException. ASYNC_OR_CACHE catches it and serves the fresh
        // cached "old".
        assertEquals(listOf("old"), load(CacheKeyBuilder.ASYNC_OR_CACHE) { error("offline") })
        // ASYNC_ONLY has no fallback, so the fetch's IllegalStateException reaches the caller
        // unchanged.
        assertThrows(IllegalStateException::class.java) { load(CacheKeyBuilder.ASYNC_ONLY) { error("offline") } }
        // Empties the cache folder so the next CACHE_ONLY finds no entry and throws
        // CacheException.
        dir.root.listFiles()!!.forEach { it.delete() }
        assertThrows(CacheException::class.java) { load(CacheKeyBuilder.CACHE_ONLY) { "unused" } }
    }

    @Test
    fun onlyNoCacheLeavesNothingStored() {
        // NO_CACHE returns the fetched value without storing it, so the CACHE_ONLY right after it
        // throws. ASYNC_ONLY does store, so CACHE_ONLY then reads "b".
        assertEquals(listOf("a"), load(CacheKeyBuilder.NO_CACHE) { "a" })
        assertThrows(CacheException::class.java) { load(CacheKeyBuilder.CACHE_ONLY) { "unused" } }
        assertEquals(listOf("b"), load(CacheKeyBuilder.ASYNC_ONLY) { "b" })
        assertEquals(listOf("b"), load(CacheKeyBuilder.CACHE_ONLY) { "unused" })
        // Exactly one file remains, named after the key, left by the ASYNC_ONLY load.
        assertTrue(dir.root.list()!!.single().endsWith("Test.KEY"))
    }
}
