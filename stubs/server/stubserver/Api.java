/*
 * Serves each API path with a handler that reads the JSON body and answers from the shared Store.
 * The constructor fills the path table; call then looks up the path, turns a non-empty token into
 * its session's account, applies the route's login flag, runs the handler and wraps its result, or
 * a thrown Fail, in the code/message/result envelope. Each call holds the store's lock, so
 * handlers change accounts, sessions and codes one request at a time. A login marks the account's
 * earlier sessions as replaced, and later calls with those tokens get code 1005. When file finds
 * no stored upload for a path, it builds solid PNGs, SVG score pages, the tuner's frequency table
 * or filler bytes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import stubserver.Store.Account;
import stubserver.Store.Practice;
import stubserver.Store.Session;

/**
 * The stub server's endpoints: one handler for each ApiService call the app makes, each reading
 * the JSON body and answering from {@link Store} in the bean shape the caller parses. Paid content
 * and VIP state answer unpaid: nothing here grants a membership or the practice entitlement.
 */
final class Api {

    static final String STATIC = "https://static.media-host.example";
    private static final ZoneId ZONE = ZoneId.systemDefault();

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** An answer other than 200: code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its body, the signed-in account (null for a guest) and where it came from. */
    static final class Call {
        JsonObject body;
        Account user;
        String token;
        String host;
        String version;
        InetAddress from;
    }

    interface Handler {
        Object handle(Call c);
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    Api(Store store) {
        this.store = store;
        // login and account
        on("v1/login/getCountryCodeInfo", false, this::countryCodes);
        on("v1/login/sendSmsCode", false, this::sendSmsCode);
        on("v1/login/login", false, this::login);
        on("v1/login/loginX", false, this::login);
        on("v1/login/logout", true, this::logout);
        on("v1/login/destory", true, this::destroy);
        on("v1/login/userAuthInfo", true, c -> map("userAuthenticationStatus", 0, "userAuthenticationBanner", c.user.authBanner));
        on("v1/user/getUserInfo", true, c -> userBean(c.user));
        on("v1/user/info", true, c -> userBean(c.user));
        on("v1/user/updateUserInfo2", true, this::updateUserInfo);
        // the card shows the default avatar to a user who has set none, as it shows the default name
        on("v1/user/getQrCodeInfo", true, c -> map("nickname", userName(c.user),
                "headIcon", c.user.headIcon.isEmpty() ? STATIC + "/img/avatar-default.png" : c.user.headIcon,
                "userQrCode", STATIC + "/qr/" + c.user.uuid + ".png"));
        on("v1/user/centerCInfo", false, this::centralCInfo);
        on("v1/user/submitFreqOffsetScale", true, this::saveCentralC);
        on("v1/user/getAppVersion", false, this::appVersion);
        on("v1/user/myComboCard", false, this::comboCard);
        // home and index
        on("v1/index/appVerticalIndex", false, this::home);
        on("v2/index/classAlert", true, this::classAlert);
        on("v2/index/bannerAlert", true, this::bannerSeen);
        on("v1/index/getProtocolInfo", false, c -> store.seed.get("protocol"));
        on("v1/index/pianoStatus", false, c -> map("pianoStatus", store.seed.get("pianoStatus"),
                "pianoAlgJson", STATIC + "/piano/piano_config.json"));
        on("v1/index/savePitchStatus", true, this::savePitchStatus);
        on("v1/index/pianoThreshold", false, c -> map("pianoThreshold", store.seed.get("pianoThreshold")));
        on("v1/index/userStatus", false, c -> map("pitchStatus", c.user == null ? 0 : c.user.pitchStatus,
                "photoStatus", 0, "keyboardStatus", 0, "collectVoiceStatus", 0, "photoRequestStatus", 0, "pushOpen", 0));
        // The H5 host that goes with the API host the request came to.
        on("v1/index/h5Resource", false, c -> map("h5Domain",
                "https://" + (c.host.contains("-grey.") ? "oc-grey" : "oc") + ".service.example"));
        on("v1/index/getFeedBackConfig", false, this::feedbackConfig);
        on("v1/index/saveFeedBack", true, this::saveFeedback);
        on("v1/index/assistantHelp", false, c -> store.seed.get("assistant"));
        on("v1/index/getPianists", false, c -> store.seed.get("pianists"));
        on("v1/index/getPianistDetail", false, this::pianistDetail);
        on("v2/index/getFavorite", true, c -> map("status", 1, "bookList", page(favoriteBooks(c.user, true), c.body)));
        on("v2/index/getRecentPractice", true, c -> map("status", 1, "bookList", page(recentBooks(c.user), c.body)));
        // books, scores and favourites
        on("v1/book/bookList", false, this::bookList);
        on("v1/book/seriesList", false, this::seriesList);
        on("v1/book/musicList", false, this::musicList);
        on("v1/book/musicInfo", false, c -> musicBean(music(c.body), c.user));
        on("v1/book/musicsRecently", true, c -> musicResp(-1, "最近练习曲目", recentMusics(c.user), c));
        on("v1/book/delMusicRecently", true, this::deleteRecent);
        on("v1/book/delBookRecently", true, this::deleteRecentBook);
        on("v1/favorite/queryIsFavorite", true, c -> c.user.favoriteMusics.contains(id(music(c.body))) ? 1 : 0);
        on("v1/favorite/saveFavoriteMusic", true, c -> favorite(c.user.favoriteMusics, id(music(c.body)), true));
        on("v1/favorite/delFavoriteMusic", true, c -> favorite(c.user.favoriteMusics, id(music(c.body)), false));
        on("v1/favorite/saveFavoriteBook", true, c -> favorite(c.user.favoriteBooks, id(book(c.body)), true));
        on("v1/favorite/delFavoriteBook", true, c -> favorite(c.user.favoriteBooks, id(book(c.body)), false));
        on("v1/favorite/queryFavoriteBook", true, c -> page(favoriteBooks(c.user, false), c.body));
        // class room and practice
        on("v1/class/musicDetail", true, this::musicDetail);
        on("v1/class/saveLastClass", true, this::saveLastClass);
        on("v1/class/checkEval", false, this::checkEval);
        on("v1/pianoTrain/getSimpleData", false, this::practiceRoom);
        on("v1/guide/save", true, this::saveGuides);
        on("v1/model/getNewModel", false, c -> map("musicLabel", (int) num(c.body, "musicLabel", 1),
                "modelVersion", "", "modelUrl", "", "modelJson", "", "h5IsNetwork", 1, "bizVersion", ""));
        // tasks and points
        on("v1/mall/taskDone", true, c -> {
            finishTask(c.user, (int) num(c.body, "taskType", 0));
            return null;
        });
        on("v1/userTask/getTaskProgress", true, this::taskProgress);
        on("v1/userTask/getTaskRewardPopup", true, c -> {
            List<Map<String, Object>> rewards = new ArrayList<>(c.user.rewards);
            c.user.rewards.clear();
            return rewards;
        });
        on("v1/redeemCode/use", true, this::redeem);
        // search
        on("v1/search/hotSearchs", false, this::hotSearches);
        on("v1/search/searchKeyHistory", true, c -> page(c.user.searches, c.body));
        on("v1/search/delSearchKeyHistory", true, this::deleteSearches);
        on("v1/search/searchBookOrMusic", false, this::search);
        // ranks
        on("v1/rank/getRankPeriod", false, c -> rankPeriod());
        on("v1/rank/seasonRank", true, this::seasonRank);
        on("v1/rank/dropMusicSeasonRank", true, this::dropRank);
        on("v1/rank/queryRankStatus", true, c -> map("rankStatus", c.user.rankOpen));
        on("v1/rank/openUserRank", true, c -> {
            c.user.rankOpen = 1;
            return null;
        });
        on("v1/rank/closeUserRank", true, c -> {
            c.user.rankOpen = 0;
            return null;
        });
        // weekly reports
        on("v1/report/weekReportLabelList", true, this::weekLabels);
        on("v1/report/weekReportList", true, this::weekReports);
        // network check, uploads, events, share pop-up
        on("v1/network/detect/getResource", false, this::checkResources);
        on("v1/third/getCOSToken", false, this::cosToken);
        on("v1/event/eventReport", false, c -> {
            store.events.add(c.body);
            StubServer.log("event: " + c.body);
            return null;
        });
        // No teacher shares scores here, so there is never a shared score to show.
        on("v1/musicShare/homepagePopup", true, this::sharedMusic);
    }

