package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The whole state of the stand-in backend, in memory. It is loaded from the seed file and every
 * endpoint is one method here: reads build their answer from the current state and the request,
 * writes change the state. Entities are kept as Gson trees in the JSON shape the app reads (the
 * SerializedName keys of com.velbetix.model); per-user data (invites, answers, counters) lives in
 * maps beside them. Every public-facing method is synchronized, so the HTTP threads see one
 * consistent state.
 */
final class Store {

    /** A file uploaded through users/me/image or posts/add, served back under /uploads/. */
    static final class Upload {
        final byte[] data;
        final String contentType;

        Upload(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern STANDIN_TOKEN = Pattern.compile("standin:(\\+?[0-9]{6,15})");
    private static final Set<String> LANGUAGES = Set.of("it", "en");
    private static final List<String> PROFILE_STRINGS = List.of("fullname", "email", "country_code", "country_name",
            "region_code", "region_name", "province_code", "province_name");
    private static final List<String> PROFILE_INTS = List.of("company_type", "business_area_1", "business_area_2", "business_area_3");
    private static final List<String> FLAGS = List.of("view_technical_pills", "view_mrl", "view_posts_upload",
            "view_posts_approve", "view_qr_event_list");
    private static final int POST_WAITING = 0;
    private static final int POST_APPROVED = 1;
    private static final int INVITE_ACCEPTED = 0;

    private final String base;
    private final ZoneId zone = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final JsonObject newUser;
    private final Map<Integer, JsonObject> events = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> inviteTexts = new HashMap<>();
    private final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    /** "userId:eventId" → invite status (0 accepted, 1 refused, 2 pending). */
    private final Map<String, Integer> invites = new HashMap<>();
    private final Map<Integer, JsonObject> notifications = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> news = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final JsonObject sentenceProtection;
    private final List<JsonObject> mrl = new ArrayList<>();
    private final Map<Integer, JsonObject> pills = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> surveys = new LinkedHashMap<>();
    /** "userId:surveyId" → question id → answer. */
    private final Map<String, Map<Integer, String>> answers = new HashMap<>();
    /** QR lists: {list_id, user_id (owner), name} plus the member ids under "members". */
    private final Map<Integer, JsonObject> qrLists = new LinkedHashMap<>();
    /** instance_id → {user_id, os, language, app_version}. */
    private final Map<String, JsonObject> instances = new LinkedHashMap<>();
    /** "news_views:1", "posts_views:3", "uploads_views:2", "technical_pills_view:1", "technical_pills_download:1". */
    private final Map<String, Integer> counters = new TreeMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    private int nextUserId;
    private int nextNotificationId = 1;
    private int nextPostId;
    private int nextListId = 1;

    // =========================================================================================
    // Loading
    // =========================================================================================

    Store(Path dataFile, String base) throws IOException {
        this.base = base;
        String text = Files.readString(dataFile, StandardCharsets.UTF_8).replace("{base}", base);
        JsonObject root = localize(GSON.fromJson(text, JsonElement.class)).getAsJsonObject();
        newUser = root.getAsJsonObject("new_user");
        sentenceProtection = root.getAsJsonObject("sentence_protection");

        for (JsonObject u : objects(root, "users")) users.put(id(u, "user_id"), u);
        for (JsonObject e : objects(root, "events")) loadEvent(e);
        for (JsonObject n : objects(root, "news")) news.put(id(n, "news_id"), n);
        long now = Instant.now().getEpochSecond();
        for (JsonObject p : objects(root, "posts")) {
            // An hours_ago of 3 gives now minus 10800 seconds, and the key is removed from the
            // post.
            p.addProperty("creation_date", now - (p.has("hours_ago") ? p.remove("hours_ago").getAsLong() : 0) * 3600);
            posts.put(id(p, "post_id"), p);
        }
        for (JsonObject p : objects(root, "products")) products.put(id(p, "product_id"), p);
        mrl.addAll(objects(root, "mrl"));
        for (JsonObject p : objects(root, "technical_pills")) pills.put(id(p, "id"), p);
        for (JsonObject s : objects(root, "surveys")) surveys.put(id(s, "survey_id"), s);

        // Ids go on after the highest seeded id; with none seeded they start at 1.
        nextUserId = users.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        nextPostId = posts.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        for (Map.Entry<Integer, JsonObject> u : users.entrySet()) {
            JsonElement template = u.getValue().remove("template");
            if (template == null || template.getAsBoolean()) applyTemplate(u.getKey());
        }
        // These are read after the templates, so a seed invite replaces a template invite for the
        // same user and event.
        for (JsonObject i : objects(root, "invites")) {
            invites.put(id(i, "user_id") + ":" + id(i, "event_id"), id(i, "status"));
        }
    }

    /** Turns every object whose only keys are language codes into the JSON text the app's String fields hold. */
    private static JsonElement localize(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(localize(item));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        // {"it":"Ciao","en":"Hello"} becomes the string of that JSON; an empty object stays an
        // object.
        if (!o.keySet().isEmpty() && LANGUAGES.containsAll(o.keySet())) return new JsonPrimitive(GSON.toJson(o));
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> m : o.entrySet()) out.add(m.getKey(), localize(m.getValue()));
        return out;
    }

