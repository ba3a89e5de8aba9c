/*
 * Forwards string, byteStream and bytes to the wrapped e0_2. @SneakyThrows lets checked
 * IOExceptions escape even though these methods declare none.
 */
package net.misarex;

import java.io.IOException;
import java.io.InputStream;

import lj.e0_2;

import lombok.SneakyThrows;

import network.NetworkResponseBody;

/**
 * Okhttp wrapper for a response body.
 */
public class HttpResponseBody implements NetworkResponseBody {

  private e0_2 body;

  /**
   * Body constructor
   *
   * @param body Okhttp response body.
   */
  public HttpResponseBody(final e0_2 body) {
    this.body = body;
  }

  @Override
  @SneakyThrows
  public String string() {
    return body.n();
  }

  @Override
  @SneakyThrows
  public InputStream byteStream() {
    try {
      return body.e();
    } catch (NullPointerException e) {
      throw new IOException(e.getMessage());
    }
  }

  @Override
  @SneakyThrows
  public byte[] bytes() {
    try {
      return body.f();
    } catch (NullPointerException e) {
      throw new IOException(e.getMessage());
    }
  }

  @Override
  public void close() {
    // Skips closing when the wrapper was built with a null body.
    if (body != null) {
      body.close();
    }
  }
}
