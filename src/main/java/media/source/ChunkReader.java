/*
 * Declares a chunk reader and a nested factory that creates readers; each reader is initialized
 * with an output, URI, headers and time bounds, then reads from an x_2 input, seeks, reports
 * buffering and is released.
 */
package media.source;

import am.f_2;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import tk.k_2;
import tk.x_2;

public interface ChunkReader {

  interface ChunkReaderFactory {
    ChunkReader createReader();
  }

  void seekTo(long seekPosition, long timeUs);

  void initialize(f_2 outputExtractorOutput, Uri chunkUri, Map<String, List<String>> responseHeaders, long chunkStartTimeUs,
                  long chunkEndTimeUs, k_2 mediaChunkOutput) throws IOException;

  int read(x_2 input) throws IOException;

  void maybeThrowError();

  void release();

  long getBufferedPositionUs();
}