    private void loadEvent(JsonObject e) {
        int eventId = id(e, "event_id");
        LocalDate month = LocalDate.now(zone).withDayOfMonth(1).plusMonths(intOr(e.remove("month_offset"), 0));
        // Days past the month's end are clamped, so day 31 in a 30-day month gives the 30th.
        LocalDate first = month.withDayOfMonth(Math.min(intOr(e.remove("day"), 1), month.lengthOfMonth()));
        int days = Math.max(1, intOr(e.remove("days"), 1));
        LocalTime from = LocalTime.parse(stringOr(e.remove("from_time"), "09:00"));
        LocalTime to = LocalTime.parse(stringOr(e.remove("to_time"), "18:00"));
        e.addProperty("from_date", first.atTime(from).atZone(zone).toEpochSecond());
        // The last day is the first day plus days minus one, so 3 days from the 10th end on the
        // 12th at to_time.
        e.addProperty("to_date", first.plusDays(days - 1L).atTime(to).atZone(zone).toEpochSecond());
        JsonElement invite = e.remove("invite");
        if (invite != null) inviteTexts.put(eventId, invite.getAsJsonObject());
        JsonElement list = e.remove("activities");
        if (list != null) {
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject a = item.getAsJsonObject();
                LocalTime hour = LocalTime.parse(stringOr(a.get("from_hour"), "00:00:00"));
                a.addProperty("event_id", eventId);
                // An activity's day counts from the event's first day, with 0 being that day, and
                // its time is from_hour.
                a.addProperty("date", first.plusDays(intOr(a.remove("day"), 0)).atTime(hour).atZone(zone).toEpochSecond());
                activities.put(id(a, "activity_id"), a);
            }
        }
        events.put(eventId, e);
    }

    /** Gives a user the per-user data of the new_user template: invites, notifications, QR lists. */
    private void applyTemplate(int userId) {
        if (newUser == null) return;
        for (JsonObject i : objects(newUser, "invites")) invites.put(userId + ":" + id(i, "event_id"), id(i, "status"));
        long now = Instant.now().getEpochSecond();
        for (JsonObject t : objects(newUser, "notifications")) {
            JsonObject n = t.deepCopy();
            long minutesAgo = n.has("minutes_ago") ? n.remove("minutes_ago").getAsLong() : 0;
            n.addProperty("notification_id", nextNotificationId);
            n.addProperty("user_id", userId);
            n.addProperty("creation_date", now - minutesAgo * 60);
            notifications.put(nextNotificationId++, n);
        }
        for (JsonObject t : objects(newUser, "qr_lists")) {
            JsonObject list = new JsonObject();
            list.addProperty("list_id", nextListId);
            list.addProperty("user_id", userId);
            list.addProperty("name", t.get("name").getAsString());
            JsonArray members = new JsonArray();
            for (JsonElement m : t.getAsJsonArray("users")) {
                // The owner and ids that belong to no user are left out of the members.
                if (m.getAsInt() != userId && users.containsKey(m.getAsInt())) members.add(m.getAsInt());
            }
            list.add("members", members);
            qrLists.put(nextListId++, list);
        }
    }

