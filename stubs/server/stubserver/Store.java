package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stub server's state, in memory: the catalogue seeded from seed.json, the accounts keyed by
 * phone, the sessions their tokens open, the SMS codes sent, used redeem codes, search counts,
 * feedback, reported events and the stored files (COS uploads).
 */
final class Store {

    final JsonObject seed;
    final Map<Long, JsonObject> musics = new LinkedHashMap<>();
    final Map<Long, JsonObject> books = new LinkedHashMap<>();
    final Map<Long, JsonObject> series = new LinkedHashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    /** Token to session; a session that a later login of the same account replaced stays, marked. */
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Long> redeemed = new HashMap<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final List<Object> feedback = new ArrayList<>();
    final List<Object> events = new ArrayList<>();
    private final Map<String, File> files = new HashMap<>();
    private long nextUserId = 10001;

    Store(JsonObject seed) {
        this.seed = seed;
        index("musics", musics);
        index("books", books);
        index("series", series);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("hotSearchs").entrySet()) {
            searchCounts.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    private void index(String name, Map<Long, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
    }

    synchronized Account account(String countryCode, String cellphone, boolean create) {
        Account a = accounts.get(countryCode + cellphone);
        if (a == null && create) {
            a = new Account(nextUserId++, countryCode, cellphone);
            accounts.put(a.phone, a);
        }
        return a;
    }

    synchronized void putFile(String key, byte[] bytes, String type) {
        files.put(key, new File(bytes, type));
    }

    synchronized File file(String key) {
        return files.get(key);
    }

    /** A stored or made file. */
    static final class File {
        final byte[] bytes;
        final String type;

        File(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A token handed out at login. */
    static final class Session {
        final Account account;
        boolean replaced;

        Session(Account account) {
            this.account = account;
        }
    }

    /** One practice record (saveLastClass). */
    static final class Practice {
        final long musicId;
        final int classType;
        final long time;

        Practice(long musicId, int classType, long time) {
            this.musicId = musicId;
            this.classType = classType;
            this.time = time;
        }
    }

    /** An account, keyed by its phone ("+86" and the number). */
    static final class Account {
        final long id;
        final String uuid;
        final String phone;
        final String cellphone;
        final long createTime = System.currentTimeMillis();
        String nickname = "";
        String birth = "";
        int sex;
        String headIcon = "";
        boolean deleted;
        int pitchStatus;
        int rankOpen;
        int calibrated;
        /** The practice entitlement: 0 here; only a test's own code sets it (the server grants nothing). */
        int classStatus;
        float freqOffsetScale = 1f;
        int points;
        final Set<Long> favoriteBooks = new LinkedHashSet<>();
        final Set<Long> favoriteMusics = new LinkedHashSet<>();
        /** Newest first. */
        final List<Practice> practice = new ArrayList<>();
        /** Newest first: {id, searchKey}. */
        final List<Map<String, Object>> searches = new ArrayList<>();
        int nextSearchId = 1;
        final Set<Integer> guides = new TreeSet<>();
        final Map<Integer, LocalDate> tasksDone = new HashMap<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
        final Set<Long> bannersSeen = new LinkedHashSet<>();
        /** 1 while real-name authentication is asked of this user (the policy is not the app's). */
        int authBanner;
        /** A score a teacher shared with this user (from outside the app), until home has shown it; 0: none. */
        long sharedMusicId;
        /** Scores a teacher set this user as homework (from outside the app). */
        final Set<Long> homework = new LinkedHashSet<>();

        Account(long id, String countryCode, String cellphone) {
            this.id = id;
            this.phone = countryCode + cellphone;
            this.cellphone = cellphone;
            this.uuid = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(id);
        }
    }
}
