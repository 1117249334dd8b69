package standin;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, the social circle and matching: posts with their likes, comments and views;
 * the match questions of the three categories (1 marriage, 2 business, 3 lifestyle), the answers
 * each user saved, and recommendations ranked by how many saved answers two users share; reports.
 * Likes, comments and replies land in the message lists of MineApi; a card's friendship is ContactsApi's.
 */
public class SocialApi {

    /** Per category: its title, then "question:answer,answer,…". Ids: category+question(+answer). */
    private static final String[][] QUESTIONS = {
            {"Marriage", "Age:18-25,26-35,36 and over", "Looking for:Marriage soon,Dating first"},
            {"Business", "Industry:Trade,Tech,Food", "Looking for:Partners,Clients"},
            {"Lifestyle", "Weekends:Outdoors,At home", "Food:Spicy,Mild"}};
    private static final List<String> REASONS = Arrays.asList("Spam or ads", "Fraud", "Offensive content", "Other");

    /** One post. */
    public static class Post {
        public final int id;
        public final int userId;
        public final String content;
        public final List<String> imgs;
        public final String video;
        public final long time = System.currentTimeMillis() / 1000;
        public final Set<Integer> likes = Collections.synchronizedSet(new LinkedHashSet<Integer>());
        public final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
        public final AtomicInteger watch = new AtomicInteger();

