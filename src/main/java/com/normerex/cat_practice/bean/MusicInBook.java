package com.normerex.cat_practice.bean;

/**
 * 书中曲目搜索结果（searchMusicInBook）
 */
public class MusicInBook {
}
