package com.normerex.cat_practice.bean;

/**
 * Carries one flag. The constructor sets it, and because the field is public, any holder can
 * change it later.
 */
public class TraceIdBean {
    public boolean isReset;
    /**
     * Search trace id the event carries; null for a plain reset.
     */
    public String traceId;

    public TraceIdBean(boolean isReset) {
        this.isReset = isReset;
    }
}
