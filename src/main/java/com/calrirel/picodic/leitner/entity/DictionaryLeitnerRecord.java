/*
 * Adds no members to LeitnerRecord, so it differs only by its runtime type.
 */
package com.calrirel.picodic.leitner.entity;

public class DictionaryLeitnerRecord extends LeitnerRecord {

}
