/*
 * Builds eleven tables of word endings in a static initializer, one table per ending length from
 * eleven characters down to one. Each table maps an ending to a one-character code, mostly capital
 * letters with a few lower-case ones. Keys are exact, case-sensitive strings, and many endings
 * nest inside longer ones, so one word can match several tables at once.
 */
package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

public final class SuffixRules {

    static {
        // suffixesSix holds the eleven-character endings. Every key in a table has the same
        // length, so a lookup needs only the word's last N characters, where N is that table's
        // length. For example, izationally matches here with B, and its last 9, 7, 4, 2 and 1
        // characters match ationally (B), ionally (A), ally (B), ly (B) and y (B).
        Map<String, String> suffixesSix = new HashMap<>();
        suffixesSix.put("alistically", "B");
        suffixesSix.put("arizability", "A");
        suffixesSix.put("izationally", "B");

        // suffixesFive holds ten-character endings. For example, arizations gives A here, while
        // its tails izations (eight characters, A), ations (six, B), ions (four, B) and s (one, W)
        // sit in shorter tables, so the table consulted decides which code comes back.
        Map<String, String> suffixesFive = new HashMap<>();
        suffixesFive.put("antialness", "A");
        suffixesFive.put("arisations", "A");
        suffixesFive.put("arizations", "A");
        suffixesFive.put("entialness", "A");

        // suffixesFour holds nine-character endings. eableness is coded E here, but its tail
        // ableness carries A in suffixesThree and its tail ness carries A in suffixesOneB, so one
        // word yields E or A depending on the match length.
        Map<String, String> suffixesFour = new HashMap<>();
        suffixesFour.put("allically", "C");
        suffixesFour.put("antaneous", "A");
        suffixesFour.put("antiality", "A");
        suffixesFour.put("arisation", "A");
        suffixesFour.put("arization", "A");
        suffixesFour.put("ationally", "B");
        suffixesFour.put("ativeness", "A");
        suffixesFour.put("eableness", "E");
        suffixesFour.put("entations", "A");
        suffixesFour.put("entiality", "A");
        suffixesFour.put("entialize", "A");
        suffixesFour.put("entiation", "A");
        suffixesFour.put("ionalness", "A");
        suffixesFour.put("istically", "A");
        suffixesFour.put("itousness", "A");
        suffixesFour.put("izability", "A");
        suffixesFour.put("izational", "A");

        // suffixesThree holds eight-character endings, all coded A. A key of any other length here
        // would break the shared-length rule that lets a caller use a fixed-size tail of the word
        // as the lookup key.
        Map<String, String> suffixesThree = new HashMap<>();
        suffixesThree.put("ableness", "A");
        suffixesThree.put("arizable", "A");
        suffixesThree.put("entation", "A");
        suffixesThree.put("entially", "A");
        suffixesThree.put("eousness", "A");
        suffixesThree.put("ibleness", "A");
        suffixesThree.put("icalness", "A");
        suffixesThree.put("ionalism", "A");
        suffixesThree.put("ionality", "A");
        suffixesThree.put("ionalize", "A");
        suffixesThree.put("iousness", "A");
        suffixesThree.put("izations", "A");
        suffixesThree.put("lessness", "A");

        // suffixesTwo holds seven-character endings. G first appears here for ication and again
        // for action in suffixesOne. F first appears for ization and recurs for izers, izing,
        // ized, izer, ize, ary and en in the shorter tables.
        Map<String, String> suffixesTwo = new HashMap<>();
        suffixesTwo.put("ability", "A");
        suffixesTwo.put("aically", "A");
        suffixesTwo.put("alistic", "B");
        suffixesTwo.put("alities", "A");
        suffixesTwo.put("ariness", "E");
        suffixesTwo.put("aristic", "A");
        suffixesTwo.put("arizing", "A");
        suffixesTwo.put("ateness", "A");
        suffixesTwo.put("atingly", "A");
        suffixesTwo.put("ational", "B");
        suffixesTwo.put("atively", "A");
        suffixesTwo.put("ativism", "A");
        suffixesTwo.put("elihood", "E");
        suffixesTwo.put("encible", "A");
        suffixesTwo.put("entally", "A");
        suffixesTwo.put("entials", "A");
        suffixesTwo.put("entiate", "A");
        suffixesTwo.put("entness", "A");
        suffixesTwo.put("fulness", "A");
        suffixesTwo.put("ibility", "A");
        suffixesTwo.put("icalism", "A");
        suffixesTwo.put("icalist", "A");
        suffixesTwo.put("icality", "A");
        suffixesTwo.put("icalize", "A");
        suffixesTwo.put("ication", "G");
        suffixesTwo.put("icianry", "A");
        suffixesTwo.put("ination", "A");
        suffixesTwo.put("ingness", "A");
        suffixesTwo.put("ionally", "A");
        suffixesTwo.put("isation", "A");
        suffixesTwo.put("ishness", "A");
        suffixesTwo.put("istical", "A");
        suffixesTwo.put("iteness", "A");
        suffixesTwo.put("iveness", "A");
        suffixesTwo.put("ivistic", "A");
        suffixesTwo.put("ivities", "A");
        suffixesTwo.put("ization", "F");
        suffixesTwo.put("izement", "A");
        suffixesTwo.put("oidally", "A");
        suffixesTwo.put("ousness", "A");

        // suffixesOne holds six-character endings, and eature's Z appears in no other table. Each
        // table is a plain HashMap, so iterating one returns keys in hash order rather than put
        // order; code that needs a fixed order must sort the keys itself.
        Map<String, String> suffixesOne = new HashMap<>();
        suffixesOne.put("aceous", "A");
        suffixesOne.put("acious", "B");
        suffixesOne.put("action", "G");
        suffixesOne.put("alness", "A");
        suffixesOne.put("ancial", "A");
        suffixesOne.put("ancies", "A");
        suffixesOne.put("ancing", "B");
        suffixesOne.put("ariser", "A");
        suffixesOne.put("arized", "A");
        suffixesOne.put("arizer", "A");
        suffixesOne.put("atable", "A");
        suffixesOne.put("ations", "B");
        suffixesOne.put("atives", "A");
        suffixesOne.put("eature", "Z");
        suffixesOne.put("efully", "A");
        suffixesOne.put("encies", "A");
        suffixesOne.put("encing", "A");
        suffixesOne.put("ential", "A");
        suffixesOne.put("enting", "C");
        suffixesOne.put("entist", "A");
        suffixesOne.put("eously", "A");
        suffixesOne.put("ialist", "A");
        suffixesOne.put("iality", "A");
        suffixesOne.put("ialize", "A");
        suffixesOne.put("ically", "A");
        suffixesOne.put("icance", "A");
        suffixesOne.put("icians", "A");
        suffixesOne.put("icists", "A");
        suffixesOne.put("ifully", "A");
        suffixesOne.put("ionals", "A");
        suffixesOne.put("ionate", "D");
        suffixesOne.put("ioning", "A");
        suffixesOne.put("ionist", "A");
        suffixesOne.put("iously", "A");
        suffixesOne.put("istics", "A");
        suffixesOne.put("izable", "E");
        suffixesOne.put("lessly", "A");
        suffixesOne.put("nesses", "A");
        suffixesOne.put("oidism", "A");

        // suffixesNormal holds five-character endings. Values are compared as strings, so the
        // lower-case codes b for allic and c for inity are distinct from B and C, and changing
        // their case changes what a lookup returns.
        Map<String, String> suffixesNormal = new HashMap<>();
        suffixesNormal.put("acies", "A");
        suffixesNormal.put("acity", "A");
        suffixesNormal.put("aging", "B");
        suffixesNormal.put("aical", "A");
        suffixesNormal.put("alism", "B");
        suffixesNormal.put("ality", "A");
        suffixesNormal.put("alize", "A");
        suffixesNormal.put("allic", "b");
        suffixesNormal.put("anced", "B");
        suffixesNormal.put("ances", "B");
        suffixesNormal.put("antic", "C");
        suffixesNormal.put("arial", "A");
        suffixesNormal.put("aries", "A");
        suffixesNormal.put("arily", "A");
        suffixesNormal.put("arity", "B");
        suffixesNormal.put("arize", "A");
        suffixesNormal.put("aroid", "A");
        suffixesNormal.put("ately", "A");
        // ating maps to I, as do idine here and ated in suffixesOneB.
        suffixesNormal.put("ating", "I");
        suffixesNormal.put("ation", "B");
        suffixesNormal.put("ative", "A");
        suffixesNormal.put("ators", "A");
        suffixesNormal.put("atory", "A");
        suffixesNormal.put("ature", "E");
        suffixesNormal.put("early", "Y");
        suffixesNormal.put("ehood", "A");
        suffixesNormal.put("eless", "A");
        suffixesNormal.put("elity", "A");
        suffixesNormal.put("ement", "A");
        suffixesNormal.put("enced", "A");
        suffixesNormal.put("ences", "A");
        suffixesNormal.put("eness", "E");
        suffixesNormal.put("ening", "E");
        suffixesNormal.put("ental", "A");
        suffixesNormal.put("ented", "C");
        suffixesNormal.put("ently", "A");
        suffixesNormal.put("fully", "A");
        suffixesNormal.put("ially", "A");
        suffixesNormal.put("icant", "A");
        suffixesNormal.put("ician", "A");
        suffixesNormal.put("icide", "A");
        suffixesNormal.put("icism", "A");
        suffixesNormal.put("icist", "A");
        suffixesNormal.put("icity", "A");
        suffixesNormal.put("idine", "I");
        suffixesNormal.put("iedly", "A");
        suffixesNormal.put("ihood", "A");
        suffixesNormal.put("inate", "A");
        suffixesNormal.put("iness", "A");
        suffixesNormal.put("ingly", "B");
        suffixesNormal.put("inism", "J");
        suffixesNormal.put("inity", "c");
        suffixesNormal.put("ional", "A");
        suffixesNormal.put("ioned", "A");
        suffixesNormal.put("ished", "A");
        suffixesNormal.put("istic", "A");
        suffixesNormal.put("ities", "A");
        suffixesNormal.put("itous", "A");
        suffixesNormal.put("ively", "A");
        suffixesNormal.put("ivity", "A");
        suffixesNormal.put("izers", "F");
        suffixesNormal.put("izing", "F");
        suffixesNormal.put("oidal", "A");
        suffixesNormal.put("oides", "A");
        suffixesNormal.put("otide", "A");
        suffixesNormal.put("ously", "A");

        // suffixesOneB holds four-character endings. A HashMap keeps one value per key, so calling
        // put again with an existing key would silently replace its code; each key here appears
        // once.
        Map<String, String> suffixesOneB = new HashMap<>();
        suffixesOneB.put("able", "A");
        suffixesOneB.put("ably", "A");
        suffixesOneB.put("ages", "B");
        suffixesOneB.put("ally", "B");
        suffixesOneB.put("ance", "B");
        suffixesOneB.put("ancy", "B");
        suffixesOneB.put("ants", "B");
        suffixesOneB.put("aric", "A");
        suffixesOneB.put("arly", "K");
        suffixesOneB.put("ated", "I");
        suffixesOneB.put("ates", "A");
        suffixesOneB.put("atic", "B");
        suffixesOneB.put("ator", "A");
        suffixesOneB.put("ealy", "Y");
        suffixesOneB.put("edly", "E");
        suffixesOneB.put("eful", "A");
        suffixesOneB.put("eity", "A");
        suffixesOneB.put("ence", "A");
        suffixesOneB.put("ency", "A");
        suffixesOneB.put("ened", "E");
        suffixesOneB.put("enly", "E");
        suffixesOneB.put("eous", "A");
        suffixesOneB.put("hood", "A");
        suffixesOneB.put("ials", "A");
        suffixesOneB.put("ians", "A");
        suffixesOneB.put("ible", "A");
        suffixesOneB.put("ibly", "A");
        suffixesOneB.put("ical", "A");
        // ides and ines carry L and M, matching their tails ide and ine in suffixesTwoB, and ings
        // carries N like ing.
        suffixesOneB.put("ides", "L");
        suffixesOneB.put("iers", "A");
        suffixesOneB.put("iful", "A");
        suffixesOneB.put("ines", "M");
        suffixesOneB.put("ings", "N");
        suffixesOneB.put("ions", "B");
        suffixesOneB.put("ious", "A");
        suffixesOneB.put("isms", "B");
        suffixesOneB.put("ists", "A");
        suffixesOneB.put("itic", "H");
        suffixesOneB.put("ized", "F");
        suffixesOneB.put("izer", "F");
        suffixesOneB.put("less", "A");
        suffixesOneB.put("lily", "A");
        suffixesOneB.put("ness", "A");
        suffixesOneB.put("ogen", "A");
        suffixesOneB.put("ward", "A");
        suffixesOneB.put("wise", "A");
        suffixesOneB.put("ying", "B");
        suffixesOneB.put("yish", "A");

        // suffixesTwoB holds three-character endings. ite is coded with lower-case a and als with
        // lower-case b, while ate and ant use upper-case A and B; the two cases are separate
        // values.
        Map<String, String> suffixesTwoB = new HashMap<>();
        suffixesTwoB.put("acy", "A");
        suffixesTwoB.put("age", "B");
        suffixesTwoB.put("aic", "A");
        suffixesTwoB.put("als", "b");
        suffixesTwoB.put("ant", "B");
        suffixesTwoB.put("ars", "O");
        suffixesTwoB.put("ary", "F");
        suffixesTwoB.put("ata", "A");
        suffixesTwoB.put("ate", "A");
        suffixesTwoB.put("eal", "Y");
        suffixesTwoB.put("ear", "Y");
        suffixesTwoB.put("ely", "E");
        suffixesTwoB.put("ene", "E");
        suffixesTwoB.put("ent", "C");
        suffixesTwoB.put("ery", "E");
        suffixesTwoB.put("ese", "A");
        suffixesTwoB.put("ful", "A");
        suffixesTwoB.put("ial", "A");
        suffixesTwoB.put("ian", "A");
        suffixesTwoB.put("ics", "A");
        suffixesTwoB.put("ide", "L");
        suffixesTwoB.put("ied", "A");
        suffixesTwoB.put("ier", "A");
        suffixesTwoB.put("ies", "P");
        suffixesTwoB.put("ily", "A");
        suffixesTwoB.put("ine", "M");
        suffixesTwoB.put("ing", "N");
        suffixesTwoB.put("ion", "Q");
        suffixesTwoB.put("ish", "C");
        suffixesTwoB.put("ism", "B");
        suffixesTwoB.put("ist", "A");
        suffixesTwoB.put("ite", "a");
        suffixesTwoB.put("ity", "A");
        suffixesTwoB.put("ium", "A");
        suffixesTwoB.put("ive", "A");
        suffixesTwoB.put("ize", "F");
        suffixesTwoB.put("oid", "A");
        suffixesTwoB.put("one", "R");
        suffixesTwoB.put("ous", "A");

        // suffixesThreeB holds two-character endings. The keys s' and 's contain an apostrophe, so
        // they match only words whose last two characters include it exactly. al again uses
        // lower-case b.
        Map<String, String> suffixesThreeB = new HashMap<>();
        suffixesThreeB.put("ae", "A");
        suffixesThreeB.put("al", "b");
        suffixesThreeB.put("ar", "X");
        suffixesThreeB.put("as", "B");
        suffixesThreeB.put("ed", "E");
        suffixesThreeB.put("en", "F");
        suffixesThreeB.put("es", "E");
        suffixesThreeB.put("ia", "A");
        suffixesThreeB.put("ic", "A");
        suffixesThreeB.put("is", "A");
        suffixesThreeB.put("ly", "B");
        suffixesThreeB.put("on", "S");
        suffixesThreeB.put("or", "T");
        suffixesThreeB.put("um", "U");
        suffixesThreeB.put("us", "V");
        suffixesThreeB.put("yl", "R");
        suffixesThreeB.put("s'", "A");
        suffixesThreeB.put("'s", "A");

        // suffixesFourB holds single-letter endings, the shortest tail any table matches. s is
        // coded W, y is coded B and the four vowels are coded A. A word ending in s matches here
        // even when it also matches a longer ending such as ations.
        Map<String, String> suffixesFourB = new HashMap<>();
        suffixesFourB.put("a", "A");
        suffixesFourB.put("e", "A");
        suffixesFourB.put("i", "A");
        suffixesFourB.put("o", "A");
        suffixesFourB.put("s", "W");
        suffixesFourB.put("y", "B");
    }
}
