/*
 * Pairs a resource class with a Glide ResourceEncoder; both references are fixed at construction.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderEntry2 {
  public final Class resourceClass;
  public final ResourceEncoder encoder;

  public EncoderEntry2(Class cls, ResourceEncoder resourceEncoder) {
    this.resourceClass = cls;
    this.encoder = resourceEncoder;
  }
}
