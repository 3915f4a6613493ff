package com.mitedex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitedex.server.StubServer.ApiError;
import com.mitedex.server.StubServer.Req;
import com.mitedex.server.Store.Baby;
import com.mitedex.server.Store.Detail;
import com.mitedex.server.Store.Plan;
import com.mitedex.server.Store.Task;
import com.mitedex.server.Store.User;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static com.mitedex.server.StubServer.done;
import static com.mitedex.server.StubServer.map;
import static com.mitedex.server.StubServer.ok;

/** Tasks of the current baby: add, day list, finish/cancel, edit, delete, details, month marks, study records. */
final class TaskRoutes {

    static void register(StubServer s) {
        Map<String, StubServer.Route> a = s.api;

        a.put("common/notications", r -> ok(r.st.catalogue.reminders));

        a.put("task/add", r -> {
            User u = r.user();
            Baby b = r.baby(u);
            Task t = new Task();
            t.id = r.st.id();
            t.babyId = b.id;
            t.userId = u.id;
            category(r, u, t);
            List<String> names = r.strs("details");
            if (names.isEmpty()) throw new ApiError("请添加子任务");
            for (String n : names) t.details.add(detail(r.st, t.details.size() + 1, n));
            t.day = day(r.need("task_plan_day"));
            times(r, t);
            t.supervisionId = supervisor(r, b);
            if (r.i("schedule_id", -1) > 0) t.scheduleId = plan(r, u, r.i("schedule_id", 0)).id;
            notification(r, t);
            for (JsonElement e : r.arr("task_description")) t.description.add(e);
            r.st.tasks.put(t.id, t);
            r.st.messageBaby(b.id, "task", 1, "新建任务", r.st.relationship(b.id, u.id) + "新建了任务：" + detailName(r.st, t));
            return done("添加成功");
        });

        // {day: "yyyy-MM-dd"}, today when left out
        a.put("task/day", r -> {
            User u = r.user();
            Baby b = r.baby(u);
            String day = r.has("day") && !r.s("day").isEmpty() ? day(r.s("day")) : Store.today().toString();
            List<Object> rows = new ArrayList<>();
            int finished = 0, total = 0, finishedTime = 0, totalTime = 0;
            for (Task t : dayTasks(r.st, b.id, day)) {
                rows.add(row(r.st, t));
                total++;
                totalTime += Store.taskMinutes(t);
                if (t.status == 1) {
                    finished++;
                    finishedTime += Store.taskMinutes(t);
                }
            }
            return ok("成功", rows, "finish_num", finished, "day_total_num", total, "finish_time", finishedTime,
                    "day_total_time", totalTime);
        });

        a.put("task/finish", r -> {
            User u = r.user();
            Task t = task(r, u);
            if (t.status == 1) throw new ApiError(1002, "该任务已完成");
            t.status = 1;
            for (Detail d : t.details) d.status = 1;
            if (t.realDay.isEmpty()) t.realDay = Store.today().toString();
            if (t.realStart.isEmpty()) t.realStart = t.startTime;
            if (t.realEnd.isEmpty()) t.realEnd = t.endTime;
            r.st.messageBaby(t.babyId, "task", 3, "完成任务", r.st.relationship(t.babyId, u.id) + "完成了任务：" + detailName(r.st, t));
            Plan p = r.st.plans.get(t.scheduleId);
            if (p != null && r.st.tasksOfPlan(p.id).stream().allMatch(x -> x.status == 1))
                r.st.messageBaby(p.babyId, "plan", 3, "完成计划", "计划" + p.name + "的任务已全部完成");
            return done("任务已完成");
        });

        a.put("task/cancel", r -> {
            Task t = task(r, r.user());
            if (t.status != 1) throw new ApiError(1002, "该任务尚未完成");
            t.status = 0;
            for (Detail d : t.details) d.status = 0;
            t.realDay = t.realStart = t.realEnd = "";
            return done("已取消完成");
        });

        a.put("task/delete", r -> {
            Task t = task(r, r.user());
            if (t.addTask != 1) throw new ApiError("计划中的任务不能单独删除");
            r.st.tasks.remove(t.id);
            return done("删除成功");
        });

        // The whole editable state; details are [{id (0 = new row), name, status}].
        a.put("task/edit", r -> {
            User u = r.user();
            Task t = task(r, u);
            Baby b = r.st.babies.get(t.babyId);
            List<Detail> rows = new ArrayList<>();
            int next = t.details.stream().mapToInt(d -> d.number).max().orElse(0) + 1;
            for (JsonElement e : r.arr("details")) {
                JsonObject o = e.getAsJsonObject();
                int id = o.has("id") ? o.get("id").getAsInt() : 0;
                Detail d = t.details.stream().filter(x -> x.id == id && id != 0).findFirst().orElse(null);
                if (d == null) {
                    if (t.addTask != 1) throw new ApiError("计划中的任务不能添加子任务");
                    d = detail(r.st, next++, "");
                }
                if (o.has("name") && !o.get("name").isJsonNull()) d.name = o.get("name").getAsString();
                if (o.has("status")) d.status = o.get("status").getAsInt();
                rows.add(d);
            }
            if (rows.isEmpty()) throw new ApiError("请添加子任务");
            t.details = rows;
            int sid = r.i("schedule_id", 0);
            if (sid > 0) t.scheduleId = plan(r, u, sid).id;
            t.grade = r.i("grade", t.grade);
            if (r.has("learning")) t.learning = r.s("learning");
            if (r.has("task_plan_day") && !r.s("task_plan_day").isEmpty()) t.day = day(r.s("task_plan_day"));
            times(r, t);
            if (r.has("real_task_day")) t.realDay = r.s("real_task_day");
            if (r.has("real_start_time")) t.realStart = r.s("real_start_time");
            if (r.has("real_end_time")) t.realEnd = r.s("real_end_time");
            t.supervisionId = supervisor(r, b);
            notification(r, t);
            if (r.body.has("task_description")) {
                t.description.clear();
                for (JsonElement e : r.arr("task_description")) t.description.add(e);
            }
            r.st.messageBaby(t.babyId, "task", 2, "修改任务", r.st.relationship(t.babyId, u.id) + "修改了任务：" + detailName(r.st, t));
            return done("修改成功");
        });

        // A task's details: an own task of one of the user's babies, or a task of a quality plan template.
        a.put("quality/task/detail", r -> {
            User u = r.user();
            int id = r.needInt("task_id");
            Task t = r.st.tasks.get(id);
            if (t != null && mine(r.st, u, t)) return detailView(r.st, t);
            for (Store.Quality q : r.st.catalogue.quality)
                for (Store.QualityTask qt : q.tasks) if (qt.id == id) return FoundRoutes.templateTaskView(r.st, u, q, qt);
            throw new ApiError("任务不存在");
        });

        // {year, month}: each day of that month with tasks; status 1 all finished, 2 some unfinished and past, 0 otherwise
        a.put("task/finish_status", r -> {
            Baby b = r.baby(r.user());
            LocalDate now = Store.today();
            int year = r.i("year", 0) > 0 ? r.i("year", 0) : now.getYear();
            int month = r.i("month", 0) > 0 ? r.i("month", 0) : now.getMonthValue();
            String prefix = String.format("%04d-%02d-", year, month);
            TreeMap<String, List<Task>> byDay = new TreeMap<>(r.st.tasks.values().stream()
                    .filter(t -> t.babyId == b.id && t.day.startsWith(prefix)).collect(Collectors.groupingBy(t -> t.day)));
            List<Object> out = new ArrayList<>();
            byDay.forEach((day, list) -> {
                boolean all = list.stream().allMatch(t -> t.status == 1);
                out.add(map("day", day, "status", all ? 1 : day.compareTo(now.toString()) < 0 ? 2 : 0));
            });
            return ok(out);
        });

        // Study record: the finished tasks of the current baby by the day they were done, newest first.
        a.put("user/tasks", r -> {
            Baby b = r.baby(r.user());
            int year = r.i("year", -1), month = r.i("month", -1);
            String prefix = year > 0 ? (month > 0 ? String.format("%04d-%02d-", year, month) : year + "-") : "";
            TreeMap<String, List<Task>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (Task t : r.st.tasks.values()) {
                String done = t.realDay.isEmpty() ? t.day : t.realDay;
                if (t.babyId == b.id && t.status == 1 && done.startsWith(prefix))
                    byDay.computeIfAbsent(done, k -> new ArrayList<>()).add(t);
            }
            List<Object> out = new ArrayList<>();
            byDay.forEach((day, list) -> out.add(map("day", day,
                    "day_total_time", list.stream().mapToInt(Store::taskMinutes).sum(),
                    "tasks", list.stream().map(t -> row(r.st, t)).collect(Collectors.toList()))));
            return ok(out);
        });
    }

