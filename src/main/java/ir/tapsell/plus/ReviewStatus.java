/*
 * Enumerates three review states: approved, rejected and unknown.
 */
package ir.tapsell.plus;

public enum ReviewStatus {
  APPROVED,
  REJECTED,
  UNKNOWN
}
