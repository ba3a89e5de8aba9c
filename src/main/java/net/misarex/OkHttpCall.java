/*
 * Adapts an e_2 call to NetworkCall. execute runs the call synchronously and wraps the d0_2 in
 * HttpResponse. enqueue registers an f_2 whose b method reports the IOException and whose a method
 * reports the wrapped response to the NetworkCallback. cancel with a client cancels the call and
 * then shuts that client down.
 */
package net.misarex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import lj.d0_2;
import lj.e_2;
import lj.f_2;

import lombok.SneakyThrows;

import network.NetworkCall;
import network.NetworkCallback;
import network.NetworkClient;
import network.NetworkResponse;

/**
 * Concrete model for okhttp call request.
 */
public class OkHttpCall implements NetworkCall {
  private e_2 call;

  /**
   * OkHttpCall Constructor
   * @param call OkHttp call object.
   */
  public OkHttpCall(e_2 call) {
    this.call = call;
  }

  private NetworkResponse wrapResponse(d0_2 response) {
    return new HttpResponse(response);
  }

  @Override
  public void cancel() {
    // Passes null, so only the call is cancelled and no client is shut down.
    cancel(null);
  }

  @Override
  @SneakyThrows
  public NetworkResponse execute() {
    // @SneakyThrows lets an IOException from call.execute reach the caller without a throws
    // clause.
    return new HttpResponse(call.execute());
  }

  @Override
  public void cancel(@Nullable final NetworkClient client) {
    if (call != null) {
      call.cancel();
    }

    if (client != null) {
      client.shutdown();
    }
  }

  @Override
  public void enqueue(final @Nullable NetworkCallback callback) {
    call.u(new f_2() {
      @Override
      public void b(@NonNull e_2 eOkHttpCall, @NonNull IOException e) {
        if (callback != null) {
          callback.onFailure(OkHttpCall.this, e);
        }
      }

      @Override
      public void a(@NonNull e_2 eOkHttpCall, @NonNull d0_2 response) {
        if (callback != null) {
          callback.onResponse(OkHttpCall.this, wrapResponse(response));
        } else {
          // With no callback the response goes to no one else, so it is closed here.
          response.close();
        }
      }
    });
  }
}
