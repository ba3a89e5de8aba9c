/*
 * Declares a media source contract covering event and DRM listener registration, preparation with
 * a SourceInfoListener that receives a k1_2 timeline, creation and release of periods keyed by
 * MediaPeriodId, and enable, disable and release calls that each take the listener as caller.
 * MediaPeriodId is the concrete id type these methods take, built on o_2.
 */
package media.source;

import am.b_2;
import am.u_2;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.io.IOException;

import media.source.n_2;
import media.source.o_2;

import tv.teads.android.exoplayer2.drm.i_2;
import tv.teads.android.exoplayer2.k1_2;
import tv.teads.android.exoplayer2.n0_2;

public interface MediaSource {

  /**
   * Subclass of o_2 whose constructors forward their arguments unchanged to the matching
   * superclass constructors.
   */
  final class MediaPeriodId extends o_2 {

    public MediaPeriodId(Object periodUid) {
      super(periodUid);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
      super(periodUid, windowSequenceNumber, nextAdGroupIndex);
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup,
        long windowSequenceNumber) {
      super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
    }

    /**
     * Converts any o_2 into this subclass type, which is how withPeriodUid keeps its return type.
     */
    public MediaPeriodId(o_2 mediaPeriodId) {
      super(mediaPeriodId);
    }


    /**
     * super.a returns an o_2, so the result is rewrapped to stay a MediaPeriodId.
     */
    public MediaPeriodId withPeriodUid(Object periodUid) {
      return new MediaPeriodId(super.a(periodUid));
    }
  }

  interface SourceInfoListener {

    void onSourceInfoRefreshed(MediaSource source, k1_2 timeline);
  }

  void addEventListener(Handler handler, MediaSourceEventListener eventListener);

  void removeEventListener(MediaSourceEventListener eventListener);

  @Nullable
  k1_2 getManifest();

  void prepareSource(SourceInfoListener listener, @Nullable u_2 mediaTransferListener);

  void maybeThrowSourceInfoRefreshError() throws IOException;

  n_2 createPeriod(MediaPeriodId id, b_2 allocator, long startPositionUs);

  void releasePeriod(n_2 mediaPeriod);

  void releaseSource(MediaSource.SourceInfoListener sourceListener);

  n0_2 getTimeline();

  void addDrmEventListener(Handler handler, i_2 eventListener);

  void removeDrmEventListener(i_2 eventListener);

  boolean isSingleWindow();

  void enable(MediaSource.SourceInfoListener caller);

  void disable(MediaSource.SourceInfoListener caller);
}
