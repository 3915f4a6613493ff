package com.mitedex.server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stub server's state. Tests may read every public field (under no lock: read after the app's request
 * has been answered). Ids come from one counter, so they never clash between kinds; catalogue ids are below 1000.
 */
public final class Store {

    // ------------------------------------------------------------------ state kinds

    public static final class User {
        public int id;
        public String mobile, password, name, avatar, area;
        public int sex;
        public int currentBaby;
        public List<Category> categories = new ArrayList<>();
    }

    public static final class Category {
        public int id;
        public String name;
        public List<Subject> subs = new ArrayList<>();
    }

    public static final class Subject {
        public int id;
        public String name;
    }

    public static final class Baby {
        public int id;
        public String code, name, avatar, birthday, customEducation;
        public int sex, educationId = -1;
        public List<Relation> relations = new ArrayList<>();
    }

    /** A relative of a baby (serialised as BabySupervisionsEntity). */
    public static final class Relation {
        public int user_id;
        public String relationship;
    }

    /** A child row of a task (serialised as the task details' DetailsBean). */
    public static final class Detail {
        public int id, number, status;
        public String name;
    }

    public static final class Task {
        public int id, babyId, userId, categoryId, subjectId, scheduleId, supervisionId, notificationId = -1;
        public String categoryName, subjectName, day, startTime, endTime, notificationTime;
        public List<Detail> details = new ArrayList<>();
        public List<JsonElement> description = new ArrayList<>();
        public int status, grade, addTask = 1, systemTemplate;
        public String learning = "", realDay = "", realStart = "", realEnd = "";
    }

    /** A plan (the app's "schedule"); its tasks are the Tasks with this scheduleId. */
    public static final class Plan {
        public int id, babyId, userId, categoryId, subjectId, planTag, supervisionId, notificationId = -1, daysTask, qualityPlanId;
        public String categoryName, subjectName, name, startTime, endTime, notificationTime;
        public boolean finished;
    }

    /** kind: "task", "plan", "system" or "baby"; type as the message lists read it. */
    public static final class Message {
        public int id, userId, type;
        public String kind, title, message, addTime;
        public boolean read;
    }

    public static final class Collect {
        public int userId, type, targetId;
        public String addTime;
    }

    public static final class Feedback {
        public int userId;
        public String content, mobile;
        public List<String> pics;
    }

    public static final class Upload {
        public String key, contentType;
        public byte[] data;
    }

    public static final class Sms {
        public String code;
        public int type;
        public long expires;
        public boolean used;
    }

    // ------------------------------------------------------------------ catalogue (catalogue.json)

    public static final class Catalogue {
        public List<String> relations = new ArrayList<>();
        public List<Level> educations = new ArrayList<>();
        public List<Remind> reminders = new ArrayList<>();
        public List<CategoryDef> categories = new ArrayList<>();
        public List<Quality> quality = new ArrayList<>();
        public List<News> news = new ArrayList<>();
        /** The static web pages (Service, Privacy, Invited). */
        public Map<String, Page> pages = new HashMap<>();
    }

    public static final class Level {
        public int id;
        public String education;
        public List<Level> grades = new ArrayList<>();
    }

    public static final class Remind {
        public int id;
        public String description;
    }

    public static final class CategoryDef {
        public String name;
        public List<String> subs = new ArrayList<>();
    }

    public static final class Quality {
        public int id, plan_tag, days_task;
        public String name, age_range, category, subject, task_start_time, task_end_time, image;
        public List<QualityTask> tasks = new ArrayList<>();
    }

    public static final class QualityTask {
        public int id;
        public String name;
        public List<String> details = new ArrayList<>();
        public List<JsonElement> description = new ArrayList<>();
    }

    public static final class Page {
        public String title, text;
    }

    public static final class News {
        public int id, show_banner;
        public String title, text, add_time, image;
    }

    // ------------------------------------------------------------------ the state itself

    public Catalogue catalogue;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Third-party bindings: "type:uid" -> user id (type 1 WeChat, 2 QQ, 3 Sina). */
    public final Map<String, Integer> bindings = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();
    public final Map<Integer, Baby> babies = new LinkedHashMap<>();
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    public final Map<Integer, Plan> plans = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Upload tokens handed out by common/qiniu_token. */
    public final List<String> uploadTokens = new ArrayList<>();
    String baseUrl;
    private int nextId;
    final SecureRandom random = new SecureRandom();

