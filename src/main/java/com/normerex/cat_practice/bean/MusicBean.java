/*
 * Holds one piece of music and its playback context. This covers ids, name and description, sheet
 * images as SVG and PNG URL lists, and video, MIDI, sing-along video and MusicXML URLs. It also
 * holds the key signature, status codes, tracking strings, a score, a selection flag and the book
 * it belongs to. The only two constructors both take an id, so an instance always starts from an
 * id and every other field keeps its default until a setter runs. Because it is Serializable,
 * writing it also writes the two lists, which must then be serializable list objects.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;

public class MusicBean implements Serializable {

    /**
     * Both lists are null until set and are stored and returned by reference, not copied.
     */
    private List<String> svgList;
    private List<String> pngList;

    /**
     * musicId and id are separate longs; the constructors fill only id, leaving musicId at 0 until
     * setMusicId runs.
     */
    private long musicId;

    private long id;
    private String musicName;
    private String musicDesc;

    private int isFavorite;//是否收藏 0未收藏，1收藏
    private int isShare;//是否分享
    private int isPractice;//是否可以跟弹 0支持跟弹，1不支持跟弹
    private int formerPageNo;//上一遍跟弹页码

    /**
     * curIndex and formerPageNo are plain ints defaulting to 0; nothing here keeps them within the
     * sizes of the page lists.
     */
    private int curIndex;
    private int hasVideo;
    private String videoUrl;
    private String midiUrl;
    private String singVideoUrl;//跟唱视频地址

    private String musicXmlUrl;
    /**
     * keySignatures and keySignaturesName are stored independently, so nothing ensures the name
     * matches the number.
     */
    private int keySignatures;
    private String keySignaturesName;

    private int isFree;
    private int isSpecial;//是否是专项练习
    private int musicLabel;

    /**
     * trackFrom, trigger, entrance and traceId are free strings, null until set.
     */
    private String trackFrom;
    private String trigger;
    private String entrance;
    private String traceId;
    private boolean isFromQpk;//区分青啪同步曲子(uni app已普通曲子播放)
    /**
     * A float defaulting to 0.0f; no range is enforced.
     */
    private float score;

    /**
     * bookId and bookName are set separately and default to 0 and null.
     */
    private long bookId;
    private String bookName;


    /**
     * Sets only id and isFavorite; per the field comment, isFavorite 1 marks a favorite, so new
     * MusicBean(42, 1) starts as a favorite with id 42.
     */
    public MusicBean(long id, int isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }

    /**
     * Leaves isFavorite at 0, which the field comment reads as not a favorite.
     */
    public MusicBean(long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getMusicXmlUrl() {
        return musicXmlUrl;
    }

    public void setMusicXmlUrl(String musicXmlUrl) {
        this.musicXmlUrl = musicXmlUrl;
    }

    public List<String> getSvgList() {
        return svgList;
    }

    public void setSvgList(List<String> svgList) {
        this.svgList = svgList;
    }

    public List<String> getPngList() {
        return pngList;
    }

    public void setPngList(List<String> pngList) {
        this.pngList = pngList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicDesc() {
        return musicDesc;
    }

    public void setMusicDesc(String musicDesc) {
        this.musicDesc = musicDesc;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsPractice() {
        return isPractice;
    }

    public void setIsPractice(int isPractice) {
        this.isPractice = isPractice;
    }

    public int getFormerPageNo() {
        return formerPageNo;
    }

    public void setFormerPageNo(int formerPageNo) {
        this.formerPageNo = formerPageNo;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMidiUrl() {
        return midiUrl;
    }

    public void setMidiUrl(String midiUrl) {
        this.midiUrl = midiUrl;
    }

    public String getSingVideoUrl() {
        return singVideoUrl;
    }

    public void setSingVideoUrl(String singVideoUrl) {
        this.singVideoUrl = singVideoUrl;
    }

    public int getKeySignatures() {
        return keySignatures;
    }

    public void setKeySignatures(int keySignatures) {
        this.keySignatures = keySignatures;
    }

    public String getKeySignaturesName() {
        return keySignaturesName;
    }

    public void setKeySignaturesName(String keySignaturesName) {
        this.keySignaturesName = keySignaturesName;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getMusicLabel() {
        return musicLabel;
    }

    public void setMusicLabel(int musicLabel) {
        this.musicLabel = musicLabel;
    }

    public String getTrackFrom() {
        return trackFrom;
    }

    public void setTrackFrom(String trackFrom) {
        this.trackFrom = trackFrom;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public boolean isFromQpk() {
        return isFromQpk;
    }

    public void setFromQpk(boolean fromQpk) {
        isFromQpk = fromQpk;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }


    /**
     * Declared after the methods, which Java allows; false until setSelect runs.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


}
