/*
 * Marker subtype of RecordSource that adds no members of its own.
 */
package ir.tapsell.plus;

public interface LeitnerRecordSource extends RecordSource {
}
