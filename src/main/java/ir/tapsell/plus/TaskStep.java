/*
 * Interface for one step that maps a list to another list.
 */
package ir.tapsell.plus;

import java.util.List;

public interface TaskStep {
    List transform(List list);
}
