/*
 * Three strings: an input module, an output module and an output. Each field is null until its
 * setter runs, and each accessor only reads or writes one field.
 */
package com.dorrirel.bean;

public class TimeLogBean {
    private String inputModule;
    private String output;
    private String outputModule;

    public String getInputModule() {
        return this.inputModule;
    }

    public String getOutput() {
        return this.output;
    }

    public String getOutputModule() {
        return this.outputModule;
    }

    public void setInputModule(String inputModule) {
        this.inputModule = inputModule;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setOutputModule(String outputModule) {
        this.outputModule = outputModule;
    }
}
