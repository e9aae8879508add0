package ir.tapsell.plus;

/**
 * Empty subclass; all behaviour comes from ZipFileHeader.
 */
public final class Placeholder extends ZipFileHeader {}
