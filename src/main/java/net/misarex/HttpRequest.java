/*
 * Wraps a b0_2 request so it can travel as a NetworkRequest, and HttpClientWrapper unwraps it
 * again through getBody. HttpRequestBuilder collects the body, method, tag and headers on a b0_2
 * builder, and each setter returns the builder itself so calls chain before build wraps the
 * result.
 */
package net.misarex;

import java.util.Map;

import lj.b0_2;
import lj.c0_2;
import lj.x_2;

import network.NetworkRequest;

/**
 * Okhttp wrapper for http request.
 */
public class HttpRequest implements NetworkRequest {

  /**
   * Built once when the class loads and shared by every builder's postJson.
   */
  private static final x_2 MEDIA_TYPE_JSON = x_2.g("application/json; charset=utf-8");
  private b0_2 body;

  /**
   * Constructor with the wrapped request.
   * @param body Okhttp request.
   */
  public HttpRequest(b0_2 body) {
    this.body = body;
  }

  /**
   * Okhttp wrapper for request get body
   *
   * @return Okhttp request
   */
  public b0_2 getBody() {
    return body;
  }

  /**
   * Builder for HTTPRequest
   */
  public static class HttpRequestBuilder implements NetworkRequest.Builder {
    private b0_2.a_2 builder;

    /**
     * Constructor for build request
     */
    public HttpRequestBuilder() {
      builder = new b0_2.a_2();
    }

    @Override
    public NetworkRequest.Builder post(final String content) {
      // Passes a null media type, unlike postJson, which attaches the JSON type.
      c0_2 requestBody = c0_2.c(null, content);
      builder.j(requestBody);
      return this;
    }

    @Override
    public NetworkRequest.Builder tag(final String tag) {
      builder.r(tag);
      return this;
    }

    @Override
    public NetworkRequest build() {
      return new HttpRequest(builder.b());
    }

    @Override
    public NetworkRequest.Builder postJson(final String content) {
      c0_2 requestBody = c0_2.c(MEDIA_TYPE_JSON, content);
      builder.j(requestBody);
      return this;
    }

    @Override
    public NetworkRequest.Builder get() {
      builder.f();
      return this;
    }

    @Override
    public NetworkRequest.Builder headers(final Map<String, String> headers) {
      // Each entry goes to builder.a in map iteration order; an empty map leaves the builder
      // unchanged.
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        builder.a(entry.getKey(), entry.getValue());
      }
      return this;
    }
  }
}
