package com.tencent.cos.xml.transfer;

/**
 * Stand-in for Tencent COS' transfer settings (no registry serves the COS SDK): the size of each
 * piece sent between progress reports.
 */
public class TransferConfig {
    public final int chunkSize;

    TransferConfig(Builder builder) {
        this.chunkSize = builder.chunkSize;
    }

    public static class Builder {
        private int chunkSize = 64 * 1024;

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