    // ------------------------------------------------------------------ views

    /** One task row (TodayTaskEntity.DataBean, StudyEntity.TasksBean). */
    static Map<String, Object> row(Store st, Task t) {
        Plan p = st.plans.get(t.scheduleId);
        return map("id", t.id, "status", t.status, "schedule_name", p == null ? "" : p.name,
                "detail_number", numbers(t.details), "detail_name", detailName(st, t), "total_time", Store.taskMinutes(t),
                "task_plan_day", t.day, "task_start_time", hm(t.startTime), "task_end_time", hm(t.endTime),
                "system_template", t.systemTemplate);
    }

    /** TaskDatailsEntity: {code, message, schedule, data}. */
    static Map<String, Object> detailView(Store st, Task t) {
        Plan p = st.plans.get(t.scheduleId);
        Map<String, Object> data = map("id", t.id, "status", t.status, "add_task", t.addTask,
                "category", map("id", t.categoryId, "name", t.categoryName), "subject", map("id", t.subjectId, "name", t.subjectName),
                "details", t.details, "grade", t.grade, "learning", t.learning, "task_description", t.description,
                "task_plan_day", t.day, "task_start_time", t.startTime, "task_end_time", t.endTime,
                "real_task_day", t.realDay, "real_start_time", t.realStart, "real_end_time", t.realEnd,
                "supervision", map("user_id", t.supervisionId, "relationship", st.relationship(t.babyId, t.supervisionId)),
                "notification", notificationView(st, t.notificationId, t.notificationTime));
        return map("code", 1, "message", "成功", "schedule", p == null ? null : map("id", p.id, "name", p.name, "plan_tag", p.planTag),
                "data", data);
    }