    // =========================================================================================
    // Sessions and users
    // =========================================================================================

    synchronized JsonObject signup(Payload p) {
        String token = p.optString("firebase_token");
        // Spaces, dashes and brackets are removed first, so "standin:+39 333-123 4567" signs in as
        // +393331234567.
        Matcher m = STANDIN_TOKEN.matcher(token == null ? "" : token.trim().replaceAll("[\\s\\-()]", ""));
        if (!m.matches()) throw new ApiException(401, "Invalid firebase_token: expected standin:<phone number>");
        int userId = userByPhone(m.group(1));
        JsonObject auth = new JsonObject();
        auth.addProperty("token", newSession(userId));
        JsonObject data = new JsonObject();
        data.add("auth", auth);
        data.add("user", userJson(userId));
        return data;
    }

    /** The user with this phone number, created (with the new_user template) if there is none. */
    synchronized int userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            // Stored phones are compared the same way, so a seed phone written with spaces still
            // matches.
            if (phone.equals(normalizePhone(stringOr(u.get("phone"), "")))) return id(u, "user_id");
        }
        int userId = nextUserId++;
        String now = iso(Instant.now());
        JsonObject u = new JsonObject();
        u.addProperty("user_id", userId);
        u.addProperty("phone", phone);
        u.addProperty("creation_date", now);
        u.addProperty("signup_date", now);
        for (String key : PROFILE_INTS) u.addProperty(key, 0);
        JsonObject flags = newUser == null ? null : newUser.getAsJsonObject("flags");
        for (String flag : FLAGS) u.addProperty(flag, flags != null && flags.has(flag) ? flags.get(flag).getAsInt() : 0);
        users.put(userId, u);
        applyTemplate(userId);
        return userId;
    }

    synchronized String newSession(int userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        // Sessions are never removed, so every token handed out stays valid until the process
        // ends.
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), userId);
        return token.toString();
    }

    /** The user of an "Authorization: Bearer <token>" header. */
    synchronized int authenticate(String header) {
        String token = header == null ? "" : header.trim();
        // The Bearer prefix is optional and matched without case; a bare token works too.
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        Integer userId = sessions.get(token);
        if (userId == null) throw new ApiException(401, "Missing or invalid session token");
        return userId;
    }

    synchronized JsonObject me(int userId) {
        return wrap("user", userJson(userId));
    }

    synchronized JsonObject updateMe(int userId, Payload p) {
        JsonObject u = users.get(userId);
        JsonObject changes = new JsonObject();
        for (String key : PROFILE_STRINGS) {
            // Only keys that are sent are changed. A string key sent as null removes that key from
            // the user, while a null int key is skipped.
            if (!p.fields.has(key)) continue;
            String value = p.optString(key);
            changes.add(key, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value.trim()));
        }
        for (String key : PROFILE_INTS) {
            if (!p.has(key)) continue;
            int value = p.getInt(key);
            if (value < 0) throw ApiException.badRequest(key + " must not be negative");
            changes.addProperty(key, value);
        }
        // Region and province belong to the country: a new country drops the old ones unless they are sent too.
        if (changes.has("country_code") && !changes.get("country_code").equals(u.get("country_code"))) {
            for (String key : List.of("region_code", "region_name", "province_code", "province_name")) {
                if (!changes.has(key)) changes.add(key, JsonNull.INSTANCE);
            }
        }
        for (Map.Entry<String, JsonElement> c : changes.entrySet()) {
            if (c.getValue().isJsonNull()) u.remove(c.getKey());
            else u.add(c.getKey(), c.getValue());
        }
        return me(userId);
    }

    synchronized JsonObject updateImage(int userId, Payload p) {
        Payload.FilePart file = p.files.get("user_image_file");
        if (file == null || file.data.length == 0) throw ApiException.badRequest("Missing user_image_file");
        String url = storeUpload("user" + userId, file, "image/jpeg");
        users.get(userId).addProperty("profile_url", url);
        return wrap("profile_url", new JsonPrimitive(url));
    }

    synchronized JsonObject userDetail(int userId, Payload p) {
        int other = p.getInt("user_id");
        if (!users.containsKey(other)) throw ApiException.notFound("Unknown user " + other);
        return me(other);
    }

    synchronized void addInstance(int userId, Payload p) {
        JsonObject instance = new JsonObject();
        instance.addProperty("user_id", userId);
        for (String key : List.of("os", "language", "app_version")) {
            String value = p.optString(key);
            if (value != null) instance.addProperty(key, value);
        }
        instances.put(p.getString("instance_id"), instance);
    }

    /**
     * The user in the UserModel shape, with notifications_count = unread notifications, archived
     * or not, as the app counts them.
     */
    private JsonObject userJson(int userId) {
        JsonObject out = users.get(userId).deepCopy();
        out.addProperty("notifications_count", notificationsOf(userId).stream()
                .filter(n -> intOr(n.get("read"), 0) == 0).count());
        return out;
    }

    private String fullname(int userId) {
        JsonObject u = users.get(userId);
        if (u == null) return "";
        String name = stringOr(u.get("fullname"), "");
        return name.trim().isEmpty() ? stringOr(u.get("phone"), "") : name;
    }

    private void requireFlag(int userId, String flag) {
        // A flag counts only when it is exactly 1; a missing flag or any other value answers 403.
        if (intOr(users.get(userId).get(flag), 0) != 1) throw new ApiException(403, "This user is not allowed: " + flag);
    }

    // =========================================================================================
    // Events, activities, invites
    // =========================================================================================

    /** The event as this user sees it (status = the user's invite status), or null if not visible. */
    private JsonObject eventFor(int userId, int eventId) {
        JsonObject e = events.get(eventId);
        if (e == null) return null;
        Integer status = invites.get(userId + ":" + eventId);
        // An event is visible with an invite of any status, or when it is public; a public event
        // without an invite shows status 0.
        if (status == null && intOr(e.get("is_public"), 0) != 1) return null;
        JsonObject out = e.deepCopy();
        out.addProperty("status", status == null ? INVITE_ACCEPTED : status);
        return out;
    }

    private JsonObject visibleEvent(int userId, int eventId) {
        JsonObject e = eventFor(userId, eventId);
        if (e == null) throw ApiException.notFound("Unknown event " + eventId);
        return e;
    }

    synchronized JsonObject events(int userId) {
        JsonArray list = new JsonArray();
        events.keySet().stream().map(id -> eventFor(userId, id)).filter(e -> e != null)
                .sorted(Comparator.comparingLong(e -> e.get("from_date").getAsLong())).forEach(list::add);
        return wrap("events", list);
    }

    synchronized JsonObject eventDetail(int userId, Payload p) {
        return wrap("event", visibleEvent(userId, p.getInt("event_id")));
    }

    /**
     * Activities of one event on the day of "date" (seconds; a value in milliseconds is accepted
     * too), in the server's time zone. Without a date, all the event's activities.
     */
    synchronized JsonObject activities(int userId, Payload p) {
        int eventId = p.getInt("event_id");
        visibleEvent(userId, eventId);
        Long date = p.optLong("date");
        LocalDate day = null;
        if (date != null && date > 0) {
            // A value above 100 billion is taken as milliseconds, so 1700000000000 becomes
            // 1700000000 seconds.
            day = Instant.ofEpochSecond(date > 100_000_000_000L ? date / 1000 : date).atZone(zone).toLocalDate();
        }
        LocalDate wanted = day;
        JsonArray list = new JsonArray();
        activities.values().stream()
                .filter(a -> id(a, "event_id") == eventId)
                .filter(a -> wanted == null || dayOf(a.get("date").getAsLong()).equals(wanted))
                .sorted(Comparator.comparingLong(a -> a.get("date").getAsLong()))
                .forEach(a -> list.add(a.deepCopy()));
        return wrap("activities", list);
    }

    synchronized JsonObject activityDetail(int userId, Payload p) {
        int activityId = p.getInt("activity_id");
        JsonObject a = activities.get(activityId);
        if (a == null || eventFor(userId, id(a, "event_id")) == null) throw ApiException.notFound("Unknown activity " + activityId);
        return wrap("activity", a.deepCopy());
    }

    synchronized JsonObject inviteDetail(int userId, Payload p) {
        int eventId = p.getInt("event_id");
        JsonObject e = events.get(eventId);
        Integer status = invites.get(userId + ":" + eventId);
        if (e == null || status == null) throw ApiException.notFound("No invite to event " + eventId);
        JsonObject texts = inviteTexts.getOrDefault(eventId, new JsonObject());
        JsonObject invite = new JsonObject();
        invite.addProperty("event_id", eventId);
        invite.addProperty("status", status);
        invite.add("title", texts.has("title") ? texts.get("title") : e.get("title"));
        for (String key : List.of("message", "image_url")) if (texts.has(key)) invite.add(key, texts.get(key));
        if (e.has("form_url")) invite.add("form_url", e.get("form_url"));
        return wrap("event", invite);
    }

    synchronized void acceptInvite(int userId, Payload p) {
        int eventId = p.getInt("event_id");
        String key = userId + ":" + eventId;
        if (!events.containsKey(eventId) || !invites.containsKey(key)) throw ApiException.notFound("No invite to event " + eventId);
        invites.put(key, INVITE_ACCEPTED);
    }

    // =========================================================================================
    // Notifications
    // =========================================================================================

    private List<JsonObject> notificationsOf(int userId) {
        return notifications.values().stream().filter(n -> id(n, "user_id") == userId).collect(Collectors.toList());
    }

    synchronized JsonObject notifications(int userId) {
        JsonArray list = new JsonArray();
        notificationsOf(userId).stream()
                .sorted(Comparator.comparingLong((JsonObject n) -> n.get("creation_date").getAsLong()).reversed())
                .forEach(n -> list.add(n.deepCopy()));
        return wrap("notifications", list);
    }

    private JsonObject ownNotification(int userId, Payload p) {
        int id = p.getInt("notification_id");
        JsonObject n = notifications.get(id);
        if (n == null || id(n, "user_id") != userId) throw ApiException.notFound("Unknown notification " + id);
        return n;
    }

    synchronized void readNotification(int userId, Payload p) {
        ownNotification(userId, p).addProperty("read", 1);
    }

    synchronized void archiveNotification(int userId, Payload p) {
        ownNotification(userId, p).addProperty("status", 1);
    }

    // =========================================================================================
    // News and posts
    // =========================================================================================

    synchronized JsonObject news() {
        JsonArray list = new JsonArray();
        news.values().forEach(n -> list.add(n.deepCopy()));
        return wrap("news", list);
    }

    synchronized void newsViewed(Payload p) {
        count("news_views", p.getInt("news_id"), news.keySet());
    }

    private JsonArray postList(Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        // Newest first; on an equal creation_date the higher post_id comes first.
        posts.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject x) -> x.get("creation_date").getAsLong()).reversed()
                        .thenComparing(x -> -id(x, "post_id")))
                .forEach(x -> {
                    JsonObject out = x.deepCopy();
                    out.addProperty("fullname", fullname(id(x, "user_id")));
                    list.add(out);
                });
        return list;
    }

    /** Approved posts, plus this user's own posts still waiting for approval. */
    synchronized JsonObject posts(int userId) {
        return wrap("posts", postList(x -> id(x, "status") == POST_APPROVED || id(x, "user_id") == userId));
    }

    synchronized JsonObject postsToApprove(int userId) {
        requireFlag(userId, "view_posts_approve");
        return wrap("posts", postList(x -> id(x, "status") == POST_WAITING));
    }

    synchronized void approvePost(int userId, Payload p) {
        requireFlag(userId, "view_posts_approve");
        int postId = p.getInt("post_id");
        JsonObject post = posts.get(postId);
        if (post == null) throw ApiException.notFound("Unknown post " + postId);
        post.addProperty("status", POST_APPROVED);
    }

    /** Stores the image or video part as a new post of this user, waiting for approval. */
    synchronized JsonObject addPost(int userId, Payload p) {
        requireFlag(userId, "view_posts_upload");
        Payload.FilePart image = p.files.get("post_image_file");
        Payload.FilePart video = p.files.get("post_video_file");
        // When both parts are sent the image wins. Type 0 marks an image and 1 a video, and a
        // video gets files/orange.png as its thumbnail.
        Payload.FilePart file = image != null ? image : video;
        if (file == null || file.data.length == 0) throw ApiException.badRequest("Missing post_image_file or post_video_file");
        int postId = nextPostId++;
        String url = storeUpload("post" + postId, file, image != null ? "image/jpeg" : "video/mp4");
        JsonObject post = new JsonObject();
        post.addProperty("post_id", postId);
        post.addProperty("user_id", userId);
        post.addProperty("type", image != null ? 0 : 1);
        post.addProperty("status", POST_WAITING);
        post.addProperty("creation_date", Instant.now().getEpochSecond());
        post.addProperty("media_url", url);
        post.addProperty("thumb_url", image != null ? url : base + "files/orange.png");
        posts.put(postId, post);
        // Going through postList gives the new post the same fullname the lists carry.
        return wrap("post", postList(x -> x == post).get(0));
    }

    synchronized void postViewed(Payload p) {
        count("posts_views", p.getInt("post_id"), posts.keySet());
    }

    // =========================================================================================
    // Products, MRL, uploads, technical pills
    // =========================================================================================

    synchronized JsonObject products() {
        JsonArray list = new JsonArray();
        products.values().forEach(x -> list.add(x.deepCopy()));
        JsonObject data = wrap("products", list);
        if (sentenceProtection != null) data.add("sentence_protection", sentenceProtection.deepCopy());
        return data;
    }

    private JsonObject product(int productId) {
        JsonObject product = products.get(productId);
        if (product == null) throw ApiException.notFound("Unknown product " + productId);
        return product;
    }

    synchronized JsonObject productDetail(Payload p) {
        return wrap("product", product(p.getInt("product_id")).deepCopy());
    }

    /**
     * MRL values of a product; with crop_name, only for the product's crop of that name (matched
     * without case against every language of the crop title, or the raw title text).
     */
    synchronized JsonObject productMrl(Payload p) {
        int productId = p.getInt("product_id");
        JsonObject product = product(productId);
        String cropName = p.optString("crop_name");
        List<Integer> cropIds = new ArrayList<>();
        if (cropName != null && !cropName.trim().isEmpty()) {
            for (JsonObject crop : objects(product, "crops")) {
                if (texts(crop.get("title")).stream().anyMatch(t -> t.trim().equalsIgnoreCase(cropName.trim()))) cropIds.add(id(crop, "crop_id"));
            }
            if (cropIds.isEmpty()) throw ApiException.notFound("Product " + productId + " has no crop named " + cropName);
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : mrl) {
            if (id(m, "product_id") != productId || (!cropIds.isEmpty() && !cropIds.contains(id(m, "crop_id")))) continue;
            JsonObject out = new JsonObject();
            out.add("active_substance_name", m.get("active_substance_name"));
            out.add("mrl", m.get("mrl"));
            list.add(out);
        }
        return wrap("mrl", list);
    }

    synchronized void uploadViewed(Payload p) {
        int uploadId = p.getInt("upload_id");
        boolean known = products.values().stream().flatMap(x -> objects(x, "uploads").stream())
                .anyMatch(u -> id(u, "upload_id") == uploadId);
        // An upload_id that no product lists gives 404 through the empty known set.
        count("uploads_views", uploadId, known ? Set.of(uploadId) : Set.of());
    }

    synchronized JsonObject technicalPills(int userId) {
        requireFlag(userId, "view_technical_pills");
        JsonArray list = new JsonArray();
        pills.values().forEach(x -> list.add(x.deepCopy()));
        return wrap("technical_pills", list);
    }

    synchronized void technicalPillClicked(int userId, Payload p) {
        requireFlag(userId, "view_technical_pills");
        int type = p.getInt("type");
        if (type != 0 && type != 1) throw ApiException.badRequest("type must be 0 (view) or 1 (download)");
        count(type == 0 ? "technical_pills_view" : "technical_pills_download", p.getInt("id"), pills.keySet());
    }

    // =========================================================================================
    // Surveys
    // =========================================================================================

    private JsonObject survey(int surveyId) {
        JsonObject s = surveys.get(surveyId);
        if (s == null) throw ApiException.notFound("Unknown survey " + surveyId);
        return s;
    }

    /** The questions with this user's answers; status 1 once the user has saved answers, else 0. */
    synchronized JsonObject surveyQuestions(int userId, Payload p) {
        int surveyId = p.getInt("survey_id");
        JsonObject s = survey(surveyId);
        Map<Integer, String> saved = answers.get(userId + ":" + surveyId);
        JsonArray list = new JsonArray();
        objects(s, "questions").stream().sorted(Comparator.comparingInt(q -> intOr(q.get("question_order"), 0))).forEach(q -> {
            JsonObject out = q.deepCopy();
            out.addProperty("survey_id", surveyId);
            if (s.has("creation_date")) out.add("creation_date", s.get("creation_date"));
            if (saved != null && saved.containsKey(id(q, "question_id"))) out.addProperty("answer", saved.get(id(q, "question_id")));
            list.add(out);
        });
        JsonObject data = wrap("questions", list);
        // status becomes 1 after the first save, even if some questions are still unanswered.
        data.addProperty("status", saved == null ? 0 : 1);
        return data;
    }

    synchronized void saveSurvey(int userId, Payload p) {
        int surveyId = p.getInt("survey_id");
        Set<Integer> questionIds = objects(survey(surveyId), "questions").stream().map(q -> id(q, "question_id")).collect(Collectors.toSet());
        JsonElement list = p.fields.get("answers");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw ApiException.badRequest("Missing answers");
        Map<Integer, String> saved = new TreeMap<>();
        for (JsonElement item : list.getAsJsonArray()) {
            if (!item.isJsonObject()) throw ApiException.badRequest("Each answer must be an object");
            // Each answer is read through Payload, so question_id may be a number or a numeric
            // string.
            Payload answer = Payload.parse("application/json", GSON.toJson(item).getBytes(StandardCharsets.UTF_8));
            int questionId = answer.getInt("question_id");
            if (!questionIds.contains(questionId)) throw ApiException.badRequest("Question " + questionId + " is not in survey " + surveyId);
            String text = answer.optString("answer");
            saved.put(questionId, text == null ? "" : text.trim());
        }
        // Merges into earlier answers, so a later save replaces only the questions it names.
        answers.computeIfAbsent(userId + ":" + surveyId, k -> new TreeMap<>()).putAll(saved);
    }

    // =========================================================================================
    // QR lists
    // =========================================================================================

    private JsonObject listJson(JsonObject list) {
        JsonObject out = new JsonObject();
        for (String key : List.of("list_id", "user_id", "name")) out.add(key, list.get(key));
        JsonArray members = new JsonArray();
        for (JsonElement m : list.getAsJsonArray("members")) {
            JsonObject member = new JsonObject();
            member.addProperty("user_id", m.getAsInt());
            member.addProperty("fullname", fullname(m.getAsInt()));
            members.add(member);
        }
        out.addProperty("users_count", members.size());
        out.add("users", members);
        return out;
    }

    private JsonObject ownList(int userId, Payload p) {
        requireFlag(userId, "view_qr_event_list");
        int listId = p.getInt("list_id");
        JsonObject list = qrLists.get(listId);
        if (list == null || id(list, "user_id") != userId) throw ApiException.notFound("Unknown list " + listId);
        return list;
    }

    synchronized JsonObject qrLists(int userId) {
        requireFlag(userId, "view_qr_event_list");
        JsonArray out = new JsonArray();
        qrLists.values().stream().filter(l -> id(l, "user_id") == userId).forEach(l -> out.add(listJson(l)));
        return wrap("qr_lists", out);
    }

    synchronized JsonObject qrListDetail(int userId, Payload p) {
        return wrap("qr_list", listJson(ownList(userId, p)));
    }

    synchronized JsonObject addQrList(int userId, Payload p) {
        requireFlag(userId, "view_qr_event_list");
        JsonObject list = new JsonObject();
        list.addProperty("list_id", nextListId);
        list.addProperty("user_id", userId);
        list.addProperty("name", p.getString("name"));
        list.add("members", new JsonArray());
        qrLists.put(nextListId++, list);
        return wrap("qr_list", listJson(list));
    }

    synchronized void renameQrList(int userId, Payload p) {
        JsonObject list = ownList(userId, p);
        list.addProperty("name", p.getString("name"));
    }

    synchronized void deleteQrList(int userId, Payload p) {
        qrLists.remove(id(ownList(userId, p), "list_id"));
    }

    synchronized void addQrListUser(int userId, Payload p) {
        JsonObject list = ownList(userId, p);
        int member = p.getInt("user_id");
        if (!users.containsKey(member)) throw ApiException.notFound("Unknown user " + member);
        JsonArray members = list.getAsJsonArray("members");
        // Adding a member twice keeps one entry.
        if (!members.contains(new JsonPrimitive(member))) members.add(member);
    }

    synchronized void removeQrListUser(int userId, Payload p) {
        JsonObject list = ownList(userId, p);
        int member = p.getInt("user_id");
        if (!list.getAsJsonArray("members").remove(new JsonPrimitive(member))) {
            throw ApiException.notFound("User " + member + " is not in list " + id(list, "list_id"));
        }
    }

    // =========================================================================================
    // Uploaded files and counters
    // =========================================================================================

    private String storeUpload(String prefix, Payload.FilePart file, String fallbackType) {
        String original = file.filename == null ? "" : file.filename;
        // A client extension of 1 to 5 letters or digits is kept. Otherwise it is guessed from the
        // bytes and may be empty.
        String ext = original.matches(".*\\.[A-Za-z0-9]{1,5}") ? original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT) : sniffExtension(file.data);
        byte[] suffix = new byte[4];
        random.nextBytes(suffix);
        // A random 8-hex-digit suffix gives each upload its own URL, such as user7-0a1b2c3d.jpg.
        String name = prefix + "-" + String.format("%08x", java.nio.ByteBuffer.wrap(suffix).getInt()) + ext;
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) type = file.contentType != null && !file.contentType.contains("*") ? file.contentType : fallbackType;
        uploads.put(name, new Upload(file.data, type));
        return base + "uploads/" + name;
    }

    /** The extension of a file named without one (the app may send "tmp_123jpg"), from its first bytes. */
    private static String sniffExtension(byte[] d) {
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return ".png";
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return ".jpg";
        if (d.length > 12 && d[4] == 'f' && d[5] == 't' && d[6] == 'y' && d[7] == 'p') return ".mp4";
        return "";
    }

    Upload upload(String name) {
        return uploads.get(name);
    }

    private void count(String counter, int id, Set<Integer> known) {
        if (!known.contains(id)) throw ApiException.notFound("Unknown id " + id);
        // Counters are keyed "name:id", such as news_views:4, and the first count stores 1.
        counters.merge(counter + ":" + id, 1, Integer::sum);
    }

    synchronized int counter(String name, int id) {
        return counters.getOrDefault(name + ":" + id, 0);
    }

    synchronized Map<String, JsonObject> instances() {
        Map<String, JsonObject> copy = new LinkedHashMap<>();
        instances.forEach((k, v) -> copy.put(k, v.deepCopy()));
        return copy;
    }

    // =========================================================================================
    // Helpers
    // =========================================================================================

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    private static List<JsonObject> objects(JsonObject parent, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = parent == null ? null : parent.get(key);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int id(JsonObject o, String key) {
        return intOr(o.get(key), 0);
    }

    private static int intOr(JsonElement e, int fallback) {
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static String stringOr(JsonElement e, String fallback) {
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    /** The texts of a possibly localized value: each language of a {"it":…,"en":…} text, and the raw text. */
    private static List<String> texts(JsonElement e) {
        List<String> out = new ArrayList<>();
        String raw = stringOr(e, "");
        out.add(raw);
        try {
            JsonElement parsed = GSON.fromJson(raw, JsonElement.class);
            // A title stored as {"it":…,"en":…} therefore matches in either language.
            if (parsed != null && parsed.isJsonObject()) parsed.getAsJsonObject().entrySet().forEach(m -> out.add(m.getValue().getAsString()));
        } catch (RuntimeException ignored) {
            // plain text
        }
        return out;
    }

    private static String normalizePhone(String phone) {
        return phone.replaceAll("[\\s\\-()]", "");
    }

    private LocalDate dayOf(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate();
    }

    private static String iso(Instant instant) {
        return DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.SECONDS));
    }

    static String contentTypeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        if (type != null) return type;
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".json") ? "application/json" : "application/octet-stream";
    }
}
