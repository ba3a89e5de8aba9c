package media.source;

import android.os.Handler;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import bm.a_2;
import bm.h0_2;

import media.source.j_2;
import media.source.m_2;

import tv.teads.android.exoplayer2.k0_2;

/**
 * Defines callbacks for load lifecycle and format events, plus EventDispatcher, which fans each
 * event out to the registered listeners. A producer calls a load* method with raw fields; it
 * builds an m_2 with offset-adjusted times and passes it to the matching dispatch* method, which
 * hands one notify* call per listener to h0_2.w0 together with that listener's Handler.
 * withParameters returns a dispatcher that shares the same listener list but carries its own
 * window index, period id and time offset. As a result, a listener registered through any copy
 * receives events sent by all copies.
 */
public interface MediaSourceEventListener {
    void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, j_2 loadEventInfo, m_2 mediaLoadData);

    void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, j_2 loadEventInfo, m_2 mediaLoadData);

    void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, j_2 loadEventInfo, m_2 mediaLoadData);

    void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, j_2 loadEventInfo, m_2 mediaLoadData, IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, m_2 mediaLoadData);

    /**
     * Has an empty default body, so implementers need not override it.
     */
    default void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, m_2 mediaLoadData) {
    }

    class EventDispatcher {
        /**
         * Shared by reference among every dispatcher derived through withParameters; being
         * copy-on-write, each loop iterates a snapshot, so listeners can be added or removed while
         * events are being dispatched.
         */
        private final CopyOnWriteArrayList<ListenerHolder> listeners;
        public final int windowIndex;
        @Nullable
        public final MediaSource.MediaPeriodId mediaPeriodId;
        /**
         * Added to each converted media time in adjustMediaTime; zero for a dispatcher made by the
         * public constructor.
         */
        private final long mediaTimeOffsetMs;

        /**
         * Starts with an empty listener list, window index 0, no period id and zero offset.
         */
        public EventDispatcher() {
            this(new CopyOnWriteArrayList<>(), 0, null, 0);
        }

        /**
         * The returned copy must be used, because this dispatcher is left unchanged; since the
         * copy shares the listener list, a listener added to either one is seen by both.
         */
        @CheckResult
        public EventDispatcher withParameters(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new EventDispatcher(this.listeners, windowIndex, mediaPeriodId, mediaTimeOffsetMs);
        }

        public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
            a_2.e(handler);
            a_2.e(eventListener);
            // Adding the same listener twice stores two holders, so that listener is then notified
            // twice per event.
            listeners.add(new ListenerHolder(handler, eventListener));
        }


        public void removeEventListener(MediaSourceEventListener eventListener) {
            // Compares by identity and keeps looping after a match, so every holder of this
            // listener is removed, duplicates included; removing inside the loop is allowed
            // because the copy-on-write iterator walks a snapshot.
            for (ListenerHolder listenerHolder : listeners) {
                if (listenerHolder.listener == eventListener) {
                    listeners.remove(listenerHolder);
                }
            }
        }

        public void dispatchDownstreamFormatChanged(m_2 mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                // Each listener is handed to h0_2.w0 with the Handler registered alongside it, not
                // a shared one.
                h0_2.w0(listenerHolder.handler, () -> notifyDownstreamFormatChanged(listener, mediaLoadData));
            }
        }

        public void loadStarted(j_2 loadEventInfo, int dataType, int trackType, @Nullable k0_2 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
            // Both start and end times pass through adjustMediaTime before the m_2 is built, so
            // listeners see offset times; loadCompleted, loadCanceled and loadError build their
            // m_2 the same way.
            dispatchLoadStarted(loadEventInfo, new m_2(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeMs), adjustMediaTime(mediaEndTimeMs)));
        }

        public void dispatchLoadStarted(j_2 loadEventInfo, m_2 mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                h0_2.w0(listenerHolder.handler, () -> notifyLoadStarted(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void loadCompleted(j_2 loadEventInfo, int dataType, int trackType, @Nullable k0_2 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
            dispatchLoadCompleted(loadEventInfo, new m_2(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeMs), adjustMediaTime(mediaEndTimeMs)));
        }

        public void dispatchLoadCompleted(j_2 loadEventInfo, m_2 mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                h0_2.w0(listenerHolder.handler, () -> notifyLoadCompleted(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void loadCanceled(j_2 loadEventInfo, int dataType, int trackType, @Nullable k0_2 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
            dispatchLoadCanceled(loadEventInfo, new m_2(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, adjustMediaTime(mediaStartTimeMs), adjustMediaTime(mediaEndTimeMs)));
        }

        public void dispatchLoadCanceled(j_2 loadEventInfo, m_2 mediaLoadData) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                h0_2.w0(listenerHolder.handler, () -> notifyLoadCanceled(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void loadError(j_2 loadEventInfo, int dataType, int trackType, @Nullable k0_2 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, IOException error, boolean wasCanceled) {
            // The error and wasCanceled flag travel beside the m_2 rather than inside it, all the
            // way to onLoadError.
            dispatchLoadError(loadEventInfo, new m_2(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, 
                    adjustMediaTime(mediaStartTimeMs), adjustMediaTime(mediaEndTimeMs)), error, wasCanceled);
        }

        public void dispatchLoadError(j_2 loadEventInfo, m_2 mediaLoadData, IOException error, boolean wasCanceled) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                h0_2.w0(listenerHolder.handler, () -> notifyLoadError(listener, loadEventInfo,mediaLoadData, error, wasCanceled));
            }
        }

        public void downstreamFormatChanged(int trackType, @Nullable k0_2 trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData, long mediaTimeMs) {
            // Only one media time is given, so the end-time slot gets -9223372036854775807L, the
            // same value adjustMediaTime returns unadjusted.
            dispatchDownstreamFormatChanged(new m_2(1, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                    adjustMediaTime(mediaTimeMs), -9223372036854775807L));
        }

        private EventDispatcher(CopyOnWriteArrayList<ListenerHolder> listeners, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }


        private void notifyUpstreamDiscarded(MediaSourceEventListener listener, m_2 mediaLoadData) {
            listener.onUpstreamDiscarded(this.windowIndex, this.mediaPeriodId, mediaLoadData);
        }

        private void notifyDownstreamFormatChanged(MediaSourceEventListener listener, m_2 mediaLoadData) {
            listener.onDownstreamFormatChanged(this.windowIndex, this.mediaPeriodId, mediaLoadData);
        }

        private void notifyLoadStarted(MediaSourceEventListener listener, j_2 loadEventInfo, m_2 mediaLoadData) {
            // Every notify method reads windowIndex and mediaPeriodId from this dispatcher, so an
            // event carries the values set by withParameters on the dispatcher that sent it.
            listener.onLoadStarted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadCompleted(MediaSourceEventListener listener, j_2 loadEventInfo, m_2 mediaLoadData) {
            listener.onLoadCompleted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadCanceled(MediaSourceEventListener listener, j_2 loadEventInfo, m_2 mediaLoadData) {
            listener.onLoadCanceled(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadError(MediaSourceEventListener listener, j_2 loadEventInfo, m_2 mediaLoadData, IOException error, boolean wasCanceled) {
            listener.onLoadError(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
        }


        private long adjustMediaTime(long timeUs) {
            // The input goes through h0_2.H0 first, and only a result other than
            // -9223372036854775807L gets the offset; for example, a converted 5000 with
            // mediaTimeOffsetMs 2000 yields 7000, while -9223372036854775807L comes back
            // unchanged.
            long mediaTimeUs = h0_2.H0(timeUs);
            return mediaTimeUs != -9223372036854775807L ? mediaTimeOffsetMs + mediaTimeUs : -9223372036854775807L;
        }

        /**
         * Pairs a listener with the Handler given at registration; removeEventListener matches on
         * the listener field alone.
         */
        private static final class ListenerHolder {
            public Handler handler;
            public MediaSourceEventListener listener;

            public ListenerHolder(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }
    }
}
