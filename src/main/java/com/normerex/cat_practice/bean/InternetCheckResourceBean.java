/*
 * Holds a city string plus five resource URL strings, for mmusic, mmusic config, midi, score model
 * and shape resources, each with a getter and a setter.
 */
package com.normerex.cat_practice.bean;

public class InternetCheckResourceBean {

    /**
     * city is stored beside the URLs but is not used here to build or pick any of them.
     */
    private String city;
    /**
     * The URLs are independent: setting one neither sets nor checks another. Any URL left unset
     * reads null, so code that fetches all five must handle each missing one on its own.
     */
    private String mmusicResourceUrl;
    private String mmusicConfigResourceUrl;
    private String midiResourceUrl;
    private String scoreModelResourceUrl;
    private String shapeResourceUrl;

    public String getCity() {
        return city;
    }

    public String getMidiResourceUrl() {
        return midiResourceUrl;
    }

    public String getMmusicConfigResourceUrl() {
        return mmusicConfigResourceUrl;
    }

    public String getMmusicResourceUrl() {
        return mmusicResourceUrl;
    }

    public String getScoreModelResourceUrl() {
        return scoreModelResourceUrl;
    }

    public String getShapeResourceUrl() {
        return shapeResourceUrl;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setMidiResourceUrl(String midiResourceUrl) {
        this.midiResourceUrl = midiResourceUrl;
    }

    public void setMmusicConfigResourceUrl(String mmusicConfigResourceUrl) {
        this.mmusicConfigResourceUrl = mmusicConfigResourceUrl;
    }

    public void setMmusicResourceUrl(String mmusicResourceUrl) {
        this.mmusicResourceUrl = mmusicResourceUrl;
    }

    public void setScoreModelResourceUrl(String scoreModelResourceUrl) {
        this.scoreModelResourceUrl = scoreModelResourceUrl;
    }

    public void setShapeResourceUrl(String shapeResourceUrl) {
        this.shapeResourceUrl = shapeResourceUrl;
    }
}
