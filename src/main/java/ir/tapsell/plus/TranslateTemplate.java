/*
 * Plain mutable holder; both fields stay null until set.
 */
package ir.tapsell.plus;

/**
 * Where the translator sends its requests: a URL template with ${word}, ${sourceLang},
 * ${targetLang} and ${hl}, and the User-Agent to send, as the web service gives them.
 */
public final class TranslateTemplate {
    public String agent;
    public String url;
}
