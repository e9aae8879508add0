/*
 * When the deletion finishes, removes the row at the position captured in the request; that
 * position must still point at the same row, so no other removal may happen in between.
 */
package ir.tapsell.plus;

/**
 * Removes the card's row from the card list once the card has been deleted.
 */
public final class CardDeletedListener implements Listener {
    public final LeitnerMenuListener request;

    public CardDeletedListener(LeitnerMenuListener request) {
        this.request = request;
    }

    @Override
    public void onDone() {
        this.request.adapter.remove(this.request.position);
    }
}
