package com.bumptech.glide.load;

import resource.Resource;

import java.io.IOException;

import options.Options;

/**
 * An interface for decoding resources.
 *
 * @param <T>  The type of the data from which the resource should be decoded
 * @param <Z>  The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns {@code true} if this decoder is capable of decoding the given source.
   *
   * @param source  The source of the data (for use in checking the file header or other such
   *                data).
   * @param options Options that may be used to determine how to decode this resource.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Decodes its given source into a resource.
   *
   * @param source  The source of the data.
   * @param width  The ideal width of the resource. If the underlying format supports it, the
   *               decoder should down sample to avoid decoding the entire resource into memory only
   *               to later shrink it via transformations.
   * @param height The ideal height of the resource. see the width parameter.
   * @param options Options that may be used to determine how to decode this resource.
   */
  Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
