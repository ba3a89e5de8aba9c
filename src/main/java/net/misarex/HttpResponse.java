/*
 * Adapts a possibly null d0_2 to NetworkResponse. code, header and isSuccessful handle a missing
 * response by returning 0, null or false. body wraps the response body on the first call and
 * returns that cached wrapper afterwards.
 */
package net.misarex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import lj.d0_2;

import network.NetworkResponse;
import network.NetworkResponseBody;

/**
 * Concrete model for okhttp response.
 */
public class HttpResponse implements NetworkResponse {
  private d0_2 response;

  @Nullable
  private HttpResponseBody bodyCache;

  /**
   * HttpResponse Constructor
   * @param response okhttp response
   */
  public HttpResponse(@Nullable d0_2 response) {
    this.response = response;
  }

  @Override
  public int code() {
    // When there is no response the code is 0.
    if (response == null) {
      return 0;
    }

    return response.k();
  }

  @NonNull
  @Override
  public NetworkResponseBody body() {
    // Repeated calls return the same HttpResponseBody instead of wrapping response.e() again.
    if (bodyCache != null) {
      return bodyCache;
    }

    bodyCache = new HttpResponseBody(response.e());
    return bodyCache;
  }

  @Nullable
  @Override
  public List<String> headerNames() {
    // Copies the names into a new list, so changes to the returned list do not reach the response.
    return new ArrayList<>(response.t().k());
  }

  @Override
  public void close() {
    response.close();
  }

  @Nullable
  @Override
  public String header(final String key) {
    return response == null ? null : response.n(key);
  }

  @Override
  public boolean isSuccessful() {
    return response != null && response.u();
  }
}
