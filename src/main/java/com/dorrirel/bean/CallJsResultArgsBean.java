/*
 * Fixes ClassRoomBean's payload type to CallJsResultArgs. Because the type argument is part of the
 * class declaration, it can be read at runtime through reflection.
 */
package com.dorrirel.bean;

public class CallJsResultArgsBean extends ClassRoomBean<CallJsResultArgs> {
}
