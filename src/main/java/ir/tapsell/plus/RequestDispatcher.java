/*
 * Handler that exposes a request tree node and handles data within a context.
 */
package ir.tapsell.plus;

public interface RequestDispatcher {
    TreeNode getRequest();

    void handle(final RequestContext context, final Object data);
}
