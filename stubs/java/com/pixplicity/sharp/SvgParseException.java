package com.pixplicity.sharp;

/**
 * Stand-in for Sharp's parse failure (no registry serves the Sharp SVG library).
 */
public class SvgParseException extends RuntimeException {
    /** 2: the SVG could not be read. */
    public final int code;

    public SvgParseException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public SvgParseException(String message) {
        super(message);
        this.code = 0;
    }
}
