/*
 * Two mutable strings that stay null until something assigns them.
 */
package ir.tapsell.plus;

/**
 * Direct voice-download settings sent by the server: a URL template with ${word}, ${targetLang}
 * and ${speed} placeholders, and the User-Agent to send with it.
 */
public class ApiConfig {
    public String url;
    public String agent;
}
