/*
 * Contract for an item that exposes a headword string and a definition string.
 */
package ir.tapsell.plus;

public interface DictionaryEntryExtended {

  String getHeadword();

  String getDefinition();
}
