package app.util2;

import java.util.UUID;

/**
 * 当前登录用户：用户 id（保存在 "uid"），及其录音上传的对象路径。
 */
public class UserSession {

    /**
     * The stored user id as text; "-1" when no user is logged in.
     */
    public static String getUserId() {
        return String.valueOf(SpManager.getInstance().getLong("uid", -1L));
    }

    /**
     * A new object key for one recording of this user.
     */
    public static String getUploadPath() {
        return "record/" + getUserId() + "/" + UUID.randomUUID().toString() + ".aac";
    }
}
