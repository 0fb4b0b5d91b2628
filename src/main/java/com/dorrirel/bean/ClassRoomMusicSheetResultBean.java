/*
 * Fixes ClassRoomBean's payload to a list of MusicSheetParsingResultBean entries, one per parsed
 * tick.
 */
package com.dorrirel.bean;

import java.util.List;

public class ClassRoomMusicSheetResultBean extends ClassRoomBean<List<MusicSheetParsingResultBean>> {
}
