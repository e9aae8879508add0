/*
 * Type whose instances are all interchangeable: equals tests only the runtime type, and hashCode
 * comes from the class name, so every instance shares one hash and acts as a single key in
 * hash-based collections. Class initialization runs the static block once, creating an instance
 * and converting a fixed list of word endings and whole words to char arrays.
 */
package ir.tapsell.plus;

public final class PorterStemmer extends AbstractHolder2 {

    static {
        new PorterStemmer();

        "arsen".toCharArray();
        "commun".toCharArray();
        "gener".toCharArray();
        "'".toCharArray();
        "'s'".toCharArray();
        "'s".toCharArray();
        "ied".toCharArray();
        "s".toCharArray();
        "ies".toCharArray();
        "sses".toCharArray();
        "ss".toCharArray();
        "us".toCharArray();
        "".toCharArray();
        "bb".toCharArray();
        "dd".toCharArray();
        "ff".toCharArray();
        "gg".toCharArray();
        "bl".toCharArray();
        "mm".toCharArray();
        "nn".toCharArray();
        "pp".toCharArray();
        "rr".toCharArray();
        "at".toCharArray();
        "tt".toCharArray();
        "iz".toCharArray();
        "ed".toCharArray();
        "eed".toCharArray();
        "ing".toCharArray();
        "edly".toCharArray();
        "eedly".toCharArray();
        "ingly".toCharArray();
        "anci".toCharArray();
        "enci".toCharArray();
        "ogi".toCharArray();
        "li".toCharArray();
        "bli".toCharArray();
        "abli".toCharArray();
        "alli".toCharArray();
        "fulli".toCharArray();
        "lessli".toCharArray();
        "ousli".toCharArray();
        "entli".toCharArray();
        "aliti".toCharArray();
        "biliti".toCharArray();
        "iviti".toCharArray();
        "tional".toCharArray();
        "ational".toCharArray();
        "alism".toCharArray();
        "ation".toCharArray();
        "ization".toCharArray();
        "izer".toCharArray();
        "ator".toCharArray();
        "iveness".toCharArray();
        "fulness".toCharArray();
        "ousness".toCharArray();
        "icate".toCharArray();
        "ative".toCharArray();
        "alize".toCharArray();
        "iciti".toCharArray();
        "ical".toCharArray();
        "tional".toCharArray();
        "ational".toCharArray();
        "ful".toCharArray();
        "ness".toCharArray();
        "ic".toCharArray();
        "ance".toCharArray();
        "ence".toCharArray();
        "able".toCharArray();
        "ible".toCharArray();
        "ate".toCharArray();
        "ive".toCharArray();
        "ize".toCharArray();
        "iti".toCharArray();
        "al".toCharArray();
        "ism".toCharArray();
        "ion".toCharArray();
        "er".toCharArray();
        "ous".toCharArray();
        "ant".toCharArray();
        "ent".toCharArray();
        "ment".toCharArray();
        "ement".toCharArray();
        "e".toCharArray();
        "l".toCharArray();
        "succeed".toCharArray();
        "proceed".toCharArray();
        "exceed".toCharArray();
        "canning".toCharArray();
        "inning".toCharArray();
        "earring".toCharArray();
        "herring".toCharArray();
        "outing".toCharArray();
        "andes".toCharArray();
        "atlas".toCharArray();
        "bias".toCharArray();
        "cosmos".toCharArray();
        "dying".toCharArray();
        "early".toCharArray();
        "gently".toCharArray();
        "howe".toCharArray();
        "idly".toCharArray();
        "lying".toCharArray();
        "news".toCharArray();
        "only".toCharArray();
        "singly".toCharArray();
        "skies".toCharArray();
        "skis".toCharArray();
        "sky".toCharArray();
        "tying".toCharArray();
        "ugly".toCharArray();
    }

    public PorterStemmer() {
        StringBuffer word = new StringBuffer();
        word.replace(0, word.length(), "");
        word.length();
    }

    @Override
    public final boolean equals(Object obj) {
        // True for any PorterStemmer; false for null and other types, since instanceof is false
        // for null.
        return obj instanceof PorterStemmer;
    }

    @Override
    public final int hashCode() {
        // The fully qualified name's String hash is the same for every instance and every run,
        // matching equals.
        return PorterStemmer.class.getName().hashCode();
    }
}
