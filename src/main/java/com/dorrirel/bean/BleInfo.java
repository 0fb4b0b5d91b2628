/*
 * Record of one Bluetooth device: id, name, a float signal value and an int status.
 */
package com.dorrirel.bean;

public class BleInfo {

    private String id;
    private String name;
    private float signal;
    private int status;

    /**
     * Sets only id, name and signal. Status stays 0 until setStatus is called.
     */
    public BleInfo(String id, String name, float signal){
        this.id = id;
        this.name = name;
        this.signal = signal;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getSignal() {
        return signal;
    }

    public int getStatus(){
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignal(float signal) {
        this.signal = signal;
    }

    public void setStatus(int status){ this.status = status; }
}
