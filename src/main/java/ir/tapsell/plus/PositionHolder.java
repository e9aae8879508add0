/*
 * Immutable wrapper that carries one list row position along with a click.
 */
package ir.tapsell.plus;

/**
 * A row position carried with a click.
 */
public final class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