    void reset(String baseUrl) {
        this.baseUrl = baseUrl;
        users.clear(); tokens.clear(); bindings.clear(); sms.clear(); babies.clear(); tasks.clear(); plans.clear();
        messages.clear(); collects.clear(); feedback.clear(); uploads.clear(); uploadTokens.clear();
        nextId = 1000;
        String file = System.getProperty("mitedex.catalogue", "stubs/server/catalogue.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            catalogue = StubServer.GSON.fromJson(in, Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException("catalogue " + file + " not readable", e);
        }
    }

    int id() {
        return nextId++;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ------------------------------------------------------------------ lookups

    /** The user with this mobile, or null. */
    public User user(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String newToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = id();
        u.mobile = mobile;
        for (CategoryDef d : catalogue.categories) {
            Category c = new Category();
            c.id = id();
            c.name = d.name;
            for (String s : d.subs) c.subs.add(subject(s));
            u.categories.add(c);
        }
        users.put(u.id, u);
        message(u.id, "system", 1, "欢迎使用", "欢迎加入，快来为宝宝制定学习计划吧");
        return u;
    }

    Subject subject(String name) {
        Subject s = new Subject();
        s.id = id();
        s.name = name;
        return s;
    }

    /** 1 = profile and a baby, 2 = no profile yet, 3 = profile but no baby. */
    int accountInfo(User u) {
        if (u.name == null) return 2;
        return babiesOf(u).isEmpty() ? 3 : 1;
    }

    List<Baby> babiesOf(User u) {
        return babies.values().stream().filter(b -> relation(b, u.id) != null).collect(Collectors.toList());
    }

    Relation relation(Baby b, int userId) {
        for (Relation r : b.relations) if (r.user_id == userId) return r;
        return null;
    }

    String relationship(int babyId, int userId) {
        Baby b = babies.get(babyId);
        Relation r = b == null ? null : relation(b, userId);
        return r == null ? "" : r.relationship;
    }

    Category category(User u, int id) {
        for (Category c : u.categories) if (c.id == id) return c;
        return null;
    }

    Category categoryByName(User u, String name) {
        for (Category c : u.categories) if (c.name.equals(name)) return c;
        return null;
    }

    /** [category, subject] of the user's subject with this id, or null. */
    Object[] subjectOf(User u, int subjectId) {
        for (Category c : u.categories) for (Subject s : c.subs) if (s.id == subjectId) return new Object[]{c, s};
        return null;
    }

    Quality quality(int id) {
        for (Quality q : catalogue.quality) if (q.id == id) return q;
        return null;
    }

    Remind remind(int id) {
        for (Remind r : catalogue.reminders) if (r.id == id) return r;
        return null;
    }

    List<Task> tasksOfPlan(int planId) {
        return tasks.values().stream().filter(t -> t.scheduleId == planId)
                .sorted((a, b) -> (a.day + a.startTime).compareTo(b.day + b.startTime)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ messages

    Message message(int userId, String kind, int type, String title, String text) {
        Message m = new Message();
        m.id = id();
        m.userId = userId;
        m.kind = kind;
        m.type = type;
        m.title = title;
        m.message = text;
        m.addTime = now();
        messages.add(0, m);
        return m;
    }

    /** The same message to every relative of a baby. */
    void messageBaby(int babyId, String kind, int type, String title, String text) {
        Baby b = babies.get(babyId);
        if (b != null) for (Relation r : b.relations) message(r.user_id, kind, type, title, text);
    }

    // ------------------------------------------------------------------ dates and times

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static int age(String birthday) {
        try {
            return Math.max(0, Period.between(LocalDate.parse(birthday), today()).getYears());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Minutes from start to end ("HH:mm:ss" or "HH:mm"); 0 when either is missing. */
    static int minutes(String start, String end) {
        try {
            return Math.max(0, (LocalTime.parse(end).toSecondOfDay() - LocalTime.parse(start).toSecondOfDay()) / 60);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The minutes a task counts: its actual times when finished and given, else its planned times. */
    static int taskMinutes(Task t) {
        int real = t.status == 1 ? minutes(t.realStart, t.realEnd) : 0;
        return real > 0 ? real : minutes(t.startTime, t.endTime);
    }
}
