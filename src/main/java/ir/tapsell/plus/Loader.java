package ir.tapsell.plus;

import java.io.IOException;

public interface Loader {

  /**
   * Produces the result for the given task and may throw IOException.
   */
  Object load(PushTask task) throws IOException;
}