    private void on(String path, boolean login, Handler handler) {
        routes.put(path, new Route(login, handler));
    }

    /** Answers one API request in BaseResponse's envelope: code, message, result. */
    Map<String, Object> call(String path, JsonObject body, String token, String host, String version, InetAddress from) {
        synchronized (store) {
            Route route = routes.get(path);
            try {
                if (route == null) {
                    throw new Fail(404, "接口不存在: " + path);
                }
                Call c = new Call();
                c.body = body;
                c.token = token;
                c.host = host;
                c.version = version;
                c.from = from;
                if (token != null && !token.isEmpty()) {
                    Session session = store.sessions.get(token);
                    if (session == null) {
                        throw new Fail(401, "登录已失效，请重新登录");
                    }
                    if (session.replaced) {
                        throw new Fail(1005, "你的账号已在其他设备登录,请重新登录");
                    }
                    c.user = session.account;
                } else if (route.login) {
                    throw new Fail(401, "请先登录");
                }
                return map("code", 200, "message", "success", "result", route.handler.handle(c));
            } catch (Fail f) {
                return map("code", f.code, "message", f.getMessage());
            }
        }
    }

    // ---- login and account

    private Object countryCodes(Call c) {
        Map<String, List<Object>> byLetter = new TreeMap<>();
        for (JsonElement e : store.seed.getAsJsonArray("countries")) {
            byLetter.computeIfAbsent(e.getAsJsonObject().get("firstName").getAsString(), k -> new ArrayList<>()).add(e);
        }
        List<Object> groups = new ArrayList<>();
        byLetter.forEach((letter, list) -> groups.add(map("firstName", letter, "comboList", list)));
        return groups;
    }

    /** The phone a body names: {country code, number}; no country code is "+86". */
    private static String[] phone(JsonObject body) {
        String cellphone = str(body, "cellphone");
        if (!cellphone.matches("\\d{5,15}")) {
            throw new Fail(500, "手机号码不正确");
        }
        String country = str(body, "countryCode");
        return new String[]{country.isEmpty() ? "+86" : country, cellphone};
    }

