package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/**
 * Stand-in for TensorFlow Lite's interpreter, whose runtime is Android native code: it reads the
 * input and output shapes that a .tflite model (a FlatBuffer) declares, and runs no model, so the
 * outputs stay as the caller made them (zero).
 */
public final class Interpreter implements AutoCloseable {
    private final Tensor[] inputs;
    private final Tensor[] outputs;
    private boolean closed;

    public Interpreter(ByteBuffer model, Options options) {
        ByteBuffer buffer = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.capacity() < 8 || buffer.getInt(4) != 0x334c4654) { // "TFL3"
            throw new IllegalArgumentException("The model is not a valid TensorFlow Lite FlatBuffer");
        }
        int modelTable = buffer.getInt(0);
        int subgraph = table(buffer, vector(buffer, modelTable, 2) + 4);
        int tensors = vector(buffer, subgraph, 0);
        inputs = tensors(buffer, tensors, vector(buffer, subgraph, 1));
        outputs = tensors(buffer, tensors, vector(buffer, subgraph, 2));
    }

    public Tensor getInputTensor(int index) {
        checkNotClosed();
        return inputs[index];
    }

    public Tensor getOutputTensor(int index) {
        checkNotClosed();
        return outputs[index];
    }

    /** No model runs here: the outputs are left as they are. */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        checkNotClosed();
        if (inputs == null || inputs.length == 0) {
            throw new IllegalArgumentException("Input error: Inputs should not be null or empty.");
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }

    /** The tensors whose indices a vector of ints lists, each with its shape. */
    private static Tensor[] tensors(ByteBuffer buffer, int tensorVector, int indexVector) {
        Tensor[] result = new Tensor[indexVector == 0 ? 0 : buffer.getInt(indexVector)];
        for (int i = 0; i < result.length; i++) {
            int tensor = table(buffer, tensorVector + 4 + 4 * buffer.getInt(indexVector + 4 + 4 * i));
            int shapeVector = vector(buffer, tensor, 0);
            int[] shape = new int[shapeVector == 0 ? 0 : buffer.getInt(shapeVector)];
            for (int d = 0; d < shape.length; d++) {
                shape[d] = buffer.getInt(shapeVector + 4 + 4 * d);
            }
            result[i] = new Tensor(shape);
        }
        return result;
    }

    /** The table that the offset at {@code at} points to. */
    private static int table(ByteBuffer buffer, int at) {
        return at + buffer.getInt(at);
    }

    /** The vector in field {@code field} of a table (its length word), or 0 when the field is absent. */
    private static int vector(ByteBuffer buffer, int table, int field) {
        int vtable = table - buffer.getInt(table);
        int entry = 4 + 2 * field;
        if (entry >= (buffer.getShort(vtable) & 0xffff)) {
            return 0;
        }
        int offset = buffer.getShort(vtable + entry) & 0xffff;
        return offset == 0 ? 0 : table + offset + buffer.getInt(table + offset);
    }

    /** Stand-in for the interpreter's options; none changes anything here. */
    public static class Options {
    }
}
