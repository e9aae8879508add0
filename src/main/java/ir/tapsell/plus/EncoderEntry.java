/*
 * Immutable pair of a Glide Encoder and the data class it goes with.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry {
  public final Class dataClass;
  public final Encoder encoder;

  public EncoderEntry(Class dataClass, Encoder encoder) {
    this.dataClass = dataClass;
    this.encoder = encoder;
  }
}
