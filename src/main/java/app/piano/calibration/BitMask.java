/*
 * Stores up to ten ints with one flag bit per filled slot. Only type 1 allocates storage, and
 * putValue ignores indices outside 0 to 9.
 */
package app.piano.calibration;

public class BitMask {
    public int flags;
    public Object data;

    public int getLimit() {
        // Bit 0x80 marks slot 7, so once that slot is set its value is the limit; otherwise the
        // limit is 0xFFFF.
        return (flags & 0x80) != 0 ? ((int[]) data)[7] : 0xFFFF;
    }

    public BitMask(int type) {
        if (type != 1) {
            return;
        }
        data = new int[10];
    }

    public BitMask putValue(int index, int value) {
        if (index >= 0 && index < ((int[]) data).length) {
            flags |= (1 << index);
            ((int[]) data)[index] = value;
        }
        return this;
    }
}
