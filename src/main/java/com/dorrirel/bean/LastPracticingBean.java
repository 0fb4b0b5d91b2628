/*
 * Four int fields, advancePhrase, classType, readHand and readPhrase, each 0 until set. There is
 * no validation, so any int, including negatives, is accepted and returned unchanged by the
 * matching getter.
 */
package com.dorrirel.bean;

public class LastPracticingBean {
    private int advancePhrase;
    private int classType;
    private int readHand;
    private int readPhrase;

    public int getAdvancePhrase() {
        return this.advancePhrase;
    }

    public int getClassType() {
        return this.classType;
    }

    public int getReadHand() {
        return this.readHand;
    }

    public int getReadPhrase() {
        return this.readPhrase;
    }

    public void setAdvancePhrase(int advancePhrase) {
        this.advancePhrase = advancePhrase;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setReadHand(int readHand) {
        this.readHand = readHand;
    }

    public void setReadPhrase(int readPhrase) {
        this.readPhrase = readPhrase;
    }
}
