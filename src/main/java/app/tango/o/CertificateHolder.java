package app.tango.o;

/**
 * Mutable holder for a single int that callers read and write directly.
 */
public class CertificateHolder {
    public int value;
}
