/*
 * Interface whose load turns a Google Play services Task into a result, possibly throwing
 * IOException.
 */
package ir.tapsell.plus;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface Loader {

  Object load(Task task) throws IOException;
}
