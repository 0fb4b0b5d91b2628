package org.tensorflow.lite;

/**
 * Stand-in for TensorFlow Lite's tensor (its runtime is Android native code): the shape a model
 * declares for one input or output.
 */
public final class Tensor {
    private final int[] shape;

    Tensor(int[] shape) {
        this.shape = shape;
    }

    public int[] shape() {
        return shape.clone();
    }
}
