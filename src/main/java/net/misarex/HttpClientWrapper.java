/*
 * Implements NetworkClient by building one z_2 client on the first newCall and reusing it for
 * every later call. setTimeout only stores values, so it affects the client only when called
 * before that first newCall. Each request is unwrapped to its b0_2 and passed to the client, and
 * the result is wrapped in an OkHttpCall. shutdown passes the client to a task that does its
 * cleanup through AsyncTask while holding only a weak reference.
 */
package net.misarex;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import httpsetup.ClientConfigurator;
import httpsetup.ClientInterceptor;

import lj.b0_2;
import lj.z_2;

import network.NetworkCall;
import network.NetworkClient;
import network.NetworkRequest;
import network.NetworkTimeout;

/**
 * OkHttp-backed network client; the OkHttp client is built lazily on the first call.
 */
public class HttpClientWrapper implements NetworkClient {

  @Nullable
  private z_2 client;

  /**
   * Null until setTimeout runs; buildClient then applies this one duration to all three timeout
   * setters of the builder.
   */
  @Nullable
  private NetworkTimeout timeouts;

  @Override
  public void setTimeout(int connectTimeout, TimeUnit timeUnit) {
    timeouts = new NetworkTimeout(connectTimeout, timeUnit);
  }

  @Override
  public NetworkCall newCall(final NetworkRequest request) {
    if (client == null) {
      buildClient();
    }
    // Requests must be HttpRequest instances; any other NetworkRequest type fails this cast with
    // ClassCastException.
    final b0_2 okRequest = ((HttpRequest) request).getBody();

    return new OkHttpCall(client.a(okRequest));
  }

  private void buildClient() {
    z_2.a_2 builder = new z_2.a_2();
    if (timeouts != null) {
      builder
          .e(timeouts.duration, timeouts.unit)
          .h0(timeouts.duration, timeouts.unit)
          .R(timeouts.duration, timeouts.unit);
    }

    builder.a(new ClientInterceptor());

    // ClientConfigurator receives the builder after the interceptor is added and before c()
    // produces the client.
    client = ClientConfigurator.configure(builder).c();
  }

  @Override
  public void shutdown() {
    // Does nothing when no call has been made yet; the field is not cleared, so a later newCall
    // reuses this same client.
    if (client != null) {
      // new Handler() binds to the calling thread's Looper, so shutdown must run on a thread that
      // has one.
      new Handler().post(new ClientShutdownTask(client));
    }
  }

  private class ClientShutdownTask implements Runnable {
    /**
     * Weak so that the queued task does not keep the client reachable; if it is collected first,
     * the background runnable returns without work.
     */
    private final WeakReference<z_2> clientRef;

    ClientShutdownTask(z_2 client) {
      this.clientRef = new WeakReference<>(client);
    }

    @SuppressLint("NewApi")
    public void run() {
      try {
        AsyncTask.execute(new Runnable() {
          public void run() {
            z_2 client1 = clientRef.get();
            if (client1 == null) {
              return;
            }

            client1.x().c().shutdown();
            client1.s().a();
          }
        });
      } catch(Exception e) {
        // ignore
      }
    }
  }
}
