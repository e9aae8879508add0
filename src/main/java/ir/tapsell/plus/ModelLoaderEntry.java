/*
 * Immutable triple binding a model class and a data class to the Glide ModelLoaderFactory given
 * for that pair.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ModelLoaderEntry {
  public final Class modelClass;
  public final Class dataClass;
  public final ModelLoaderFactory factory;

  public ModelLoaderEntry(Class cls, Class cls2, ModelLoaderFactory factory) {
    this.modelClass = cls;
    this.dataClass = cls2;
    this.factory = factory;
  }

}