        Post(int id, int userId, String content, List<String> imgs, String video) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.imgs = new ArrayList<>(imgs);
            this.video = video;
        }
    }

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    public final Map<Integer, Post> posts = new ConcurrentHashMap<>();
    /** user id → category → the answer ids saved. */
    private final Map<Integer, Map<String, List<String>>> saved = new ConcurrentHashMap<>();
    /** Each report: type, data (the id reported), content, user_id. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    SocialApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/createDynamic", this::createDynamic);
        backend.route("/api/recomSocial", this::recomSocial);
        backend.route("/api/dynamicList", this::dynamicList);
        backend.route("/api/dynamicInfo", this::dynamicInfo);
        backend.route("/api/dynamicZan", this::dynamicZan);
        backend.route("/api/dynamicComment", this::dynamicComment);
        backend.route("/api/dynamicCommentList", this::dynamicCommentList);
        backend.route("/api/addDynamicWatch", this::addDynamicWatch);
        backend.route("/api/wishMatchingParam", this::wishMatchingParam);
        backend.route("/api/saveMatchingParam", this::saveMatchingParam);
        backend.route("/api/getSaveMatchingParam", this::getSaveMatchingParam);
        backend.route("/api/recomUser", this::recomUser);
        backend.route("/api/userDec", this::userDec);
        backend.route("/api/getReportTemplate", call -> Backend.ok(REASONS));
        backend.route("/api/report", this::report);
    }

    /** Makes a post directly (for seeding and tests). */
    public Post post(int userId, String content, List<String> imgs, String video) {
        Post post = new Post(nextId.getAndIncrement(), userId, content, imgs, video);
        posts.put(post.id, post);
        return post;
    }

    /** Saves a user's answers of a category directly (for seeding and tests). */
    public void save(int userId, String category, List<String> ids) {
        saved.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(category, new ArrayList<>(ids));
    }

    private List<String> savedOf(int userId, String category) {
        Map<String, List<String>> mine = saved.get(userId);
        List<String> ids = mine == null ? null : mine.get(category);
        return ids == null ? Collections.<String>emptyList() : ids;
    }

    /** How many answers of the category two users share. */
    private int score(int a, int b, String category) {
        List<String> shared = new ArrayList<>(savedOf(a, category));
        shared.retainAll(savedOf(b, category));
        return shared.size();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Whole years since the birth date the user gave in the Mine area, or "" when none. */
    private String age(int userId) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(backend.mine.extendOf(userId).get("birth"),
                    DateTimeFormatter.ofPattern("yyyy-M-dd")), LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    private static String name(AccountApi.User user) {
        return user == null ? "" : user.nickname;
    }

    private String avatar(int userId) {
        AccountApi.User user = backend.accounts.byId(String.valueOf(userId));
        return user == null ? "" : user.avatar;
    }

    private Map<String, Object> postJson(Post post, AccountApi.User me) {
        AccountApi.User author = backend.accounts.byId(String.valueOf(post.userId));
        List<String> likerIds = new ArrayList<>();
        List<String> likerAvatars = new ArrayList<>();
        synchronized (post.likes) {
            for (Integer liker : post.likes) {
                likerIds.add(String.valueOf(liker));
                likerAvatars.add(avatar(liker));
            }
        }
        return map("dynamic_id", String.valueOf(post.id), "user_id", String.valueOf(post.userId),
                "nickname", name(author), "avatar", avatar(post.userId), "level", String.valueOf(backend.main.levelOf(post.userId)),
                "content", post.content, "imgs", post.imgs, "video", post.video, "cover", "",
                "create_time", String.valueOf(post.time), "is_zan", post.likes.contains(me.id) ? "1" : "0",
                "zan", String.valueOf(post.likes.size()), "comment", String.valueOf(post.comments.size()),
                "watch", String.valueOf(post.watch.get()), "zan_avatar", likerAvatars, "zan_userid", likerIds);
    }

    private String page(Call call, List<Post> list, AccountApi.User me) {
        int start = Math.max(0, call.intParam("start", 0));
        int limit = Math.max(0, call.intParam("limit", 10));
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = start; i < list.size() && i < start + limit; i++) {
            data.add(postJson(list.get(i), me));
        }
        return Backend.ok(data);
    }

    private List<Post> newestFirst() {
        List<Post> list = new ArrayList<>(posts.values());
        list.sort((a, b) -> b.id - a.id);
        return list;
    }

    private Post post(Call call) {
        try {
            return posts.get(Integer.parseInt(call.param("dynamic_id").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final String LOGIN = "Please log in";
    private static final String NO_POST = "This post no longer exists";

    private String createDynamic(Call call) {
        AccountApi.User me = call.user();
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        List<String> imgs = new ArrayList<>();
        for (String img : call.param("imgs").split(",")) {
            if (!img.trim().isEmpty()) {
                imgs.add(img.trim());
            }
        }
        String video = call.param("video");
        if (call.param("content").trim().isEmpty()) {
            return Backend.fail("Write something first");
        }
        if (imgs.size() > 9 || (!imgs.isEmpty() && !video.isEmpty())) {
            return Backend.fail("A post has up to 9 pictures or 1 video");
        }
        Post post = post(me.id, call.param("content"), imgs, video);
        return Backend.ok("Posted", map("dynamic_id", String.valueOf(post.id)));
    }

    /** The posts of every user, those whose authors share most saved answers with me first. */
    private String recomSocial(Call call) {
        AccountApi.User me = call.user();
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String category = call.param("matching_id");
        List<Post> list = newestFirst();
        list.sort(Comparator.comparingInt((Post p) -> -score(me.id, p.userId, category)));
        return page(call, list, me);
    }

    private String dynamicList(Call call) {
        AccountApi.User me = call.user();
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        List<Post> list = newestFirst();
        list.removeIf(p -> !String.valueOf(p.userId).equals(call.param("user_id")));
        return page(call, list, me);
    }

    private String dynamicInfo(Call call) {
        AccountApi.User me = call.user();
        Post post = post(call);
        return me == null ? Backend.fail(LOGIN) : post == null ? Backend.fail(NO_POST) : Backend.ok(postJson(post, me));
    }

    private String dynamicZan(Call call) {
        AccountApi.User me = call.user();
        Post post = post(call);
        if (me == null || post == null) {
            return Backend.fail(me == null ? LOGIN : NO_POST);
        }
        boolean liked = post.likes.add(me.id) || !post.likes.remove(me.id);
        if (liked && post.userId != me.id) {
            backend.mine.like(post.userId, me);
        }
        return Backend.ok(liked ? "Liked" : "Like taken back",
                map("status", liked ? "1" : "0", "num", String.valueOf(post.likes.size())));
    }

    private String dynamicComment(Call call) {
        AccountApi.User me = call.user();
        Post post = post(call);
        if (me == null || post == null) {
            return Backend.fail(me == null ? LOGIN : NO_POST);
        }
        if (call.param("content").trim().isEmpty()) {
            return Backend.fail("Write a comment first");
        }
        String replyTo = "";
        int to = post.userId;
        if (!call.param("comment_id").isEmpty()) {
            Map<String, Object> answered = null;
            for (Map<String, Object> comment : post.comments) {
                if (comment.get("comment_id").equals(call.param("comment_id"))) {
                    answered = comment;
                }
            }
            if (answered == null) {
                return Backend.fail("That comment no longer exists");
            }
            replyTo = (String) answered.get("nickname");
            to = Integer.parseInt((String) answered.get("user_id"));
        }
        if (to != me.id) {
            backend.mine.reply(to, me, replyTo.isEmpty() ? "1" : "2");
        }
        post.comments.add(0, map("comment_id", post.id + "-" + (post.comments.size() + 1),
                "user_id", String.valueOf(me.id), "nickname", me.nickname, "avatar", me.avatar,
                "content", call.param("content"), "create_time", String.valueOf(System.currentTimeMillis() / 1000),
                "reply_nickname", replyTo));
        return Backend.ok("Commented", null);
    }

    private String dynamicCommentList(Call call) {
        Post post = post(call);
        if (call.user() == null || post == null) {
            return Backend.fail(call.user() == null ? LOGIN : NO_POST);
        }
        List<Map<String, Object>> all = new ArrayList<>(post.comments);
        int start = Math.min(all.size(), Math.max(0, call.intParam("start", 0)));
        int end = Math.min(all.size(), start + Math.max(0, call.intParam("limit", 15)));
        return Backend.ok(map("comment", String.valueOf(all.size()), "list", new ArrayList<>(all.subList(start, end))));
    }

    private String addDynamicWatch(Call call) {
        Post post = post(call);
        if (call.user() == null || post == null) {
            return Backend.fail(call.user() == null ? LOGIN : NO_POST);
        }
        return Backend.ok(map("watch", String.valueOf(post.watch.incrementAndGet())));
    }

    private static String[] category(String id) {
        return "1".equals(id) || "2".equals(id) || "3".equals(id) ? QUESTIONS[Integer.parseInt(id) - 1] : null;
    }

    /** answer id → {question id, answer text} of a category. */
    private static Map<String, String[]> answers(String id) {
        Map<String, String[]> answers = new LinkedHashMap<>();
        String[] category = category(id);
        for (int q = 1; category != null && q < category.length; q++) {
            String[] options = category[q].split(":")[1].split(",");
            for (int a = 0; a < options.length; a++) {
                answers.put(id + q + (a + 1), new String[]{id + q, options[a]});
            }
        }
        return answers;
    }

    private String wishMatchingParam(Call call) {
        String id = call.param("matching_id");
        String[] category = category(id);
        if (category == null) {
            return Backend.fail("No such category");
        }
        List<Map<String, Object>> questions = new ArrayList<>();
        for (int q = 1; q < category.length; q++) {
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map.Entry<String, String[]> answer : answers(id).entrySet()) {
                if (answer.getValue()[0].equals(id + q)) {
                    options.add(map("id", answer.getKey(), "text", answer.getValue()[1]));
                }
            }
            questions.add(map("id", id + q, "text", category[q].split(":")[0], "selectId", null, "list", options));
        }
        return Backend.ok(map("text", category[0], "list", questions));
    }

    private String saveMatchingParam(Call call) {
        AccountApi.User me = call.user();
        String id = call.param("matching_id");
        if (me == null || category(id) == null) {
            return Backend.fail(me == null ? LOGIN : "No such category");
        }
        List<String> ids = new ArrayList<>();
        Set<String> questions = new LinkedHashSet<>();
        for (String answer : call.param("ids").split(",")) {
            String[] known = answers(id).get(answer.trim());
            if (known == null || !questions.add(known[0])) {
                return Backend.fail("Pick one answer of this category per question");
            }
            ids.add(answer.trim());
        }
        save(me.id, id, ids);
        return Backend.ok("Saved", null);
    }

    private String getSaveMatchingParam(Call call) {
        AccountApi.User me = call.user();
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String id = call.param("matching_id");
        List<Map<String, Object>> data = new ArrayList<>();
        for (String answer : savedOf(me.id, id)) {
            String[] known = answers(id).get(answer);
            data.add(map("id", answer, "pid", known[0], "text", known[1]));
        }
        return Backend.ok(data);
    }

    /** Up to 10 other users who saved answers of the category, most shared answers first. */
    private String recomUser(Call call) {
        AccountApi.User me = call.user();
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String category = call.param("matching_id");
        List<AccountApi.User> users = backend.accounts.all();
        users.removeIf(u -> u.id == me.id || savedOf(u.id, category).isEmpty());
        users.sort(Comparator.comparingInt((AccountApi.User u) -> -score(me.id, u.id, category)).thenComparingInt(u -> u.id));
        List<Map<String, Object>> data = new ArrayList<>();
        for (AccountApi.User user : users.subList(0, Math.min(10, users.size()))) {
            data.add(map("id", String.valueOf(user.id), "nickname", user.nickname, "avatar", user.avatar,
                    "age", age(user.id), "sex", user.sex, "level", String.valueOf(backend.main.levelOf(user.id)), "sign", user.sign));
        }
        return Backend.ok(data);
    }

    /** Another user's card; the pictures are those of their newest posts. */
    private String userDec(Call call) {
        AccountApi.User me = call.user();
        AccountApi.User user = backend.accounts.byId(call.param("user_id"));
        if (me == null || user == null) {
            return Backend.fail(me == null ? LOGIN : "No such user");
        }
        List<String> images = new ArrayList<>();
        for (Post post : newestFirst()) {
            if (post.userId == user.id) {
                images.addAll(post.imgs);
            }
        }
        ChatApi.Chat chat = backend.chat.single(me.id, user.id);
        return Backend.ok(map("user_id", String.valueOf(user.id), "nickname", user.nickname, "avatar", user.avatar,
                "age", age(user.id), "sex", user.sex, "level", String.valueOf(backend.main.levelOf(user.id)), "sign", user.sign, "label", backend.contacts.nameFor(me.id, user),
                "location", user.location,
                "occ", user.occ, "chat_no", chat == null ? "" : String.valueOf(chat.chatNo),
                "is_likes", backend.contacts.areFriends(me.id, user.id) ? "1" : "0",
                "images", new ArrayList<>(images.subList(0, Math.min(3, images.size())))));
    }

    private String report(Call call) {
        AccountApi.User me = call.user();
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String type = call.param("type");
        String data = call.param("data");
        boolean known = "1".equals(type) ? !data.isEmpty()
                : "2".equals(type) ? posts.containsKey(Integer.valueOf(data.matches("\\d+") ? data : "0"))
                : "3".equals(type) && backend.accounts.byId(data) != null;
        if (!known || call.param("content").trim().isEmpty()) {
            return Backend.fail("Nothing to report");
        }
        reports.add(map("type", type, "data", data, "content", call.param("content"), "user_id", String.valueOf(me.id)));
        return Backend.ok("Thanks, we will look into it", null);
    }
}
