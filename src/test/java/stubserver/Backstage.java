package stubserver;

import java.lang.reflect.Field;

/**
 * For tests: what the stub backend's other side does, outside the app (a teacher shares a score
 * with a student or sets homework, the server starts asking a user for real-name authentication).
 */
public final class Backstage {

    private static Store store() {
        try {
            Field api = StubServer.class.getDeclaredField("api");
            api.setAccessible(true);
            return ((Api) api.get(null)).store;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A teacher shares the score with the account of this (+86) phone. */
    public static void shareScore(String phone, long musicId) {
        Store store = store();
        synchronized (store) {
            store.account("+86", phone, false).sharedMusicId = musicId;
        }
    }

    /** A teacher sets the account of this (+86) phone these scores as homework. */
    public static void setHomework(String phone, long... musicIds) {
        Store store = store();
        synchronized (store) {
            for (long id : musicIds) {
                store.account("+86", phone, false).homework.add(id);
            }
        }
    }

    /** The server asks the account of this (+86) phone to authenticate its real name. */
    public static void askRealName(String phone) {
        Store store = store();
        synchronized (store) {
            store.account("+86", phone, false).authBanner = 1;
        }
    }

    /** A player's season score joins the rankings (seed.json's rankScores), or leaves them again. */
    public static void rankScore(com.google.gson.JsonObject score, boolean joins) {
        Store store = store();
        synchronized (store) {
            if (joins) {
                store.seed.getAsJsonArray("rankScores").add(score);
            } else {
                store.seed.getAsJsonArray("rankScores").remove(score);
            }
        }
    }
}
