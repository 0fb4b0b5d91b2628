/*
 * In mode 1 the object is a circular float array whose head and tail are indices: read copies from
 * head and wraps to index 0, and ensureCapacity doubles the array and moves the contents to start
 * at index 0. In the other mode AudioRecorder.feedBuffer drives the LinkedList directly, and the
 * float methods would fail their float[] cast.
 */
package audio;

import java.util.LinkedList;

/**
 * 浮点环形 Buffer；mode 不为 1 时用作 short[] 帧队列，head 为帧长，tail 为已缓存的数据量
 */
public class FloatRingBuffer {

    public int head;
    public int tail;
    public Object buffer;

    public FloatRingBuffer(int size, int mode) {
        if (mode != 1) {
            this.tail = 0;
            this.buffer = new LinkedList();
            // A non-positive frame length is rejected: a requested buffer size of 1 halves to 0
            // and throws here.
            if (size <= 0) {
                throw new IllegalArgumentException("expectedBufferSize must > 0");
            }
            this.head = size;
            return;
        }
        // In float mode head and tail both start at 0.
        this.buffer = new float[size];
    }

    public int getFreeSpace() {
        return ((float[]) this.buffer).length - getSize();
    }

    public int getSize() {
        int start = this.head;
        int end = this.tail;
        return start <= end ? ((float[]) this.buffer).length - (end - start) : start - end;
    }

    public int read(float[] buff, int offset, int length, boolean peek) {
        // An empty target or zero length returns 0 before the argument checks, so a negative
        // offset with length 0 is accepted.
        if (buff == null || buff.length == 0 || length == 0) {
            return 0;
        }
        if (offset < 0 || length < 0 || offset >= buff.length) {
            throw new IllegalArgumentException(
                    String.format("params error , offset = %s,length = %s,buff.length = %s", offset, length, buff.length));
        }
        // count is capped by getFreeSpace(), by length and by the room after offset: with buff
        // length 10, offset 6, length 8 and getFreeSpace 20, count is 4.
        int readable = Math.min(getFreeSpace(), length);
        int count = Math.min(buff.length - offset, readable);
        if (count > 0) {
            int start = this.head;
            if (start <= this.tail) {
                System.arraycopy((float[]) this.buffer, start, buff, offset, count);
                if (!peek) {
                    this.head += count;
                }
            } else {
                // Wrapped case: copy up to the array end, then the rest from index 0. With array
                // length 8, head 6 and count 5, two floats come from the end, three from the
                // start, and head ends at 3.
                int firstPart = Math.min(((float[]) this.buffer).length - start, count);
                System.arraycopy((float[]) this.buffer, this.head, buff, offset, firstPart);
                if (!peek) {
                    this.head += firstPart;
                }
                if (firstPart < count) {
                    System.arraycopy((float[]) this.buffer, 0, buff, offset + firstPart, count - firstPart);
                    if (!peek) {
                        this.head = count - firstPart;
                    }
                }
            }
        }
        return count;
    }

    public int ensureCapacity(int capacity) {
        // A capacity within the current length changes nothing and returns that length.
        if (capacity <= ((float[]) this.buffer).length) {
            return ((float[]) this.buffer).length;
        }
        int length = ((float[]) this.buffer).length;
        // Length doubles until it reaches capacity: 1000 with capacity 3000 grows to 2000, then
        // 4000.
        while (length < capacity) {
            length *= 2;
        }
        float[] newBuffer = new float[length];
        int start = this.head;
        int end = this.tail;
        if (start == end) {
            this.head = 0;
            this.tail = 0;
            this.buffer = newBuffer;
        } else if (start < end) {
            int freeSpace = getFreeSpace();
            System.arraycopy((float[]) this.buffer, this.head, newBuffer, 0, freeSpace);
            this.head = 0;
            this.tail = 0 + freeSpace;
            this.buffer = newBuffer;
        } else {
            int firstPart = ((float[]) this.buffer).length - start;
            System.arraycopy((float[]) this.buffer, start, newBuffer, 0, firstPart);
            System.arraycopy((float[]) this.buffer, 0, newBuffer, firstPart, this.tail);
            this.tail += firstPart;
            this.head = 0;
            this.buffer = newBuffer;
        }
        return ((float[]) this.buffer).length;
    }

}