    static Object notificationView(Store st, int id, String time) {
        Store.Remind rm = st.remind(id);
        if (rm != null) return map("notification", rm.description, "notification_id", id);
        return time == null || time.isEmpty() ? null : map("notification", time, "notification_id", -1);
    }

    /** "3" for one row, "4-6" for rows 4 to 6. */
    static String numbers(List<Detail> rows) {
        int min = rows.stream().mapToInt(d -> d.number).min().orElse(0), max = rows.stream().mapToInt(d -> d.number).max().orElse(0);
        return min == max ? String.valueOf(min) : min + "-" + max;
    }

    /** The rows' names, or for unnamed rows (a plan's) the plan name. */
    static String detailName(Store st, Task t) {
        String names = t.details.stream().map(d -> d.name).filter(n -> n != null && !n.isEmpty()).collect(Collectors.joining("、"));
        Plan p = st.plans.get(t.scheduleId);
        return !names.isEmpty() ? names : p != null ? p.name : t.subjectName;
    }

    static String hm(String time) {
        return time != null && time.length() > 5 ? time.substring(0, 5) : time;
    }

    static List<Task> dayTasks(Store st, int babyId, String day) {
        return st.tasks.values().stream().filter(t -> t.babyId == babyId && t.day.equals(day))
                .sorted(Comparator.comparing(t -> t.startTime)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ request parts shared with plans

    static Detail detail(Store st, int number, String name) {
        Detail d = new Detail();
        d.id = st.id();
        d.number = number;
        d.name = name;
        return d;
    }

    static String day(String s) {
        try {
            return LocalDate.parse(s.trim()).toString();
        } catch (DateTimeParseException e) {
            throw new ApiError("日期格式错误：" + s);
        }
    }

    /** task_start_time / task_end_time ("HH:mm:00"); the end must be after the start. */
    static void times(Req r, Task t) {
        String start = r.has("task_start_time") ? r.need("task_start_time") : t.startTime;
        String end = r.has("task_end_time") ? r.need("task_end_time") : t.endTime;
        if (start == null || end == null) throw new ApiError("请选择任务开始和结束时间");
        if (Store.minutes(start, end) <= 0) throw new ApiError("结束时间不能早于开始时间");
        t.startTime = start;
        t.endTime = end;
    }

    /** category_id + subject_id: one of the user's subjects; the names are kept with the item. */
    static void category(Req r, User u, Task t) {
        Object[] cs = categoryOf(r, u);
        t.categoryId = ((Store.Category) cs[0]).id;
        t.categoryName = ((Store.Category) cs[0]).name;
        t.subjectId = ((Store.Subject) cs[1]).id;
        t.subjectName = ((Store.Subject) cs[1]).name;
    }

    static Object[] categoryOf(Req r, User u) {
        int cat = r.needInt("category_id");
        Object[] cs = r.st.subjectOf(u, r.needInt("subject_id"));
        if (cs == null || ((Store.Category) cs[0]).id != cat) throw new ApiError("类别或科目不存在");
        return cs;
    }

    /** supervision_id: a relative of the baby. */
    static int supervisor(Req r, Baby b) {
        int id = r.needInt("supervision_id");
        if (r.st.relation(b, id) == null) throw new ApiError("负责人不存在");
        return id;
    }

    /** notification_id (a preset) or notification_time ("HH:mm:00"), or neither. */
    static void notification(Req r, Task t) {
        int[] id = {t.notificationId};
        String[] time = {t.notificationTime};
        notification(r, id, time);
        t.notificationId = id[0];
        t.notificationTime = time[0];
    }

    static void notification(Req r, int[] id, String[] time) {
        if (r.has("notification_id") && r.i("notification_id", -1) != -1) {
            if (r.st.remind(r.i("notification_id", -1)) == null) throw new ApiError("提醒不存在");
            id[0] = r.i("notification_id", -1);
            time[0] = null;
        } else if (r.has("notification_time") && !r.s("notification_time").isEmpty()) {
            id[0] = -1;
            time[0] = r.s("notification_time");
        }
    }

    static Plan plan(Req r, User u, int id) {
        Plan p = r.st.plans.get(id);
        Baby b = p == null ? null : r.st.babies.get(p.babyId);
        if (b == null || r.st.relation(b, u.id) == null) throw new ApiError("计划不存在");
        return p;
    }

    static boolean mine(Store st, User u, Task t) {
        Baby b = st.babies.get(t.babyId);
        return b != null && st.relation(b, u.id) != null;
    }

    private static Task task(Req r, User u) {
        Task t = r.st.tasks.get(r.needInt("task_id"));
        if (t == null || !mine(r.st, u, t)) throw new ApiError("任务不存在");
        return t;
    }
}