    private Object sendSmsCode(Call c) {
        // Sent to the signed-in account's phone when deleting it, else to the number in the body.
        String phone = c.user != null && str(c.body, "cellphone").isEmpty() ? c.user.phone : String.join("", phone(c.body));
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000)});
        // No SMS can be sent from here: the code goes to the log.
        StubServer.log("SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks a code sent to phone and uses it up. */
    private void checkSmsCode(String phone, String code) {
        String[] sent = store.smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new Fail(500, "验证码错误或已过期");
        }
        store.smsCodes.remove(phone);
    }

    private Object login(Call c) {
        String[] phone = phone(c.body);
        checkSmsCode(String.join("", phone), str(c.body, "code"));
        Account known = store.account(phone[0], phone[1], false);
        if (known != null && known.deleted) {
            throw new Fail(1004, "您的账号正在注销中，注销需要7个工作日，请稍后重新注册登录。");
        }
        Account a = known != null ? known : store.account(phone[0], phone[1], true);
        // One device at a time: the account's earlier sessions are replaced.
        for (Session s : store.sessions.values()) {
            if (s.account == a) {
                s.replaced = true;
            }
        }
        String token = newToken();
        store.sessions.put(token, new Session(a));
        return map("jwtToken", token, "isRegister", known == null ? 1 : 0, "needCompleteInfo", a.nickname.isEmpty() ? 1 : 0);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private Object logout(Call c) {
        store.sessions.remove(c.token);
        return map("musicLabel", 1);
    }

    private Object destroy(Call c) {
        checkSmsCode(c.user.phone, str(c.body, "smsCode"));
        c.user.deleted = true;
        store.sessions.values().removeIf(s -> s.account == c.user);
        return map("musicLabel", 1);
    }

    private static String userName(Account a) {
        return a.nickname.isEmpty() ? "琴友" + a.cellphone.substring(Math.max(0, a.cellphone.length() - 4)) : a.nickname;
    }

    private Object userBean(Account a) {
        Set<LocalDate> days = new LinkedHashSet<>();
        for (Practice p : a.practice) {
            days.add(day(p.time));
        }
        return map("id", a.id, "uuid", a.uuid, "cellphone", a.cellphone,
                "userName", userName(a), "name", userName(a), "nickname", a.nickname, "birth", a.birth, "sex", a.sex,
                "headIcon", a.headIcon, "memberLevel", 0, "classStatus", a.classStatus, "memberStatus", 0,
                "memberMsg", store.seed.get("memberMsg"), "musicLabel", 1, "userLifeCycle", 0,
                "accountCreateTime", DateTimeFormatter.ISO_LOCAL_DATE.format(day(a.createTime)),
                "crystalCount", a.points, "exerDays", days.size(),
                "todayPracticeFlag", days.contains(LocalDate.now(ZONE)) ? 1 : 0);
    }

    private Object updateUserInfo(Call c) {
        boolean any = false;
        for (String field : new String[]{"nickname", "birth", "sex", "headIcon"}) {
            if (c.body.has(field) && !c.body.get(field).isJsonNull()) {
                any = true;
            }
        }
        if (!any) {
            throw new Fail(500, "请至少填写一项哦～");
        }
        Account a = c.user;
        if (c.body.has("nickname")) {
            a.nickname = str(c.body, "nickname").trim();
        }
        if (c.body.has("birth")) {
            a.birth = str(c.body, "birth");
        }
        if (c.body.has("sex")) {
            a.sex = (int) num(c.body, "sex", a.sex);
        }
        if (c.body.has("headIcon")) {
            a.headIcon = str(c.body, "headIcon");
        }
        return null;
    }

    // ---- settings, central C, tasks

    private Object centralCInfo(Call c) {
        JsonObject seed = store.seed.getAsJsonObject("centralC");
        return map("centerCSwitch", seed.get("centerCSwitch"), "dataSliceLength", seed.get("dataSliceLength"),
                "checkStatus", c.user == null ? 0 : c.user.calibrated,
                "freqOffsetScale", c.user == null ? 1f : c.user.freqOffsetScale);
    }

    private Object saveCentralC(Call c) {
        float scale = (float) dbl(c.body, "freqOffsetScale");
        if (!(scale > 0.5f && scale < 2f)) {
            throw new Fail(500, "校准数据无效");
        }
        c.user.freqOffsetScale = scale;
        c.user.calibrated = 1;
        if (c.user.tasksDone.get(1) == null) {
            finishTask(c.user, 1);
        }
        return String.valueOf(scale);
    }

    private JsonObject task(int type) {
        for (JsonElement e : store.seed.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("taskType").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(500, "任务不存在");
    }

    /** Marks a task done for today and queues its points as a reward pop-up; done again the same day gives nothing. */
    private void finishTask(Account a, int type) {
        JsonObject task = task(type);
        LocalDate today = LocalDate.now(ZONE);
        if (today.equals(a.tasksDone.get(type))) {
            return;
        }
        a.tasksDone.put(type, today);
        int points = task.get("points").getAsInt();
        a.rewards.add(map("taskName", task.get("taskName").getAsString(), "points", points,
                "lastPoints", a.points, "popupType", 1));
        a.points += points;
    }

    private Object taskProgress(Call c) {
        int type = (int) num(c.body, "taskType", 0);
        JsonObject task = task(type);
        return map("taskType", type, "taskName", task.get("taskName"), "points", task.get("points"),
                "isDone", LocalDate.now(ZONE).equals(c.user.tasksDone.get(type)) ? 1 : 0);
    }

    private Object redeem(Call c) {
        String code = str(c.body, "code").trim();
        if (code.isEmpty()) {
            throw new Fail(500, "请输入兑换码");
        }
        for (JsonElement e : store.seed.getAsJsonArray("redeemCodes")) {
            JsonObject known = e.getAsJsonObject();
            if (known.get("code").getAsString().equalsIgnoreCase(code)) {
                if (store.redeemed.containsKey(known.get("code").getAsString())) {
                    throw new Fail(500, "兑换码已被使用");
                }
                store.redeemed.put(known.get("code").getAsString(), c.user.id);
                c.user.points += known.get("points").getAsInt();
                return map("orderType", known.get("orderType"), "points", known.get("points"));
            }
        }
        throw new Fail(500, "兑换码无效");
    }

    private Object savePitchStatus(Call c) {
        int status = (int) num(c.body, "pitchStatus", -1);
        if (status != 0 && status != 1) {
            throw new Fail(500, "参数错误");
        }
        c.user.pitchStatus = status;
        return null;
    }

    private Object appVersion(Call c) {
        JsonObject v = store.seed.getAsJsonObject("appVersion").deepCopy();
        String latest = v.get("lastVersion").getAsString();
        // Only a client that says its version, older than the latest, is offered the update.
        boolean older = c.version != null && compareVersions(c.version, latest) < 0;
        v.addProperty("flag", older ? v.get("flag").getAsInt() : 0);
        return v;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parseInt(x[i]) : 0, i < y.length ? parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Object feedbackConfig(Call c) {
        int enterType = (int) num(c.body, "enterType", 1);
        List<Object> options = new ArrayList<>();
        int id = 1;
        for (JsonElement e : store.seed.getAsJsonArray("feedbackOptions")) {
            options.add(map("id", id++, "feedbackOption", e.getAsString(), "enterType", enterType, "isCheck", false));
        }
        return options;
    }

    private Object saveFeedback(Call c) {
        if (str(c.body, "feedbackContent").trim().isEmpty()) {
            throw new Fail(500, "请填写问题详情");
        }
        if (!c.body.has("options") || !c.body.get("options").isJsonArray() || c.body.getAsJsonArray("options").size() == 0) {
            throw new Fail(500, "请选择您遇到的问题类型");
        }
        store.feedback.add(map("userId", c.user.id, "time", System.currentTimeMillis(), "feedback", c.body));
        StubServer.log("feedback from " + c.user.id + ": " + c.body);
        return null;
    }

    private Object pianistDetail(Call c) {
        String id = str(c.body, "id");
        for (JsonElement e : store.seed.getAsJsonArray("pianists")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (p.get("id").getAsString().equals(id)) {
                JsonObject m = store.musics.get(p.get("musicId").getAsLong());
                p.addProperty("musicName", m.get("musicName").getAsString());
                p.addProperty("videoUrl", STATIC + "/video/pianist-" + id + ".mp4");
                return p;
            }
        }
        throw new Fail(500, "小钢琴家不存在");
    }

    // ---- home, products, alerts

    private List<JsonObject> banners(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private Object home(Call c) {
        Account a = c.user;
        JsonObject popup = banners("popup").get(0);
        // The pop-up shows on app start until a signed-in user has acknowledged it (bannerAlert).
        boolean showPopup = num(c.body, "isStart", 0) == 1 && (a == null || !a.bannersSeen.contains(id(popup)));
        List<Object> combos = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            combos.add(map("id", p.get("id"), "productName", p.get("productName"), "productDesc", p.get("productDesc"),
                    "price", p.get("price"), "oldPrice", p.get("oldPrice"), "productType", p.get("productType"),
                    "pictUrl", STATIC + "/img/product-" + p.get("id").getAsString() + ".png", "buttonType", 1));
        }
        int done = 0;
        if (a != null) {
            for (LocalDate d : a.tasksDone.values()) {
                done += d.equals(LocalDate.now(ZONE)) ? 1 : 0;
            }
        }
        int[] todayPractice = practiceTime(a, LocalDate.now(ZONE), 0);
        int[] homework = homework(a);
        Map<String, Object> today = map("showTask", 1, "taskTotalNum", store.seed.getAsJsonArray("tasks").size(),
                "taskDoneNum", done, "showHomework", homework[0] > 0 ? 1 : 0, "homeworkTotalNum", homework[0],
                "homeworkDoneNum", homework[1],
                "minutes", todayPractice[1] / 60, "seconds", todayPractice[1] % 60);
        return map("bannerList", banners("banner"), "indexGuideList", banners("indexGuide"),
                "capsule", banners("capsule").get(0), "popup", showPopup ? popup : null,
                "comboList", combos, "pianistList", store.seed.get("pianists"), "moduleList", store.seed.get("moduleList"),
                "memberLevel", 0, "classStatus", 0, "userLifeCycle", 0, "logStatus", 0, "zhengAdvanceStatus", 0,
                "nickname", a == null ? "" : a.nickname, "headIcon", a == null ? "" : a.headIcon, "orgAlias", "",
                "comboId", store.seed.getAsJsonArray("products").get(0).getAsJsonObject().get("id"),
                "ram", store.seed.get("ram"), "todayInfo", today, "toDaySignStatus", 0, "newMallProduct", 0,
                "musicLabelInfo", map("musicLabel", 1, "musicLabelDesc", "钢琴"));
    }

    /** The score a teacher shared, once: the home pop-up shows it a single time. */
    private Object sharedMusic(Call c) {
        JsonObject m = store.musics.get(c.user.sharedMusicId);
        c.user.sharedMusicId = 0;
        if (m == null) {
            return map("musicId", 0, "musicLabel", 1);
        }
        JsonObject b = store.books.get(m.get("bookId").getAsLong());
        return map("musicId", id(m), "musicLabel", m.get("musicLabel"), "musicName", m.get("musicName"),
                "musicPngPath", STATIC + "/img/music-" + id(m) + ".png", "bookId", id(b), "bookName", b.get("bookName"));
    }

    private Object bannerSeen(Call c) {
        long id = num(c.body, "bannerId", 0);
        for (JsonElement e : store.seed.getAsJsonArray("banners")) {
            if (id(e.getAsJsonObject()) == id) {
                c.user.bannersSeen.add(id);
                return null;
            }
        }
        throw new Fail(500, "弹窗不存在");
    }

    /** An account without a membership: the product it is offered is the trial. */
    private JsonObject offeredProduct() {
        for (JsonElement e : store.seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productType").getAsInt() == 30) {
                return e.getAsJsonObject();
            }
        }
        return store.seed.getAsJsonArray("products").get(0).getAsJsonObject();
    }

    private Object classAlert(Call c) {
        JsonObject p = offeredProduct();
        JsonObject helper = store.seed.getAsJsonObject("assistant");
        return map("userId", c.user.id, "memberLevel", "0", "productId", p.get("id"), "productName", p.get("productName"),
                "newPrice", p.get("price"), "productUrl", productUrl(c, p), "popup", "1",
                "popTitle", store.seed.get("memberMsg"), "button", "立即开通",
                "popupPict", STATIC + "/img/product-" + p.get("id").getAsString() + ".png",
                "wechatInfo", map("wechat", helper.get("wechat"), "wechatName", helper.get("title"),
                        "wechatQrCode", helper.get("qrCode"), "title", helper.get("title"), "tips", helper.get("contact"),
                        "button", "复制微信号"));
    }

    private static String productUrl(Call c, JsonObject product) {
        return "https://" + (c.host.contains("-grey.") ? "oc-grey" : "oc") + ".service.example/aiTraining/package/detail?productId="
                + product.get("id").getAsString();
    }

    private Object comboCard(Call c) {
        JsonObject p = offeredProduct();
        return map("membershipLevel", 0, "membershipStartTime", 0, "membershipEndTime", 0,
                "product", map("id", p.get("id"), "productName", p.get("productName"), "descp", p.get("productDesc"),
                        "newPrice", p.get("price")),
                "invitationCard", store.seed.get("invitationCard"), "toDaySignStatus", 0, "newMallProduct", 0);
    }

    // ---- catalogue

    private JsonObject music(JsonObject body) {
        JsonObject m = store.musics.get(num(body, "musicId", 0));
        if (m == null) {
            throw new Fail(500, "曲谱不存在");
        }
        return m;
    }

    private JsonObject book(JsonObject body) {
        JsonObject b = store.books.get(num(body, "bookId", 0));
        if (b == null) {
            throw new Fail(500, "教材不存在");
        }
        return b;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private List<JsonObject> musicsOf(long bookId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.musics.values()) {
            if (m.get("bookId").getAsLong() == bookId) {
                list.add(m);
            }
        }
        return list;
    }

    private Map<String, Object> musicBean(JsonObject m, Account a) {
        long id = id(m);
        int pages = m.get("pages").getAsInt();
        List<String> svg = new ArrayList<>();
        for (int i = 1; i <= pages; i++) {
            svg.add(STATIC + "/score/" + id + "/" + i + ".svg");
        }
        boolean practiced = false;
        if (a != null) {
            for (Practice p : a.practice) {
                practiced |= p.musicId == id;
            }
        }
        JsonObject book = store.books.get(m.get("bookId").getAsLong());
        return map("id", id, "musicId", id, "musicName", m.get("musicName"), "musicDesc", m.get("musicDesc"),
                "bookId", id(book), "bookName", book.get("bookName"), "musicLabel", m.get("musicLabel"),
                "isFree", m.get("isFree"), "isSpecial", m.has("isSpecial") ? m.get("isSpecial").getAsInt() : 0,
                "isFavorite", a != null && a.favoriteMusics.contains(id) ? 1 : 0, "isPractice", practiced ? 1 : 0,
                "isShare", 0, "hasVideo", 0, "keySignaturesName", m.get("keySignaturesName"), "svgList", svg);
    }

    private Map<String, Object> bookBean(JsonObject b, Account a) {
        boolean hasFree = false;
        for (JsonObject m : musicsOf(id(b))) {
            hasFree |= m.get("isFree").getAsInt() == 1;
        }
        return map("id", id(b), "bookName", b.get("bookName"), "coverUrl", b.get("coverUrl"), "isShelf", true,
                "isFavorite", a != null && a.favoriteBooks.contains(id(b)) ? 1 : 0, "hasFree", hasFree ? 1 : 0, "contain", 0);
    }

    private Object bookList(Call c) {
        long seriesId = num(c.body, "seriesId", 0);
        if (!store.series.containsKey(seriesId)) {
            throw new Fail(500, "系列不存在");
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject b : store.books.values()) {
            if (b.get("seriesId").getAsLong() == seriesId) {
                list.add(bookBean(b, c.user));
            }
        }
        return list;
    }

    private List<Object> seriesOf(long categoryId) {
        List<Object> list = new ArrayList<>();
        for (JsonObject s : store.series.values()) {
            if (s.get("categoryId").getAsLong() == categoryId) {
                list.add(map("id", id(s), "seriesName", s.get("seriesName"), "coverUrl", s.get("coverUrl"), "isShelf", true));
            }
        }
        return list;
    }

    private Object seriesList(Call c) {
        long categoryId = num(c.body, "categoryId", 0);
        List<Object> list = seriesOf(categoryId);
        if (list.isEmpty()) {
            throw new Fail(500, "分类不存在");
        }
        return list;
    }

    /** Book -1 is the account's recent scores, -2 its favourite scores, any other id a book's scores. */
    private Object musicList(Call c) {
        long bookId = num(c.body, "bookId", 0);
        if (bookId == -1 || bookId == -2) {
            if (c.user == null) {
                throw new Fail(401, "请先登录");
            }
            return musicResp(bookId, bookId == -1 ? "最近练习曲目" : "我收藏的曲目",
                    bookId == -1 ? recentMusics(c.user) : favoriteMusics(c.user), c);
        }
        JsonObject book = book(c.body);
        Map<String, Object> resp = musicResp(bookId, book.get("bookName").getAsString(), musicsOf(bookId), c);
        resp.put("coverUrl", book.get("coverUrl").getAsString());
        resp.put("isFavorite", c.user != null && c.user.favoriteBooks.contains(bookId) ? 1 : 0);
        return resp;
    }

    private Map<String, Object> musicResp(long id, String name, List<JsonObject> musics, Call c) {
        List<Object> beans = new ArrayList<>();
        for (JsonObject m : page(musics, c.body)) {
            beans.add(musicBean(m, c.user));
        }
        return map("id", id, "bookName", name, "musicCount", musics.size(), "isFavorite", 0, "musicList", beans);
    }

    private List<JsonObject> recentMusics(Account a) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Practice p : a.practice) {
            ids.add(p.musicId);
        }
        List<JsonObject> list = new ArrayList<>();
        ids.forEach(id -> list.add(store.musics.get(id)));
        return list;
    }

    private List<JsonObject> favoriteMusics(Account a) {
        List<JsonObject> list = new ArrayList<>();
        a.favoriteMusics.forEach(id -> list.add(store.musics.get(id)));
        Collections.reverse(list);
        return list;
    }

    private List<Object> recentBooks(Account a) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject m : recentMusics(a)) {
            ids.add(m.get("bookId").getAsLong());
        }
        List<Object> list = new ArrayList<>();
        ids.forEach(id -> list.add(bookBean(store.books.get(id), a)));
        return list;
    }

    /** Newest first; withScores puts the "favourite scores" entry (id -2) in front when there are any. */
    private List<Object> favoriteBooks(Account a, boolean withScores) {
        List<Object> list = new ArrayList<>();
        if (withScores && !a.favoriteMusics.isEmpty()) {
            JsonObject first = favoriteMusics(a).get(0);
            list.add(map("id", -2, "bookName", "我收藏的曲目", "isFavorite", 1,
                    "coverUrl", store.books.get(first.get("bookId").getAsLong()).get("coverUrl")));
        }
        List<Object> books = new ArrayList<>();
        a.favoriteBooks.forEach(id -> books.add(bookBean(store.books.get(id), a)));
        Collections.reverse(books);
        list.addAll(books);
        return list;
    }

    private static Object favorite(Set<Long> set, long id, boolean add) {
        if (add ? !set.add(id) : !set.remove(id)) {
            throw new Fail(500, add ? "已收藏" : "未收藏");
        }
        return null;
    }

    private Object deleteRecent(Call c) {
        long id = id(music(c.body));
        if (!c.user.practice.removeIf(p -> p.musicId == id)) {
            throw new Fail(500, "删除失败");
        }
        return null;
    }

    /** The book leaves the recent list: every practice record of its scores goes. */
    private Object deleteRecentBook(Call c) {
        long id = id(book(c.body));
        if (!c.user.practice.removeIf(p -> store.musics.get(p.musicId).get("bookId").getAsLong() == id)) {
            throw new Fail(500, "删除失败");
        }
        return null;
    }

    private Object musicDetail(Call c) {
        JsonObject m = music(c.body);
        JsonObject book = store.books.get(m.get("bookId").getAsLong());
        // No backup resources are kept for any score, so backupToken stays empty.
        return map("musicId", id(m), "musicName", m.get("musicName"), "bookId", id(book), "bookName", book.get("bookName"),
                "aiStatus", 1, "spectrumStatus", 1, "speedMin", 40, "speedMax", 160, "toneType", 0, "leftToneType", 0,
                "rightToneType", 0, "melodyType", 0, "backupToken", "");
    }

    private Object saveLastClass(Call c) {
        JsonObject m = music(c.body);
        c.user.practice.add(0, new Practice(id(m), (int) num(c.body, "classType", 1), System.currentTimeMillis()));
        return null;
    }

    private Object practiceRoom(Call c) {
        Account a = c.user;
        List<Object> categories = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            categories.add(map("id", id(cat), "categoryName", cat.get("categoryName"), "categoryDesc", cat.get("categoryDesc"),
                    "seriesList", seriesOf(id(cat))));
        }
        List<Object> recent = new ArrayList<>();
        if (a != null) {
            for (JsonObject m : recentMusics(a)) {
                if (recent.size() < 10) {
                    recent.add(musicBean(m, a));
                }
            }
        }
        // Panel type 3 (today's homework) while a teacher has set any; homeworkNum counts what is left.
        int[] homework = homework(a);
        return map("todayHomework", map("panelType", homework[0] > 0 ? 3 : 0, "homeworkNum", homework[0] - homework[1],
                        "finishedHomeworkNum", homework[1], "totalHomeworkNum", homework[0]),
                "lastTrainMusicList", recent, "lastTrainBookList", a == null ? new ArrayList<>() : recentBooks(a),
                "myFavorite", map("bookList", a == null ? new ArrayList<>() : favoriteBooks(a, true)),
                "categoryList", categories, "musicLabelInfo", map("musicLabel", 1, "musicLabelDesc", "钢琴"));
    }

    /** {scores set as homework, those of them practised today}. */
    private static int[] homework(Account a) {
        Set<Long> done = new LinkedHashSet<>();
        if (a != null) {
            for (Practice p : a.practice) {
                if (a.homework.contains(p.musicId) && day(p.time).equals(LocalDate.now(ZONE))) {
                    done.add(p.musicId);
                }
            }
        }
        return new int[]{a == null ? 0 : a.homework.size(), done.size()};
    }

    private Object saveGuides(Call c) {
        if (c.body.has("guideTypes") && c.body.get("guideTypes").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("guideTypes")) {
                c.user.guides.add(Integer.parseInt(e.getAsString().trim()));
            }
        }
        return c.user.guides;
    }

    // ---- search

    private Object hotSearches(Call c) {
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(store.searchCounts.entrySet());
        counts.sort((x, y) -> y.getValue() - x.getValue());
        List<String> hot = new ArrayList<>();
        for (int i = 0; i < Math.min(10, counts.size()); i++) {
            hot.add(counts.get(i).getKey());
        }
        return hot;
    }

    private Object deleteSearches(Call c) {
        long keyId = num(c.body, "keyId", -1);
        if (keyId == -1) {
            c.user.searches.clear();
        } else if (!c.user.searches.removeIf(s -> ((Number) s.get("id")).longValue() == keyId)) {
            throw new Fail(500, "记录不存在");
        }
        return null;
    }

    private Object search(Call c) {
        String keyword = str(c.body, "keyword").trim();
        if (keyword.isEmpty()) {
            throw new Fail(500, "请输入搜索关键词");
        }
        int sourceType = (int) num(c.body, "sourceType", 1);
        if (num(c.body, "pageNo", 1) <= 1) {
            store.searchCounts.merge(keyword, 1, Integer::sum);
            if (c.user != null) {
                c.user.searches.removeIf(s -> s.get("searchKey").equals(keyword));
                c.user.searches.add(0, map("id", c.user.nextSearchId++, "searchKey", keyword));
            }
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> musics = new ArrayList<>();
        for (JsonObject m : store.musics.values()) {
            if (m.get("musicName").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                musics.add(m);
            }
        }
        if (sourceType == 1) {
            List<Object> beans = new ArrayList<>();
            for (JsonObject m : page(musics, c.body)) {
                beans.add(musicBean(m, c.user));
            }
            return map("sourceType", 1, "musics", beans);
        }
        // Books named by the keyword, then the other books holding a score it names.
        List<Object> named = new ArrayList<>();
        List<Object> holding = new ArrayList<>();
        Set<Long> holdingIds = new LinkedHashSet<>();
        for (JsonObject m : musics) {
            holdingIds.add(m.get("bookId").getAsLong());
        }
        for (JsonObject b : store.books.values()) {
            if (b.get("bookName").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                named.add(bookBean(b, c.user));
            } else if (holdingIds.contains(id(b))) {
                Map<String, Object> bean = bookBean(b, c.user);
                bean.put("contain", 1);
                holding.add(bean);
            }
        }
        return map("sourceType", 2, "books", map("bookList", page(named, c.body),
                "otherBookList", num(c.body, "pageNo", 1) <= 1 ? holding : new ArrayList<>()));
    }

    // ---- ranks: a season is a quarter of the year, named by year and quarter (e.g. 20252)

    private static int season(LocalDate date) {
        return date.getYear() * 10 + date.get(IsoFields.QUARTER_OF_YEAR);
    }

    private static String seasonDesc(int season) {
        return season / 10 + "年第" + "一二三四".charAt(season % 10 - 1) + "赛季";
    }

    private Object rankPeriod() {
        LocalDate now = LocalDate.now(ZONE);
        LocalDate last = now.minusMonths(3);
        return map("currentSeason", season(now), "currentSeasonDesc", seasonDesc(season(now)),
                "currentWeek", now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR),
                "lastSeason", season(last), "lastSeasonDesc", seasonDesc(season(last)),
                "lastWeek", now.minusWeeks(1).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    /** The stored scores of a score and season, best first, without those dropped or hidden. */
    private List<JsonObject> scores(long musicId, int period) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("rankScores")) {
            JsonObject s = e.getAsJsonObject();
            int offset = s.get("season").getAsInt();
            int seasonOf = season(LocalDate.now(ZONE).plusMonths(3L * offset));
            if (s.get("musicId").getAsLong() == musicId && seasonOf == period && !s.has("dropped")) {
                list.add(s);
            }
        }
        list.sort((x, y) -> Double.compare(y.get("score").getAsDouble(), x.get("score").getAsDouble()));
        return list;
    }

    private Object seasonRank(Call c) {
        long musicId = num(c.body, "musicId", 0);
        int period = (int) num(c.body, "period", season(LocalDate.now(ZONE)));
        List<JsonObject> scores = scores(musicId, period);
        List<Object> ranks = new ArrayList<>();
        Object mine = null;
        for (int i = 0; i < scores.size(); i++) {
            JsonObject s = scores.get(i);
            boolean me = mine(s, c.user);
            Map<String, Object> bean = map("id", i + 1, "userId", me ? c.user.id : s.get("userId"), "nickname", s.get("nickname"),
                    "headIcon", s.get("headIcon"), "musicId", musicId, "period", period, "rank", i + 1,
                    "score", s.get("score").getAsString(), "myRankFlag", me ? 1 : 0);
            ranks.add(bean);
            mine = me ? bean : mine;
        }
        return map("seasonRankList", page(ranks, c.body), "mySeasonRank", mine);
    }

    /** A stored score is the account's by its id, or by its phone when seeded before the account exists. */
    private static boolean mine(JsonObject score, Account a) {
        return score.has("phone") ? score.get("phone").getAsString().equals(a.phone) : score.get("userId").getAsLong() == a.id;
    }

    private Object dropRank(Call c) {
        for (JsonObject s : scores(num(c.body, "musicId", 0), (int) num(c.body, "period", 0))) {
            if (mine(s, c.user)) {
                s.addProperty("dropped", true);
                return null;
            }
        }
        throw new Fail(500, "暂无成绩");
    }

    // ---- weekly reports, from the practice records

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    /** {scores practised, practice seconds} of one label over the days from..from+days; a record counts one minute. */
    private int[] practiceTime(Account a, LocalDate from, int days) {
        Set<Long> musics = new LinkedHashSet<>();
        int seconds = 0;
        if (a != null) {
            for (Practice p : a.practice) {
                LocalDate d = day(p.time);
                if (!d.isBefore(from) && !d.isAfter(from.plusDays(days))) {
                    musics.add(p.musicId);
                    seconds += 60;
                }
            }
        }
        return new int[]{musics.size(), seconds};
    }

    private Object weekLabels(Call c) {
        Map<Integer, Set<LocalDate>> days = new TreeMap<>();
        days.put(1, new LinkedHashSet<>());
        for (Practice p : c.user.practice) {
            days.computeIfAbsent(store.musics.get(p.musicId).get("musicLabel").getAsInt(), k -> new LinkedHashSet<>())
                    .add(day(p.time));
        }
        List<Object> labels = new ArrayList<>();
        JsonObject names = store.seed.getAsJsonObject("musicLabels");
        days.forEach((label, set) -> labels.add(map("musicLabel", label, "days", set.size(),
                "musicLabelDesc", names.get(String.valueOf(label)).getAsString())));
        return map("musicLabelList", labels);
    }

    private Object weekReports(Call c) {
        DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern("MM.dd");
        LocalDate monday = LocalDate.now(ZONE).with(DayOfWeek.MONDAY);
        List<Object> currentDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            currentDays.add(dayStats(c.user, monday.plusDays(i), dayFormat));
        }
        // Earlier weeks, newest first, back to the week the account was made in.
        List<Object> weeks = new ArrayList<>();
        LocalDate first = day(c.user.createTime).with(DayOfWeek.MONDAY);
        for (LocalDate w = monday.minusWeeks(1); !w.isBefore(first); w = w.minusWeeks(1)) {
            List<Object> dayList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                dayList.add(dayStats(c.user, w.plusDays(i), dayFormat));
            }
            int[] week = practiceTime(c.user, w, 6);
            weeks.add(map("weekId", ChronoUnit.WEEKS.between(first, w) + 1, "weekStart", dayFormat.format(w),
                    "weekEnd", dayFormat.format(w.plusDays(6)), "minutes", String.valueOf(week[1] / 60),
                    "musicCount", String.valueOf(week[0]), "highestScore", "-", "dayStatisticsList", dayList));
        }
        return map("curWeekDayList", num(c.body, "pageNo", 1) <= 1 ? currentDays : new ArrayList<>(),
                "weekList", page(weeks, c.body));
    }

    private Map<String, Object> dayStats(Account a, LocalDate d, DateTimeFormatter format) {
        int[] t = practiceTime(a, d, 0);
        return map("curDate", format.format(d), "curDateStamp", d.atStartOfDay(ZONE).toEpochSecond(),
                "minutes", t[1] / 60, "seconds", t[1] % 60, "musicCount", t[0], "highestScore", 0, "highestScoreStr", "-");
    }

    // ---- network check and uploads

    private Object checkResources(Call c) {
        Map<String, Object> bean = map("city", c.from != null && c.from.isLoopbackAddress() ? "本机" : "未知");
        for (String name : new String[]{"shape", "scoreModel", "midi", "mmusicConfig", "mmusic"}) {
            bean.put(name + "ResourceUrl", STATIC + "/check/" + name + ".bin");
        }
        return bean;
    }

    private Object checkEval(Call c) {
        String data = str(c.body, "scoreSimulationData");
        if (data.trim().isEmpty()) {
            throw new Fail(500, "评测数据为空");
        }
        return checkResources(c);
    }

    /**
     * The temporary secret id, key, session token and request id are random hex from newToken, not
     * keys issued by Tencent Cloud's STS, so the object storage service would reject requests
     * signed with them.
     */
    private Object cosToken(Call c) {
        long now = System.currentTimeMillis() / 1000;
        return map("bucket", "practice-1300000000", "region", "ap-shanghai", "allowPrefix", "*",
                "type", (int) num(c.body, "type", 0),
                "cosStsInfo", map("startTime", now, "expiredTime", now + 1800,
                        "expiration", Instant.ofEpochSecond(now + 1800).toString(), "requestId", newToken(),
                        "credentials", map("tmpSecretId", newToken(), "tmpSecretKey", newToken(), "sessionToken", newToken())));
    }

    // ---- files the answers point to

    /** A stored upload, or a file made from the catalogue: placeholder images, score pages, piano config, check resources. */
    Store.File file(String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        Store.File stored = store.file(key);
        if (stored != null) {
            return stored;
        }
        if (key.matches("(img|qr)/[\\w.-]+\\.png")) {
            return new Store.File(png(key), "image/png");
        }
        if (key.matches("score/\\d+/\\d+\\.svg")) {
            String[] parts = key.split("[/.]");
            JsonObject m = store.musics.get(Long.parseLong(parts[1]));
            int page = Integer.parseInt(parts[2]);
            return m == null || page < 1 || page > m.get("pages").getAsInt() ? null
                    : new Store.File(svg(m.get("musicName").getAsString(), page), "image/svg+xml");
        }
        if (key.equals("piano/piano_config.json")) {
            return new Store.File(pianoConfig(), "application/json");
        }
        if (key.matches("check/\\w+\\.bin")) {
            // The bytes come from the path's hash and their index, not from any real resource, so
            // only their length and the path stay the same between requests.
            byte[] bytes = new byte[16 * 1024];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (key.hashCode() * 31 + i);
            }
            return new Store.File(bytes, "application/octet-stream");
        }
        return null;
    }

    /** A plain solid placeholder, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One page of a score: a staff with the score's name and page number. */
    private static byte[] svg(String name, int page) {
        StringBuilder s = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"800\" height=\"300\">");
        s.append("<rect width=\"800\" height=\"300\" fill=\"#ffffff\"/>");
        for (int line = 0; line < 5; line++) {
            int y = 120 + line * 16;
            s.append("<line x1=\"40\" y1=\"").append(y).append("\" x2=\"760\" y2=\"").append(y).append("\" stroke=\"#333333\"/>");
        }
        s.append("<text x=\"40\" y=\"60\" font-size=\"28\">").append(name).append(" 第").append(page).append("页</text></svg>");
        return s.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The tuner's table for the 88 keys (A0 27.5 Hz upwards, equal temperament): for each key the
     * frequencies at -50, -25, -8, 0, +8, +25 and +50 cents, and how many frames each of the six
     * bands between them must hold.
     */
    private static byte[] pianoConfig() {
        double[] cents = {-50, -25, -8, 0, 8, 25, 50};
        List<double[]> ranges = new ArrayList<>();
        List<int[]> frames = new ArrayList<>();
        for (int key = 0; key < 88; key++) {
            double f = 27.5 * Math.pow(2, key / 12.0);
            double[] row = new double[7];
            for (int i = 0; i < 7; i++) {
                row[i] = Math.round(f * Math.pow(2, cents[i] / 1200) * 1000) / 1000.0;
            }
            ranges.add(row);
            frames.add(new int[]{5, 4, 3, 3, 4, 5});
        }
        return StubServer.GSON.toJson(map("pitchs_freqs_range", ranges, "pitchs_statu_buffer_size", frames))
                .getBytes(StandardCharsets.UTF_8);
    }

    // ---- small helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** One page of a list (pageNo from 1, pageSize from the body); no pageNo means the whole list. */
    private static <T> List<T> page(List<T> all, JsonObject body) {
        long pageNo = num(body, "pageNo", 0);
        if (pageNo <= 0) {
            return all;
        }
        int size = (int) Math.max(1, num(body, "pageSize", 20));
        int from = (int) Math.min(all.size(), (pageNo - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long num(JsonObject body, String key, long fallback) {
        try {
            String s = str(body, key).trim();
            return s.isEmpty() ? fallback : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数错误: " + key);
        }
    }

    static double dbl(JsonObject body, String key) {
        try {
            return Double.parseDouble(str(body, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数错误: " + key);
        }
    }
}
